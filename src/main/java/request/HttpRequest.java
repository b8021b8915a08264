package request;

import java.net.URI;

/**
 * A GET request for one address, run by app.common.HttpClientBuilder.
 */
public class HttpRequest {
    private final URI uri;

    public HttpRequest(URI uri) {
        this.uri = uri;
    }

    /**
     * Throws IllegalArgumentException when url is not a valid address.
     */
    public HttpRequest(String url) {
        this(URI.create(url));
    }

    public URI getUri() {
        return uri;
    }
}
