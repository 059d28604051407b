/*
 * Integration tests for flight search and updates on the running server, checking both the reply
 * and the rows saved in the flight table. Each test starts from an empty table, and routeRows
 * counts the rows saved for one route. The node provider script answers THR to MHD in two steps,
 * progress 50 and then 100, and THR to KIH at 100 at once.
 */
package Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SearchFlightTest {

    private static final String routeRows = "SELECT COUNT(*) FROM flight WHERE src = ? AND dest = ?";

    @BeforeClass
    public static void start() throws Exception {
        TestServer.start();
    }

    @Before
    public void clearFlights() throws Exception {
        // sql returns the number of rows deleted here, which is not used.
        TestServer.sql("DELETE FROM flight");
    }

    private JSONObject search(String dest) throws Exception {
        return new JSONObject(TestServer.get("/searchInnerFlight", "sDate", "2027-01-10", "eDate", "2027-01-12", "src", "THR", "dest", dest));
    }

    @Test
    public void searchRepliesProgressAndSavesFlightsSent() throws Exception {
        JSONObject reply = search("MHD");
        assertTrue(reply.getInt("updateId") > 0);
        // The first answer covers half the results and saves its two flights.
        assertEquals(50, reply.getInt("progress"));
        assertEquals(2, TestServer.sql(routeRows, "THR", "MHD"));
        // This flight arrives without maxPrice, so the column must hold NULL, not 0.
        assertEquals(1, TestServer.sql("SELECT COUNT(*) FROM flight WHERE uniqueKey = ? AND maxPrice IS NULL", "W5-1063-20270110"));
    }

    @Test
    public void updateSavesEveryMatchingFlight() throws Exception {
        String updateId = String.valueOf(search("MHD").getInt("updateId"));
        // The update endpoint answers with bare progress text, not JSON. The count ends at 4
        // because rows are keyed by uniqueKey, so flights that the update saves again replace
        // their earlier rows.
        assertEquals("100", TestServer.get("/updateInnerFlight", "updateId", updateId));
        assertEquals(4, TestServer.sql(routeRows, "THR", "MHD"));
    }

    @Test
    public void concurrentSearchesReplyTheirOwnProgress() throws Exception {
        Callable<JSONObject> mhd = () -> search("MHD");
        Callable<JSONObject> kih = () -> search("KIH");
        // invokeAll keeps task order: even indexes are MHD searches that expect 50 and odd ones
        // are KIH searches that expect 100, so a reply given to the wrong concurrent request
        // fails.
        List<Future<JSONObject>> replies = Executors.newCachedThreadPool().invokeAll(List.of(mhd, kih, mhd, kih));
        for (int i = 0; i < replies.size(); i++)
            assertEquals(i % 2 == 0 ? 50 : 100, replies.get(i).get().getInt("progress"));
    }

    @Test
    public void missingParametersAnswerBadFormat() throws Exception {
        // Without dest the search answers "Bad format", and /updateInnerFlight without updateId
        // does the same.
        assertEquals("Bad format", TestServer.get("/searchInnerFlight", "sDate", "2027-01-10", "eDate", "2027-01-12", "src", "THR"));
        assertEquals("Bad format", TestServer.get("/updateInnerFlight"));
        // Nothing is saved for rejected requests.
        assertEquals(0, TestServer.sql(routeRows, "THR", "MHD"));
    }
}
