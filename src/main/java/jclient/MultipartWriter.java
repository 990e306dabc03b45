package jclient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

import jutils.Endpoint;

/**
 * Writes an HTTP multipart/form-data body (RFC 7578): text fields and files, each part opened by
 * the boundary line, and the body closed by the boundary followed by "--".
 */
public class MultipartWriter {

    private static final String CRLF = "\r\n";

    private final OutputStream out;
    private final String boundary;

    public MultipartWriter(OutputStream out, String boundary) {
        this.out = out;
        this.boundary = boundary;
    }

    /** A boundary that does not occur in the parts: dashes and a random number. */
    public static String createBoundary() {
        return "---------------------------" + Long.toString(System.currentTimeMillis(), 16)
            + Long.toString((long) (Math.random() * Long.MAX_VALUE), 16);
    }

    /** The content type of a body written with the boundary. */
    public static String contentType(String boundary) {
        return "multipart/form-data; boundary=" + boundary;
    }

    /** A connection to the endpoint that a body can be posted on. */
    public static URLConnection openConnection(Endpoint endpoint) throws IOException {
        URLConnection connection = endpoint.openConnection();
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        return connection;
    }

    private void write(String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }

    public void addField(String name, String value) throws IOException {
        write("--" + boundary + CRLF);
        write("Content-Disposition: form-data; name=\"" + name + "\"" + CRLF);
        write(CRLF);
        write(value + CRLF);
    }

    public void addFile(String name, String contentType, File file) throws IOException {
        write("--" + boundary + CRLF);
        write("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName()
              + "\"" + CRLF);
        write("Content-Type: " + contentType + CRLF);
        write(CRLF);
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        write(CRLF);
    }

    /** Closes the body and the stream. */
    public void finish() throws IOException {
        write("--" + boundary + "--" + CRLF);
        out.flush();
        out.close();
    }
}
