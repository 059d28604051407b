/*
 * Search step: getTickets asks for the flights on a route in a date range, and addToDB stores what
 * was found.
 */
package Client;

public interface SearchInnerFlights {

    void getTickets(String sDate, String eDate, String src, String dest);

    void addToDB();
}
