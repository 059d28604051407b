/*
 * Booking step: book takes an invoice token, and sendResponse returns the answer as text.
 */
package Client;

public interface BookInnerFlight {

    void book(String invoiceToken);

    String sendResponse();
}
