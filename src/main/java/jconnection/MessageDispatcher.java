package jconnection;

/**
 * Splits the received bytes into FIX messages: a message ends with the checksum field (tag 10)
 * and its SOH delimiter. Each chunk as read goes to handleData, each complete message to
 * processData as bytes and then to handleMessage as text.
 */
public abstract class MessageDispatcher extends ClientFlags {
    private static final byte SOH = 1;

    public MessageDispatcher(String name, SideChangeCallback receiver) {
        super(name, receiver);
    }

    @Override
    public synchronized void onData(byte data[], int length) {
        handleData(data, 0, length);
        super.onData(data, length);
    }

    @Override
    public void processBuffer() {
        while (true) {
            byte data[] = buffer.getData();
            int end = findMessageEnd(data, buffer.getLength());
            if (end < 0)
                return;
            processData(data, 0, end);
            handleMessage(new String(data, 0, end), data, 0);
            buffer.consume(end);
        }
    }

    /**
     * Returns the index just past the SOH that ends the first checksum field, or -1 if no message
     * is complete yet. For example "8=FIX|10=123|" (| for SOH) gives its full length.
     */
    static int findMessageEnd(byte data[], int length) {
        for (int i = 0; i + 3 < length; i++) {
            boolean fieldStart = i == 0 || data[i - 1] == SOH;
            if (fieldStart && data[i] == '1' && data[i + 1] == '0' && data[i + 2] == '=') {
                for (int j = i + 3; j < length; j++) {
                    if (data[j] == SOH)
                        return j + 1;
                }
                return -1;
            }
        }
        return -1;
    }

    /**
     * Raw hook: a chunk of bytes as read from the socket.
     */
    public abstract void handleData(byte data[], int offset, int length);

    /**
     * Raw hook: the bytes of one complete message.
     */
    public abstract void processData(byte data[], int offset, int length);

    /**
     * One complete message; data holds it from offset on.
     */
    public abstract void handleMessage(String msg, byte data[], int offset);
}
