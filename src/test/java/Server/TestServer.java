/*
 * Helpers for the server test classes. start launches the node provider script on port 8091 and
 * the Server, get sends GET requests to localhost:8080 and returns the trimmed reply, and sql runs
 * a prepared statement directly on the database. start must run before get.
 */
package Server;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

// Starts the provider's stand-in and Server once for all test classes.
public class TestServer {

    /**
     * Set only once port 8091 accepts a connection; because start is synchronized, concurrent
     * callers wait for it.
     */
    private static boolean started;

    public static synchronized void start() throws Exception {
        if (started)
            return;
        // inheritIO sends the script's output to the test console. node must be on the PATH, and
        // the script path is relative to the working directory.
        ProcessBuilder builder = new ProcessBuilder("node", "stubs/provider.js").inheritIO();
        builder.environment().put("PORT", "8091");
        Process provider = builder.start();
        // The hook kills the script when the JVM exits, since nothing else stops it.
        Runtime.getRuntime().addShutdownHook(new Thread(provider::destroy));
        new Server();
        // Polls up to 100 times with 100 ms pauses, about 10 seconds. If the port never opens,
        // start returns without throwing and started stays false.
        for (int i = 0; !started && i < 100; i++) {
            try (Socket socket = new Socket("localhost", 8091)) {
                started = true;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
    }

    // Sends a GET with the name and value pairs, and returns the reply.
    public static String get(String path, String... pairs) throws IOException {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2)
            query.append(i == 0 ? "?" : "&").append(pairs[i]).append("=").append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
        try (InputStream in = new URL("http://localhost:8080" + path + query).openStream()) {
            // trim drops the newline that println adds, so replies compare against bare text.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }

    // Returns the first number of a query, or the rows changed.
    public static int sql(String sql, String... values) throws SQLException {
        // Connects through the DB_URL environment variable as user root.
        try (Connection connection = DriverManager.getConnection(System.getenv("DB_URL"), "root", "");
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++)
                statement.setString(i + 1, values[i]);
            // execute returns false for updates, which yields a count such as the rows deleted; a
            // query yields the first column of its first row, as for COUNT(*).
            if (!statement.execute())
                return statement.getUpdateCount();
            ResultSet resultSet = statement.getResultSet();
            resultSet.next();
            return resultSet.getInt(1);
        }
    }
}
