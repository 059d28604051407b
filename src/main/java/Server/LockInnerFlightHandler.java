/*
 * Builds a list of Passenger objects from the JSON array in the passengers parameter and locks
 * them against ticketId and phoneNum through BlitBinLockInnerFlight. It then prints the response
 * to both standard output and the client. Any JSON problem ends the request with the reply "mal
 * format" and a log line.
 */
package Server;

import Client.BlitBinLockInnerFlight;
import Client.LockInnerFlight;

import Logger.Logger;

import Utility.Passenger;

import java.io.PrintWriter;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LockInnerFlightHandler extends ServiceHandler {

    @Override
    public void execute(PrintWriter out) {

        String ticketId = params.get("ticketId");
        String phoneNum = params.get("phoneNum");
        try {
            // A missing passengers parameter becomes "", which org.json rejects with a
            // JSONException, so the request falls into the "mal format" branch.
            JSONArray jsonArray = new JSONArray(params.getOrDefault("passengers", ""));
            ArrayList<Passenger> passengers = new ArrayList<>();
            for (int i = 0 ; i < jsonArray.length() ; i++){
                JSONObject temp = jsonArray.getJSONObject(i);
                Passenger p = new Passenger();

                // getString throws JSONException on any absent key, so every listed field is
                // required for each passenger.
                p.setNameFa(temp.getString("nameFa")).setNameEn(temp.getString("nameEn")).setFamilyFa(temp.getString("familyFa"))
                        .setFamilyEn(temp.getString("familyEn")).setAgeType(temp.getString("ageType")).setBirthDay(temp.getString("birthDay"))
                        .setSex(temp.getString("sex")).setNID(temp.getString("NID")).setNIDType(temp.getString("NIDType"));
                // Only passport holders need countryCode and passport_expire_date;
                // Passenger.getJSON reads them under the same condition.
                if (temp.getString("NIDType").equals("passport"))
                    p.setCountryCode(temp.getString("countryCode"))
                            .setPassportExpire(temp.getString("passport_expire_date"));

                passengers.add(p);
            }
            LockInnerFlight lockInnerFlight = new BlitBinLockInnerFlight();
            lockInnerFlight.lock(ticketId,phoneNum,passengers);
            System.out.println(lockInnerFlight.sendResponse());
            out.println(lockInnerFlight.sendResponse());

        } catch (JSONException e) {
            out.println("mal format");
            Logger.writeToFile("mal format lock");
        }
    }
}
