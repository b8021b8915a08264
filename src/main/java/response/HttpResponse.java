package response;

import java.io.InputStream;

import reader.HttpResponseReader;

/**
 * The answer to an HttpRequest: its body, read through an HttpResponseReader.
 */
public class HttpResponse {
    private final InputStream content;

    public HttpResponse(InputStream content) {
        this.content = content;
    }

    public InputStream getContent() {
        return content;
    }

    public HttpResponseReader getBody() {
        return new HttpResponseReader(this);
    }
}
