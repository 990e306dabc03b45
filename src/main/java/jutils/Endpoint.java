/*
 * Holds a server address as text and opens connections to it with the shared timeout; the text is
 * checked only when isValid, getStatus or openConnection parse it.
 */
package jutils;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/** A service address on a server. */
public class Endpoint {

    /** Connect and read timeout, milliseconds. */
    public static final int TIMEOUT = 30000;

    private final String url;

    public Endpoint(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** A URL that parses. */
    public boolean isValid() {
        // MalformedURLException is an IOException, so an address that does not parse returns false
        // instead of throwing.
        try {
            new URL(url);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public String getStatus() {
        return isValid() ? "valid" : "invalid URL";
    }

    public URLConnection openConnection() throws IOException {
        URLConnection c = new URL(url).openConnection();
        c.setConnectTimeout(TIMEOUT);
        c.setReadTimeout(TIMEOUT);
        return c;
    }

    public String toString() {
        return url;
    }
}
