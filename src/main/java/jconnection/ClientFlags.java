package jconnection;

/**
 * Buffers the bytes read from a connection and lets the subclass take complete units (lines,
 * messages) out of the buffer with processBuffer. The buffer is bounded: getCapacity tells the
 * reader how much more it can take.
 */
public abstract class ClientFlags implements SideChangeCallback {
    /**
     * Largest number of bytes held before the reader is made to wait.
     */
    public static final int MAX_BUFFERED = 1024 * 1024;

    /**
     * Growable byte buffer; consume drops bytes from its front.
     */
    protected static class Buffer {
        private byte data[] = new byte[4096];
        private int length;

        public byte[] getData() {
            return data;
        }

        public int getLength() {
            return length;
        }

        public void append(byte bytes[], int offset, int count) {
            if (length + count > data.length) {
                byte grown[] = new byte[Math.max(data.length * 2, length + count)];
                System.arraycopy(data, 0, grown, 0, length);
                data = grown;
            }
            System.arraycopy(bytes, offset, data, length, count);
            length += count;
        }

        public void consume(int count) {
            System.arraycopy(data, count, data, 0, length - count);
            length -= count;
        }

        public void clear() {
            length = 0;
        }
    }

    private final String name;
    private final SideChangeCallback receiver;
    protected final Buffer buffer = new Buffer();

    /**
     * @param receiver the connection's receiver that feeds this one
     */
    public ClientFlags(String name, SideChangeCallback receiver) {
        this.name = name;
        this.receiver = receiver;
    }

    public String getName() {
        return name;
    }

    public SideChangeCallback getReceiver() {
        return receiver;
    }

    public synchronized int getCapacity() {
        return MAX_BUFFERED - buffer.getLength();
    }

    public synchronized void onData(byte data[], int length) {
        buffer.append(data, 0, length);
        processBuffer();
    }

    /**
     * Takes every complete unit out of the buffer, leaving a partial one for the next call.
     */
    public abstract void processBuffer();
}
