/*
 * Turns the provider's search and update answers into Flight objects, which getTickets and
 * getUpdates both append to one list, and addToDB saves that list through the server's database
 * handler. Each answer also overwrites the stored updateId and progress, which the getters read
 * back; a later getUpdates call passes an earlier updateId. The list is never cleared, so each
 * addToDB call writes every flight gathered so far, from a search and from its updates.
 */
package Client;

import Server.Server;

import Ticket.Flight;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlitBinSearchInnerFlights implements SearchInnerFlights {

    private int updateId;
    private int progress;
    private ArrayList<Flight> flights = new ArrayList<>();

    @Override
    public void getTickets(String sDate, String eDate, String src, String dest) {
        readFlights(Provider.post("/search", new JSONObject().put("sDate", sDate).put("eDate", eDate)
                .put("src", src).put("dest", dest)));
    }

    public void getUpdates(int updateId) {
        readFlights(Provider.post("/update", new JSONObject().put("updateId", updateId)));
    }

    private void readFlights(JSONObject response) {
        // An error answer from Provider.post has no updateId, progress or flights, so both fields
        // become 0 and no flight is added.
        updateId = response.optInt("updateId");
        progress = response.optInt("progress");
        JSONArray jsonArray = response.optJSONArray("flights");
        for (int i = 0 ; jsonArray != null && i < jsonArray.length() ; i++) {
            // Every field except maxPrice is required. A missing one makes org.json throw
            // JSONException, and the flights read before it stay in the list.
            JSONObject temp = jsonArray.getJSONObject(i);
            Flight flight = new Flight();
            flight.setSrc(temp.getString("src"));
            flight.setDest(temp.getString("dest"));
            flight.setDate(temp.getString("date"));
            flight.setTime(temp.getString("time"));
            flight.setPrice(temp.getInt("price"));
            flight.setCapacity(temp.getInt("capacity"));
            flight.setCharter(temp.getBoolean("isCharter"));
            flight.setLine(temp.getString("line"));
            flight.setLineLogo(temp.getString("lineLogo"));
            flight.setLineLogoSmall(temp.getString("lineLogoSmall"));
            flight.setUniqueKey(temp.getString("uniqueKey"));
            flight.setUrl(temp.getString("url"));
            flight.setBusiness(temp.getBoolean("isBusiness"));
            // An absent maxPrice gives null instead of 0, so that flight's row keeps maxPrice
            // empty rather than zero.
            flight.setMaxPrice(temp.has("maxPrice") ? temp.getInt("maxPrice") : null);
            flight.setIncreasePricePolicy(temp.getBoolean("increasePricePolicy"));
            flights.add(flight);
        }
    }

    @Override
    public void addToDB() {
        // Rows are replaced by uniqueKey, so writing the same flight twice leaves one row.
        for (Flight flight : flights)
            Server.dbHandler.addFlight(flight);
    }

    public int getUpdateId() {
        return updateId;
    }

    public int getProgress() {
        return progress;
    }
}
