package jconnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import jfix.FixMessage;

import jutils.AdjustmentSettings;
import jutils.Timers;

/**
 * Socket mechanics of a connection to the server: connecting to the endpoint, reading through a
 * SocketReaderThread into the receiver, writing bytes, keeping the connection alive and reporting
 * its loss as ConnectionEvents. What is read goes to the task registered last; the subclass
 * decides what to send and how to react to events.
 */
public abstract class BaseConnection implements ConnectionFlags {
    private static final int CONNECT_TIMEOUT_MS = 20000;

    /**
     * Feeds the bytes read to the registered task, if it takes bytes. Without one the reader
     * waits.
     */
    private class Receiver implements SideChangeCallback {
        public int getCapacity() {
            SideChangeCallback target = getTarget();
            return target == null ? 0 : target.getCapacity();
        }

        public void onData(byte data[], int length) {
            SideChangeCallback target = getTarget();
            if (target != null)
                target.onData(data, length);
        }
    }

    private final Endpoint endpoint;
    private final Receiver receiver = new Receiver();
    private final long createdMs = System.currentTimeMillis();

    private Socket socket;
    private InputStream input;
    private OutputStream output;
    private SocketReaderThread reader;
    private KeepAliveThread pinger;
    private String protocol = "";
    private String sessionKey;
    private String lastError;
    private int transition;
    private boolean authComplete;
    private long lastActivityMs;

    /**
     * The task registered last; bytes read go to it when it takes bytes.
     */
    protected Object loginTask;

    /**
     * Set once a test request was sent because the peer went quiet; cleared when the heartbeat
     * is (re)started.
     */
    protected boolean testRequestSent;

    public BaseConnection(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * Pause in ms before a login is tried again.
     */
    protected abstract int getBaseDelay();

    /**
     * Called once the socket is open.
     */
    public abstract void onConnected();

    /**
     * Called once per ping interval while pinging.
     */
    public abstract void checkHeartbeat();

    /**
     * Tells the owner about an event, after the connection handled it.
     */
    public abstract void onEvent(ConnectionEvent e);

    /**
     * Sends a message with the next outbound sequence number. False if it could not be sent.
     */
    public abstract boolean send(FixMessage msg);

    public Endpoint getEndpoint() {
        return endpoint;
    }

    /**
     * Source of the events of this connection: its endpoint.
     */
    public Endpoint getSource() {
        return endpoint;
    }

    public synchronized boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    /**
     * True while no socket is open to the endpoint.
     */
    public boolean isOffline() {
        return !isConnected();
    }

    /**
     * Opens the socket to the endpoint, starts reading and calls onConnected.
     */
    public void connect() throws IOException {
        String host;
        int port;
        boolean ssl;
        synchronized (this) {
            if (isConnected())
                return;
            host = endpoint.getHost();
            port = endpoint.getRemotePort();
            ssl = endpoint.isUseSsl();
        }
        if (host == null || host.length() == 0)
            throw new IOException("No host to connect to");
        AdjustmentSettings.logInfo("Connecting to " + host + ":" + port);
        Socket s = ssl ? SSLSocketFactory.getDefault().createSocket() : new Socket();
        if (s instanceof SSLSocket) {
            SSLParameters params = ((SSLSocket) s).getSSLParameters();
            params.setEndpointIdentificationAlgorithm("HTTPS");
            ((SSLSocket) s).setSSLParameters(params);
        }
        try {
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            s.setTcpNoDelay(true);
        } catch (IOException ex) {
            s.close();
            throw ex;
        }
        synchronized (this) {
            if (isConnected()) {
                s.close();
                return;
            }
            socket = s;
            input = s.getInputStream();
            output = s.getOutputStream();
            lastError = null;
            markActivity();
            reader = new SocketReaderThread(protocol, this);
            reader.start();
        }
        onConnected();
    }

    /**
     * Points the connection at another host. An open socket is closed first; the next connect
     * goes to the new host.
     */
    public synchronized void connect(String host) {
        closeSocket();
        endpoint.setHost(host);
    }

    /**
     * Closes the socket and stops the threads of this connection, and forgets the registered task.
     */
    public synchronized void resetConnection() {
        closeSocket();
        loginTask = null;
        authComplete = false;
        testRequestSent = false;
    }

    /**
     * Ends the connection on purpose. The reason is reported as the type of the event.
     */
    public void disconnect(int reason) {
        AdjustmentSettings.logInfo("Disconnecting " + getConnectionName() + " reason " + reason);
        fireEvent(new ConnectionEvent(endpoint, reason, "disconnect"));
    }

    private synchronized void closeSocket() {
        if (pinger != null) {
            pinger.interrupt();
            pinger = null;
        }
        if (reader != null) {
            reader.interrupt();
            reader = null;
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ex) {
                AdjustmentSettings.logError("Error closing socket - " + ex);
            }
        }
        socket = null;
        input = null;
        output = null;
    }

