package brabeto;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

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
        // Returns one char per call from the reader, or -1 at the end of the string.
        return reader.read();
    }

    final StringReader reader;
    final SettlementParser parser;
}
