package jconnection;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;

import org.junit.Test;

public class CompressorTest {

    private static String decode(byte[] data) throws DataFormatException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new TextDecoder(data).decodeTo(out);
        return new String(out.toByteArray());
    }

    @Test
    public void aSingleMessageComesBackFromTheDecoder() throws Exception {
        String msg = "8=FIX.4.1\u000135=D\u000155=IBM\u000110=000\u0001";
        assertEquals(msg, decode(new Compressor().compress(msg.getBytes())));
    }

    @Test
    public void aBatchFlushedHalfwayDecodesAsOneStream() throws Exception {
        Compressor compressor = new Compressor();
        compressor.write("first message;".getBytes());
        byte[] part1 = compressor.flush();
        compressor.write("second message;".getBytes());
        compressor.write("third message;".getBytes());
        byte[] part2 = compressor.finish();

        byte[] all = new byte[part1.length + part2.length];
        System.arraycopy(part1, 0, all, 0, part1.length);
        System.arraycopy(part2, 0, all, part1.length, part2.length);

        // A flush hands out what is compressed so far and keeps the stream open.
        assertEquals("first message;", decodePartial(part1));
        assertEquals("first message;second message;third message;", decode(all));
    }

    private static String decodePartial(byte[] data) throws DataFormatException {
        java.util.zip.Inflater inflater = new java.util.zip.Inflater();
        inflater.setInput(data);
        byte[] buf = new byte[1024];
        int n = inflater.inflate(buf);
        inflater.end();
        return new String(buf, 0, n);
    }
}
