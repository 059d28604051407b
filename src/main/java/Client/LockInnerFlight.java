/*
 * Locking step: lock takes a ticket, a contact phone number and passengers, and sendResponse
 * returns the answer as text.
 */
package Client;

import Utility.Passenger;

import java.util.ArrayList;

public interface LockInnerFlight {

    void lock(String ticketId, String phoneNum, ArrayList<Passenger> passengers);

    String sendResponse();
}
