package brabeto;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

/**
 * Wrapper Strings to InputStream
 */
class StringReaderStream extends InputStream{

    /**
     * Creates stream for string
     * @param owner parser using this stream
     * @param r reader over the string
     * @throws IOException
     */
    StringReaderStream(SettlementParser owner, StringReader r) throws IOException {
        parser = owner;
        reader = r;
    }

    @Override
    public int read() throws IOException {
        // Returns one UTF-8 byte of the string per call, or -1 at the end of the string.
        if (pendingPos < pending.length) {
            return pending[pendingPos++] & 0xFF;
        }
        int c = reader.read();
        if (c < 0x80) {
            return c;
        }
        StringBuilder chars = new StringBuilder().append((char) c);
        if (Character.isHighSurrogate((char) c)) {
            reader.mark(1);
            int next = reader.read();
            if (next != -1 && Character.isLowSurrogate((char) next)) {
                chars.append((char) next);
            } else {
                reader.reset();
            }
        }
        pending = chars.toString().getBytes(StandardCharsets.UTF_8);
        pendingPos = 1;
        return pending[0] & 0xFF;
    }

    private byte[] pending = new byte[0];
    private int pendingPos;

    final StringReader reader;
    final SettlementParser parser;
}
