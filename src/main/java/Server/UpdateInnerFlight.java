/*
 * Continues an earlier search: it parses the updateId parameter as an integer, fetches the updates
 * for it, stores them and replies with the progress value.
 */
package Server;

import Client.BlitBinSearchInnerFlights;

import java.io.IOException;
import java.io.PrintWriter;

public class UpdateInnerFlight extends ServiceHandler {

    @Override
    public void execute(PrintWriter out) throws IOException {
        BlitBinSearchInnerFlights searchFlights;
        String updateId = params.get("updateId");
        if (updateId == null || updateId.equals("")) {
            out.println("Bad format");
            return;
        }
        searchFlights =  new BlitBinSearchInnerFlights();
        // Integer.parseInt throws NumberFormatException when updateId is not a decimal integer.
        searchFlights.getUpdates(Integer.parseInt(updateId));
        searchFlights.addToDB();

        out.println(searchFlights.getProgress());
    }
}