    public synchronized InputStream getInputStream() {
        return input;
    }

    /**
     * Size of the socket's receive buffer; 0 once the socket is closed.
     */
    public synchronized int getBufferSize() {
        if (!isConnected())
            return 0;
        try {
            return socket.getReceiveBufferSize();
        } catch (IOException ex) {
            return 0;
        }
    }

    public SideChangeCallback getReceiver() {
        return receiver;
    }

    private synchronized SideChangeCallback getTarget() {
        return loginTask instanceof SideChangeCallback ? (SideChangeCallback) loginTask : null;
    }

    /**
     * Makes the task the one that gets what is read from now on.
     */
    public synchronized void registerTask(Object task) {
        loginTask = task;
    }

    public synchronized void writeBytes(byte data[], int offset, int length) throws IOException {
        if (output == null)
            throw new IOException("not connected");
        output.write(data, offset, length);
        output.flush();
    }

    public String getConnectionName() {
        return protocol + "@" + endpoint;
    }

    public synchronized void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public synchronized String getProtocol() {
        return protocol;
    }

    public synchronized String getSessionKey() {
        return sessionKey;
    }

    public synchronized void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public synchronized String getLastError() {
        return lastError;
    }

    public synchronized void setLastError(String lastError) {
        this.lastError = lastError;
    }

    public String getServerInfo() {
        return endpoint.toString();
    }

    public void setStatus(int status) {
        endpoint.setStatus(status);
    }

    public void setEndpointValid(boolean valid) {
        endpoint.setValid(valid);
    }

    /**
     * Records the state the session moves to (for example 7 locked out, 8 redirected).
     */
    public synchronized void transitionTo(int state) {
        AdjustmentSettings.logInfo("Connection " + getConnectionName() + " state " + transition + " -> " + state);
        transition = state;
    }

    public synchronized int getTransition() {
        return transition;
    }

    public synchronized void completeAuth() {
        authComplete = true;
    }

    public synchronized boolean isAuthComplete() {
        return authComplete;
    }

    /**
     * Milliseconds on the connection's clock; see getIdleMs.
     */
    protected long getElapsedMs() {
        return System.currentTimeMillis() - createdMs;
    }

    /**
     * Notes that data arrived now.
     */
    public synchronized void markActivity() {
        lastActivityMs = getElapsedMs();
    }

    /**
     * Time since data last arrived.
     */
    public synchronized long getIdleMs() {
        return getElapsedMs() - lastActivityMs;
    }

    /**
     * Starts watching the peer afresh: nothing is overdue and no test request is pending.
     */
    public synchronized void startHeartbeat() {
        markActivity();
        testRequestSent = false;
    }

    /**
     * Leaves a long operation: the quiet time during it does not count against the peer.
     */
    public synchronized void exitLongTimeMode() {
        startHeartbeat();
    }

    /**
     * Starts the thread that calls checkHeartbeat every interval ms.
     */
    public synchronized void startPing(int intervalMs, String name) {
        if (pinger != null)
            pinger.interrupt();
        pinger = new KeepAliveThread(this, intervalMs, name);
        pinger.start();
    }

    public void sendKeepAlive() {
        checkHeartbeat();
    }

    /**
     * Delay in ms before a lost connection is tried again.
     */
    public long getReconnectDelay() {
        return getBaseDelay();
    }

    /**
     * Pause in ms between connect attempts.
     */
    public int getRetryInterval() {
        return getBaseDelay();
    }

    /**
     * The peer closed the socket.
     */
    public void onClosedByPeer() {
        onSocketClosed();
    }

    public void onSocketClosed() {
        fireEvent(new ConnectionEvent(endpoint, 1, "closed by peer"));
    }

    /**
     * Handles the event on the calling thread. Only the first event of a loss is handled: once the
     * socket is closed, later events about it (such as the reader noticing the close) are dropped.
     */
    public void fireEvent(ConnectionEvent e) {
        synchronized (this) {
            if (socket == null) {
                AdjustmentSettings.logInfo("Connection " + getConnectionName() + " already closed, ignoring " + e);
                return;
            }
            onDisconnect(e);
        }
    }

    /**
     * Handles the event on a timer thread, so the caller's locks are not held while it runs.
     */
    public void postEvent(final ConnectionEvent e) {
        Timers.schedule("ConnectionEvent", 0L, new Runnable() {
            public void run() {
                fireEvent(e);
            }
        });
    }

    /**
     * The connection is lost: the socket is closed and the owner told.
     */
    public synchronized void onDisconnect(ConnectionEvent e) {
        AdjustmentSettings.logInfo("Connection " + getConnectionName() + " lost: " + e);
        closeSocket();
        onEvent(e);
    }
}
