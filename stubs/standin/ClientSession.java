package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * STAND-IN trading server (not the real one): one client connection. It reads the client's
 * messages as the client writes them (each message its own zlib stream of tag=value fields that
 * ends with 10=...), offers each to the server's handlers, and writes answers as plain text.
 * Heartbeats start once the client sent its 35=A; a client's test request (35=1) is answered with a
 * heartbeat that carries its 112.
 */
public class ClientSession implements Runnable {
    private final TradingServer server;
    private final Socket socket;
    private final OutputStream out;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final Map<String, Object> state = new HashMap<String, Object>();
    private final List<Runnable> closeListeners = new ArrayList<Runnable>();
    private int outSeq = 1;
    private volatile String user;
    private volatile boolean heartbeats;
    private volatile boolean closed;

    ClientSession(TradingServer server, Socket socket) throws IOException {
        this.server = server;
        this.socket = socket;
        this.out = socket.getOutputStream();
    }

    public TradingServer getServer() {
        return server;
    }

    /** The user this connection signed in as; null before the sign-in. */
    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /** What a handler keeps for this connection (its subscriptions, say), by the handler's key. */
    public synchronized Object getState(String key) {
        return state.get(key);
    }

    public synchronized void setState(String key, Object value) {
        state.put(key, value);
    }

    /** The task runs when the connection ends (to stop what a handler streams to it). */
    public synchronized void onClose(Runnable task) {
        closeListeners.add(task);
    }

    public boolean isClosed() {
        return closed;
    }

    /** Writes one message; false when the connection is gone. */
    public synchronized boolean send(Message message) {
        if (closed) {
            return false;
        }
        String text = message.encode(outSeq++);
        server.trace("out", this, text);
        try {
            out.write(text.getBytes());
            out.flush();
            return true;
        } catch (IOException e) {
            close();
            return false;
        }
    }

    void heartbeat() {
        if (heartbeats) {
            send(new Message("0"));
        }
    }

    public void run() {
        Inflater inflater = new Inflater();
        byte buffer[] = new byte[8192];
        byte inflated[] = new byte[16384];
        try {
            InputStream in = socket.getInputStream();
            int n;
            while ((n = in.read(buffer)) > 0) {
                inflater.setInput(buffer, 0, n);
                while (true) {
                    int k = inflater.inflate(inflated);
                    pending.write(inflated, 0, k);
                    if (inflater.finished()) {
                        // one message's stream ended: the next one may follow in the same bytes
                        int rest = inflater.getRemaining();
                        inflater.reset();
                        takeMessages();
                        if (rest == 0) {
                            break;
                        }
                        inflater.setInput(buffer, n - rest, rest);
                    } else if (k == 0) {
                        break;
                    }
                }
                takeMessages();
            }
        } catch (IOException e) {
            // the client went away
        } catch (DataFormatException e) {
            server.log("bad data from the client: " + e.getMessage());
        } finally {
            inflater.end();
            close();
        }
    }

    /** Cuts the complete messages off the inflated text: each ends with the SOH after its 10= field. */
    private void takeMessages() {
        while (true) {
            byte data[] = pending.toByteArray();
            int end = -1;
            for (int i = 0; i + 3 < data.length && end < 0; i++) {
                if ((i == 0 || data[i - 1] == Message.SOH) && data[i] == '1' && data[i + 1] == '0' && data[i + 2] == '=') {
                    for (int j = i + 3; j < data.length; j++) {
                        if (data[j] == Message.SOH) {
                            end = j + 1;
                            break;
                        }
                    }
                    if (end < 0) {
                        return;
                    }
                }
            }
            if (end < 0) {
                return;
            }
            pending.reset();
            pending.write(data, end, data.length - end);
            dispatch(new String(data, 0, end));
        }
    }

    private void dispatch(String text) {
        server.trace("in", this, text);
        Message message = Message.parse(text);
        String type = message.getType();
        if ("0".equals(type)) {
            return;
        }
        if ("1".equals(type)) {
            send(new Message("0").add(112, message.get(112)));
            return;
        }
        if ("A".equals(type) && user != null) {
            heartbeats = true;
        }
        try {
            for (Handler handler : server.getHandlers()) {
                if (handler.handle(this, message)) {
                    return;
                }
            }
            server.log("no handler for " + message);
        } catch (RuntimeException | IOException e) {
            server.log("error on " + message + ": " + e);
            e.printStackTrace();
        }
    }

    public void close() {
        List<Runnable> tasks;
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            tasks = new ArrayList<Runnable>(closeListeners);
        }
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
        server.remove(this);
        for (Runnable task : tasks) {
            task.run();
        }
    }

    @Override
    public String toString() {
        return (user == null ? "?" : user) + "@" + socket.getPort();
    }
}
