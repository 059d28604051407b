/*
 * Answers a booking request by passing the invoice_token parameter to a BlitBinBookInnerFlight and
 * printing its response; a missing token gets the reply "mal format" instead.
 */
package Server;

import Client.BlitBinBookInnerFlight;
import Client.BookInnerFlight;

import java.io.PrintWriter;

public class BookInnerFlightHandler extends ServiceHandler {


    @Override
    public void execute(PrintWriter out) {

        if (params.get("invoice_token") == null){
            out.println("mal format");
            return;
        }

        String invoiceToken = params.get("invoice_token");
        BookInnerFlight bookInnerFlight = new BlitBinBookInnerFlight();
        bookInnerFlight.book(invoiceToken);
        out.println(bookInnerFlight.sendResponse());

    }
}
