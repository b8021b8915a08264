package reader;

import java.io.InputStream;

import response.HttpResponse;

/**
 * Reads an HttpResponse's body as a stream.
 */
public class HttpResponseReader {
    private final HttpResponse response;

    public HttpResponseReader(HttpResponse response) {
        this.response = response;
    }

    public InputStream getStream() {
        return response.getContent();
    }

}
