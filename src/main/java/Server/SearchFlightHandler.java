/*
 * Handles a flight search. It checks that sDate, eDate, src and dest are all present and
 * non-empty, then starts a BlitBinSearchInnerFlights query. It replies with a JSON object holding
 * the query's updateId and progress, and only then stores the results.
 */
package Server;

import Client.BlitBinSearchInnerFlights;

import java.io.PrintWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFlightHandler extends ServiceHandler {

    private boolean isForeign;
    SearchFlightHandler(boolean isForeign) {
        this.isForeign = isForeign;
    }

    @Override
    public void execute(PrintWriter out) {
        String sDate = params.get("sDate");
        String eDate = params.get("eDate");
        String src = params.get("src");
        String dest = params.get("dest");

        // Null and empty strings are both rejected, and the method returns before any search
        // starts.
        if (eDate == null || eDate.equals("") || sDate == null || sDate.equals("") || src == null || src.equals("") || dest == null || dest.equals("")) {
            out.println("Bad format");
            return;
        }
        BlitBinSearchInnerFlights searchFlights =  new BlitBinSearchInnerFlights();
        searchFlights.getTickets(sDate, eDate, src, dest);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("updateId", searchFlights.getUpdateId());
            jsonObject.put("progress",searchFlights.getProgress());
            out.println(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the reply is written, so the client gets its updateId before the database
        // write.
        searchFlights.addToDB();
    }
}
