/*
 * Each call sends one HTTP/1.1 POST and blocks until the reply arrives. It never throws: network,
 * interrupt and parse failures are logged and turned into a JSON object with a single error key,
 * which lock and book then pass on as text.
 */
package Client;

import Logger.Logger;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

// Posts JSON to the flight provider's web service at PROVIDER_URL and reads its JSON answer.
public class Provider {

    /**
     * Read once at class load. The path given to post is appended with no separator, so it must
     * start with a slash.
     */
    private static final String url = System.getenv().getOrDefault("PROVIDER_URL", "http://localhost:8090");
    /**
     * One client is shared by all calls and threads.
     */
    private static final HttpClient client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();

    public static JSONObject post(String path, JSONObject request) {
        try {
            HttpResponse<String> response = client.send(HttpRequest.newBuilder(URI.create(url + path))
                    .POST(HttpRequest.BodyPublishers.ofString(request.toString())).build(), HttpResponse.BodyHandlers.ofString());
            // A body that is not a JSON object, such as an empty reply, ends up in the
            // JSONException branch.
            return new JSONObject(response.body());
        } catch (IOException | InterruptedException | JSONException e) {
            Logger.writeToFile(path + ": " + e);
            return new JSONObject().put("error", e.toString());
        }
    }
}
