package app.common;

import java.io.IOException;
import java.net.HttpURLConnection;

import request.HttpRequest;
import response.HttpResponse;

/**
 * Runs an HttpRequest as a GET over HttpURLConnection. An unreachable server or an error status
 * throws IOException.
 */
public class HttpClientBuilder {
    private HttpRequest request;

    public HttpClientBuilder setRequest(HttpRequest request) {
        this.request = request;
        return this;
    }

    /**
     * Runs the request given to setRequest.
     */
    public HttpResponse build() throws IOException {
        return execute(request);
    }

    public HttpResponse execute(HttpRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) request.getUri().toURL().openConnection();
        return new HttpResponse(connection.getInputStream());
    }
}
