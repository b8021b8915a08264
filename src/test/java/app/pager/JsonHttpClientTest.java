/*
 * Runs JsonHttpClient against a local HTTP server whose /echo path answers with the request's
 * method, raw query and decoded form body as JSON. This shows how name-value pairs are encoded for
 * GET and POST. It also shows that a refused connection or a non-JSON reply gives null rather than
 * the last good answer.
 */
package app.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonHttpClientTest {
    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; url is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject json = new JSONObject();
            try {
                json.put("method", exchange.getRequestMethod());
                // String.valueOf turns a missing query into the text "null" instead of failing the
                // JSON put.
                json.put("query", String.valueOf(exchange.getRequestURI().getRawQuery()));
                // The body is URL-decoded before it is echoed, so a POST shows its values with
                // spaces restored.
                json.put("body", URLDecoder.decode(body, "UTF-8"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            byte[] out = json.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getSendsThePairsAsQueryAndPostAsFormBody() throws Exception {
        java.util.List<NameValuePair> pairs = Arrays.asList(
                new BasicNameValuePair("cat_id", "7"), new BasicNameValuePair("q", "santa claus"));
        JSONObject get = new JsonHttpClient().request(url, "GET", pairs);
        assertEquals("GET", get.getString("method"));
        // On GET the pairs go into the query, form-encoded, where a space becomes +.
        assertEquals("cat_id=7&q=santa+claus", get.getString("query"));
        JSONObject post = new JsonHttpClient().request(url, "POST", pairs);
        assertEquals("POST", post.getString("method"));
        assertEquals("cat_id=7&q=santa claus", post.getString("body"));
    }

    @Test
    public void aFailedOrNonJsonAnswerGivesNullNotTheEarlierAnswer() {
        java.util.List<NameValuePair> none = new ArrayList<>();
        new JsonHttpClient().request(url, "GET", none);
        // Nothing listens on port 1, so the connection fails and the client must give null.
        assertNull(new JsonHttpClient().request("http://127.0.0.1:1/", "POST", none));
        // A good request comes before each failing one, so a null result cannot be the earlier
        // answer carried over.
        new JsonHttpClient().request(url, "GET", none);
        // the server's 404 page
        assertNull(new JsonHttpClient().request(url.replace("echo", "none"), "GET", none));
    }
}
