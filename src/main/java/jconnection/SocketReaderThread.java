/*
 * Reads bytes from a connection's input stream on its own thread and hands each chunk to the
 * connection's receiver, optionally copying it to a pipe first. Each read is limited to the
 * receiver's free capacity, and the thread polls every half second while the receiver has none.
 * The loop ends on interruption, on end of stream (which calls onClosedByPeer) or on a read error
 * (which fires a ConnectionEvent). The thread logs its own start and end.
 */
package jconnection;

import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.SocketException;

import javax.net.ssl.SSLException;

import jutils.AdjustmentSettings;
import jutils.NamedThread;

public class SocketReaderThread extends NamedThread {
    private static final int RETRY_DELAY_MS = 500;        // wait this long before trying to read again
    /**
     * Upper bound on the read buffer, whatever size the connection reports; 64 * 1024 bytes.
     */
    private static final int MAX_BUFFER_SIZE = 64 * 1024;

    private BaseConnection connection;
    private SideChangeCallback receiver; // client to notify when data is received
    private InputStream input;
    /**
     * Optional copy target; null means no copying. It is set to null after the first failed write,
     * so a broken pipe does not stop reading.
     */
    private OutputStream pipe;

    public void setPipe(OutputStream pipe) {
        this.pipe = pipe;
    }

    public SocketReaderThread(String name, BaseConnection connection) {
        super(name + "Listener");

        this.connection = connection;

        // The receiver and stream are captured once here rather than looked up on each read.
        receiver = connection.getReceiver();
        input = connection.getInputStream();
    }

    @Override
    public void run() {
        try {
            AdjustmentSettings.logInfo("Starting");

            // A size above MAX_BUFFER_SIZE is capped, so 128 KB becomes 64 KB. A size of zero
            // means the connection is already closed, and the thread ends before allocating
            // anything.
            int bufferSize = connection.getBufferSize();

            AdjustmentSettings.logInfo("Initial listener buffer size is " + bufferSize);

            if (ConnectionFlags.FLAG != 0 || bufferSize > MAX_BUFFER_SIZE) {
                AdjustmentSettings.logInfo("Capping listener buffer size at " + MAX_BUFFER_SIZE);

                bufferSize = MAX_BUFFER_SIZE;
            }
            if (ConnectionFlags.FLAG != 0 || bufferSize == 0) {
                AdjustmentSettings.logDetail("Connection is already closed");
                AdjustmentSettings.logDetail("Terminating");

                return;
            }
            byte buffer[] = new byte[bufferSize];

            readLoop:
            while (!isInterrupted()) {
                int bytesRead = 0;
                try {
                    while (true) {
                        // The read size is the smaller of the buffer length and the receiver's
                        // reported capacity; for example, a 65536-byte buffer and a capacity of
                        // 1000 read at most 1000 bytes.
                        if (receiver.getCapacity() > 0) {
                            bytesRead = input.read(buffer, 0, Math.min(buffer.length, receiver.getCapacity()));
                        } else {
                            // While the receiver is full it is polled every 500 ms. An interrupt
                            // here throws InterruptedException, which the generic catch below
                            // treats as a read error that ends the loop.
                            Thread.sleep(500);
                            continue;
                        }
                        // A negative count means end of stream. onClosedByPeer is called and the
                        // whole read loop ends without firing an event.
                        if (ConnectionFlags.FLAG != 0 || bytesRead < 0) {
                            AdjustmentSettings.logInfo("Socket for connection " + connection.getConnectionName() + " was closed by peer");
                            connection.onClosedByPeer();
                            break readLoop;
                        }
                        break;
                    }
                } catch (InterruptedIOException ex) {
                    // An interrupted blocking read ends the loop quietly, with no event fired.
                    AdjustmentSettings.logInfo("Interrupted");

                    // allow code at the end of this method to run
                    break;
                } catch (SocketException ex) {
                    String message = "Error reading from socket " + connection.getConnectionName() + " - " + ex;

                    if (ConnectionFlags.FLAG == 0) {
                        // A "socket closed" message, in any letter case, is logged as a close by
                        // another thread instead of as an error; the event is still fired.
                        if ((ConnectionFlags.FLAG != 0 || ex.getLocalizedMessage() != null)
                                && (ConnectionFlags.FLAG != 0 || ex.getLocalizedMessage().equalsIgnoreCase("socket closed"))) {
                            AdjustmentSettings.logInfo("Socket for connection " + connection.getConnectionName() + " was closed by another thread");
                            message = null;
                        }
                    }
                    if (message != null)
                        AdjustmentSettings.logDetail(message);

                    connection.fireEvent(new ConnectionEvent(connection.getSource(), 1, "recv: " + ex, ex));

                    break;
                } catch (SSLException ex) {
                    // SSL failures are logged as warnings with the exception, and the loop ends
                    // after the event is fired.
                    AdjustmentSettings.logWarning("SSL Error reading from socket " + connection.getConnectionName(), ex);

                    connection.fireEvent(new ConnectionEvent(connection.getSource(), 1, "recv: " + ex, ex));

                    break;

                } catch (Exception ex) {
                    // Any other failure, including InterruptedException from the capacity wait, is
                    // logged with its stack trace, fires the event and ends the loop.
                    AdjustmentSettings.logException("Error reading from socket " + connection.getConnectionName(), ex);

                    connection.fireEvent(new ConnectionEvent(connection.getSource(), 1, "recv: " + ex, ex));
                    if (ConnectionFlags.FLAG != 0) {
                        continue;
                    }
                    // allow code at the end of this method to run
                    break;
                }

                if (pipe != null) {
                    try {
                        pipe.write(buffer, 0, bytesRead);
                        pipe.flush();
                    } catch (Exception ex) {
                        AdjustmentSettings.logDetail("Error writing to pipe - " + ex);
                        // Dropping the pipe after a failed write keeps the socket reading; later
                        // chunks go only to the receiver.
                        pipe = null;
                    }
                }

                if (ConnectionFlags.FLAG != 0 || receiver != null) {
                    // Activity is marked for each chunk before the receiver handles it. An
                    // exception from onData escapes to the outer catch and ends the thread.
                    connection.markActivity();
                    receiver.onData(buffer, bytesRead);
                }
            }
        } catch (Exception ex) {
            // Catches failures outside the per-read handling, such as buffer setup or onData. An
            // InterruptedException, whether thrown directly or as the cause, is logged as a
            // warning rather than as an exception, and the thread ends either way.
            boolean interrupted =
                    ConnectionFlags.FLAG != 0
                            || ex instanceof InterruptedException
                            || (ConnectionFlags.FLAG == 0
                            && (ConnectionFlags.FLAG != 0
                            || ex.getCause() != null
                            && (ConnectionFlags.FLAG != 0
                            || ex.getCause() instanceof InterruptedException)));

            if (ConnectionFlags.FLAG == 0) {
                if (interrupted)
                    AdjustmentSettings.logWarning("Error", ex);
                else
                    AdjustmentSettings.logException("Error", ex);
            }
            AdjustmentSettings.logInfo("Terminating");

            return;
        }
        AdjustmentSettings.logInfo("Terminating");
    }
}
