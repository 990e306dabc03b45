/*
 * Inflates the zlib bytes held since construction into the caller's stream in 4096-byte steps,
 * stopping when the stream ends or when inflation stalls.
 */
package jconnection;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates a zlib compressed payload received from the server, the counterpart of Compressor.
 */
public class TextDecoder {
    private final byte encoded[];

    public TextDecoder(byte encoded[]) {
        this.encoded = encoded;
    }

    public void decodeTo(ByteArrayOutputStream out) throws DataFormatException {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(encoded);
            byte buf[] = new byte[4096];
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                // A step that yields nothing and wants more input or a preset dictionary cannot
                // progress, so the loop stops instead of spinning.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary()))
                    break;
                out.write(buf, 0, n);
            }
        } finally {
            inflater.end();
        }
    }
}
