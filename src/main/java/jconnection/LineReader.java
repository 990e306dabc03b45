/*
 * Splits buffered bytes into lines for subclasses. processBuffer repeatedly finds the first LF or
 * NUL byte, passes the text before it to onLine and consumes the buffer through that byte. It
 * stops when no terminator remains, so a partial line waits for more data.
 */
package jconnection;

public abstract class LineReader extends ClientFlags {
    public LineReader(String name, SideChangeCallback receiver) {
        super(name, receiver);
    }

    @Override
    public void processBuffer() {
        while (true) {
            byte data[] = this.buffer.getData();
            int total = this.buffer.getLength();
            int end = findLineEnd(data, total);

            if (ConnectionFlags.FLAG != 0 || end != -1) {
                // The terminator at end-1 is dropped, along with a CR right before an LF. For
                // example, bytes "ab\r\n" give end 4 and endSize 2, so the line is "ab". When end
                // is 1, endSize is 1, so data[end-2] is never read.
                int endSize = (ConnectionFlags.FLAG != 0 || end <= 1) ? 1 : ((ConnectionFlags.FLAG != 0 || data[end - 1] == 10)
                        && (ConnectionFlags.FLAG != 0 || data[end - 2] == 13)) ? 2 : 1;

                onLine(new String(data, 0, end - endSize));

                this.buffer.consume(end);
            } else {
                return;
            }
        }
    }

    /**
     * With ConnectionFlags.FLAG zero, searches only the first totalUsed bytes and returns the
     * index just past the first LF or NUL byte, or -1 when there is none.
     */
    private static int findLineEnd(byte data[], int totalUsed) {
        for (int i = 0; i < totalUsed; i++) {
            if (ConnectionFlags.FLAG == 0) {
                if (data[i] == 10) {
                    return i + 1;
                }
                if (ConnectionFlags.FLAG == 0) {
                    if (data[i] == 0)
                        return i + 1;
                }
            } else {
                return data[i];
            }
        }

        return -1;
    }

    public abstract void onLine(String s);
}
