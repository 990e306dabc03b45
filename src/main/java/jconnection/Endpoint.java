package jconnection;

/**
 * Address of the trading server and the settings of the connection to it: host, remote and local
 * port, SSL, pacing. It also carries the login status the server gave for this host (see
 * FixConnection.STATUS_OK and STATUS_REDIRECT; 0 before any) and whether the server marked it
 * valid.
 */
public class Endpoint {
    private String host;
    private int remotePort;
    private int localPort;
    private boolean useSsl;
    private long timeSlice;
    private int msgsPerSlice;
    private int status;
    private boolean valid;

    public Endpoint() {
    }

    public Endpoint(String host, int remotePort) {
        this.host = host;
        this.remotePort = remotePort;
    }

    public synchronized String getHost() {
        return host;
    }

    public synchronized int getRemotePort() {
        return remotePort;
    }

    public synchronized void setHostAndPort(String host, int remotePort) {
        this.host = host;
        this.remotePort = remotePort;
    }

    public synchronized void setHost(String host) {
        this.host = host;
    }

    public synchronized int getLocalPort() {
        return localPort;
    }

    public synchronized void setLocalPort(int localPort) {
        this.localPort = localPort;
    }

    public synchronized boolean isUseSsl() {
        return useSsl;
    }

    public synchronized void setUseSsl(boolean useSsl) {
        this.useSsl = useSsl;
    }

    public synchronized long getTimeSlice() {
        return timeSlice;
    }

    public synchronized void setTimeSlice(long timeSlice) {
        this.timeSlice = timeSlice;
    }

    public synchronized int getMsgsPerSlice() {
        return msgsPerSlice;
    }

    public synchronized void setMsgsPerSlice(int msgsPerSlice) {
        this.msgsPerSlice = msgsPerSlice;
    }

    public synchronized int getStatus() {
        return status;
    }

    public synchronized void setStatus(int status) {
        this.status = status;
    }

    public synchronized boolean isValid() {
        return valid;
    }

    public synchronized void setValid(boolean valid) {
        this.valid = valid;
    }

    public synchronized String toString() {
        return host + ":" + remotePort;
    }
}
