package reader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import response.HttpResponse;

/**
 * Reads an HttpResponse's body, as a stream or as UTF-8 text.
 */
public class HttpResponseReader {
    private final HttpResponse response;

    public HttpResponseReader(HttpResponse response) {
        this.response = response;
    }

    public InputStream getStream() {
        return response.getContent();
    }

    /**
     * The whole body as text; the stream is closed afterwards.
     */
    public String getText() throws IOException {
        try (InputStream input = getStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        }
    }
}
