/*
 * Builds HTTP connections to one fixed URL text, giving each both its connect and read timeout
 * from Endpoint.TIMEOUT; a URL of another scheme fails the cast.
 */
package jutils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens HTTP connections to a URL, with the client's timeouts. */
public class UrlConnector {

    private final String url;

    public UrlConnector(String url) {
        this.url = url;
    }

    public HttpURLConnection openConnection() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(Endpoint.TIMEOUT);
        c.setReadTimeout(Endpoint.TIMEOUT);
        return c;
    }
}
