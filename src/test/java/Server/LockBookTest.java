/*
 * Integration tests for the lock and book endpoints of the server on port 8080, which talks to the
 * node provider script. The amounts asserted are the prices the script answers per passenger, and
 * the book test feeds the token from a lock back in. The last test checks that bad input gets a
 * plain-text answer and a line in log.txt.
 */
package Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

public class LockBookTest {

    /**
     * National-ID passenger, with no country code or passport expiry.
     */
    private static final String national = "{\"nameFa\":\"علی\",\"nameEn\":\"Ali\",\"familyFa\":\"رضایی\",\"familyEn\":\"Rezaei\","
            + "\"ageType\":\"adult\",\"birthDay\":\"1370/5/12\",\"sex\":\"male\",\"NID\":\"0012345678\",\"NIDType\":\"national\"}";
    /**
     * Passport passenger, which adds countryCode and passport_expire_date, the fields Passenger
     * writes only for passport IDs.
     */
    private static final String passport = "{\"nameFa\":\"سارا\",\"nameEn\":\"Sara\",\"familyFa\":\"کریمی\",\"familyEn\":\"Karimi\","
            + "\"ageType\":\"adult\",\"birthDay\":\"1365/1/3\",\"sex\":\"female\",\"NID\":\"P1234567\",\"NIDType\":\"passport\","
            + "\"countryCode\":\"IR\",\"passport_expire_date\":\"2030-01-01\"}";

    @BeforeClass
    public static void start() throws Exception {
        TestServer.start();
    }

    private String lock(String ticketId, String passengers) throws Exception {
        // All requests are GETs with URL-encoded query values, so the passengers JSON travels as
        // one parameter.
        return TestServer.get("/lock", "ticketId", ticketId, "phoneNum", "09121234567", "passengers", passengers);
    }

    @Test
    public void lockRepliesInvoiceToken() throws Exception {
        JSONObject reply = new JSONObject(lock("IR-452-20270110", "[" + national + "," + passport + "]"));
        assertTrue(reply.getString("invoice_token").length() > 0);
        // The amount is the per-seat price times the passengers: two adults at 18500000 give
        // 37000000.
        assertEquals(2 * 18500000, reply.getInt("amount"));
    }

    @Test
    public void bookBooksLockedToken() throws Exception {
        // Only a passport passenger is locked here, and the token from that reply is what /book
        // expects.
        String token = new JSONObject(lock("IR-452-20270110", "[" + passport + "]")).getString("invoice_token");
        JSONObject reply = new JSONObject(TestServer.get("/book", "invoice_token", token));
        assertEquals("booked", reply.getString("status"));
        assertEquals("IR-452-20270110", reply.getString("ticketId"));
    }

    @Test
    public void concurrentLocksReplyTheirOwnAmount() throws Exception {
        Callable<String> ir = () -> lock("IR-456-20270112", "[" + national + "]");
        Callable<String> ep = () -> lock("EP-3101-20270110", "[" + national + "]");
        // invokeAll returns the futures in task order, so the replies at even indexes belong to
        // IR-456 (29900000) and the odd ones to EP-3101 (24400000). A reply that reaches the wrong
        // concurrent request fails the match.
        List<Future<String>> replies = Executors.newCachedThreadPool().invokeAll(List.of(ir, ep, ir, ep));
        for (int i = 0; i < replies.size(); i++)
            assertEquals(i % 2 == 0 ? 29900000 : 24400000, new JSONObject(replies.get(i).get()).getInt("amount"));
    }

    @Test
    public void wrongInputAnswersMalFormat() throws Exception {
        // Renaming familyFa leaves a passenger without a required field; the reply is the plain
        // text "mal format", not JSON.
        assertEquals("mal format", lock("IR-452-20270110", "[" + national.replace("\"familyFa\"", "\"family\"") + "]"));
        // Reads log.txt in the working directory, so the line must already be logged when the
        // reply arrives.
        assertTrue(Files.readAllLines(Path.of("log.txt")).contains("mal format lock"));
        // Same answer without the passengers parameter, and for /book without a token.
        assertEquals("mal format", TestServer.get("/lock", "ticketId", "IR-452-20270110", "phoneNum", "09121234567"));
        assertEquals("mal format", TestServer.get("/book"));
    }
}
