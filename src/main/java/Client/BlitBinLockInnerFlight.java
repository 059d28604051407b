/*
 * Locks seats on a ticket by posting the ticket id, phone number and each passenger's JSON to the
 * provider's /lock path. sendResponse returns the provider's answer as text, so lock must run
 * first.
 */
package Client;

import Utility.Passenger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlitBinLockInnerFlight implements LockInnerFlight {

    private JSONObject response;

    @Override
    public void lock(String ticketId, String phoneNum, ArrayList<Passenger> passengers) {
        // Passengers go in list order; an empty list sends an empty array.
        JSONArray jsonArray = new JSONArray();
        for (Passenger passenger : passengers)
            jsonArray.put(passenger.getJSON());
        response = Provider.post("/lock", new JSONObject().put("ticketId", ticketId).put("phoneNum", phoneNum)
                .put("passengers", jsonArray));
    }

    @Override
    public String sendResponse() {
        return response.toString();
    }
}
