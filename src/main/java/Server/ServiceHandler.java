/*
 * Base for HTTP endpoints. handle merges the URL query and the form-encoded body into one
 * name-to-value map, then calls the subclass's execute with a writer on the response. The map is
 * kept per thread, and subclasses read it through params, which holds the request's values only
 * inside execute on the handling thread. The status is always 200 and is sent before execute runs,
 * so errors must be reported in the body text.
 */
package Server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class ServiceHandler implements HttpHandler {

    // Per request thread, as one handler serves all requests on a context.
    private final ThreadLocal<Map<String, String>> requestParams = new ThreadLocal<>();
    /**
     * A read-only view, since put throws UnsupportedOperationException in AbstractMap. get,
     * containsKey and size all go through entrySet, so each lookup reads the current thread's map.
     */
    protected final Map<String, String> params = new AbstractMap<>() {
        @Override
        public Set<Entry<String, String>> entrySet() {
            return requestParams.get().entrySet();
        }
    };

    public abstract void execute(PrintWriter out) throws IOException;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // A new map per request keeps values from an earlier request on this thread out.
        requestParams.set(new HashMap<>());
        addParams(exchange.getRequestURI().getRawQuery());
        // The body is parsed after the query, so a name in both takes the body's value.
        addParams(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        // Length 0 means a chunked reply, because the size is unknown until execute is done.
        exchange.sendResponseHeaders(200, 0);
        // Flushes on println, so a reply reaches the client before the work done after it.
        PrintWriter out = new PrintWriter(new OutputStreamWriter(exchange.getResponseBody(), StandardCharsets.UTF_8), true);
        try {
            execute(out);
        } finally {
            // Runs even if execute throws, so the exchange is always released.
            out.close();
            exchange.close();
        }
    }

    private void addParams(String query) {
        if (query == null || query.equals(""))
            return;
        // Example: "a=1&b&c=x%3Dy" gives a→"1", b→"" and c→"x=y". The limit of 2 keeps any later
        // '=' signs in the value, a repeated name keeps its last value, '+' decodes to a space,
        // and an empty piece from "&&" adds the name "" with value "".
        for (String pair : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            requestParams.get().put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
    }
}
