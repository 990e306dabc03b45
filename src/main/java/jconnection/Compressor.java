package jconnection;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * Compresses outgoing messages with zlib. compress packs one message on its own; write collects a
 * batch, flush hands out what is compressed so far (the stream stays open) and finish ends the
 * batch.
 */
public class Compressor {
    private final Deflater deflater = new Deflater();
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final byte chunk[] = new byte[4096];

    public synchronized byte[] compress(byte data[]) {
        Deflater one = new Deflater();
        try {
            one.setInput(data);
            one.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while (!one.finished()) {
                int n = one.deflate(chunk);
                out.write(chunk, 0, n);
            }
            return out.toByteArray();
        } finally {
            one.end();
        }
    }

    public synchronized void write(byte data[]) {
        deflater.setInput(data);
        while (!deflater.needsInput()) {
            int n = deflater.deflate(chunk, 0, chunk.length, Deflater.NO_FLUSH);
            pending.write(chunk, 0, n);
        }
    }

    /**
     * The bytes compressed since the last flush, with a sync flush so the receiver can inflate
     * them at once.
     */
    public synchronized byte[] flush() {
        int n;
        do {
            n = deflater.deflate(chunk, 0, chunk.length, Deflater.SYNC_FLUSH);
            pending.write(chunk, 0, n);
        } while (n == chunk.length);
        byte result[] = pending.toByteArray();
        pending.reset();
        return result;
    }

    /**
     * Ends the batch and returns the remaining bytes.
     */
    public synchronized byte[] finish() {
        deflater.finish();
        while (!deflater.finished()) {
            int n = deflater.deflate(chunk);
            pending.write(chunk, 0, n);
        }
        deflater.end();
        byte result[] = pending.toByteArray();
        pending.reset();
        return result;
    }
}
