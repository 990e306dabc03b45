package com.ib.chart.gui;

/**
 * Told of the state of the connection to the chart data server: a lost connection, a failed
 * attempt to connect and the connection coming back.
 */
public interface ConnectionListener {
    /**
     * The connection is back; data that failed to load is queried again.
     */
    void onConnectionRestored();

    /**
     * @param failedConnections how many attempts to connect failed so far
     */
    void onConnectionLost(int failedConnections);

    void onConnectFailed();
}
