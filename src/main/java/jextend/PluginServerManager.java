package jextend;

import solleza.HmdsDataManager;

import jutils.AdjustmentSettings;

/**
 * Keeps the plugin server of the client. The plugin server is a program of its own that does not
 * come with the client: unless one has been registered, no server is started and indicator
 * plugins are computed in the client.
 */
public class PluginServerManager {
    private static PluginServer server;
    private static PluginServer available;

    /** The server in use; null while none has been started. */
    public static synchronized PluginServer source() {
        return server;
    }

    public static synchronized boolean isConnected() {
        return server != null && server.isConnected();
    }

    /** Makes a plugin server program known; startServer then uses it. */
    public static synchronized void register(PluginServer pluginServer) {
        available = pluginServer;
    }

    /**
     * Starts the registered server for the chart's contract and connects it; without one this only
     * logs, and source stays null.
     */
    public static synchronized void startServer(int contractId, HmdsDataManager dataManager) {
        if (available == null) {
            AdjustmentSettings.logError("Error: no plugin server installed, can't start one for contract " + contractId);
            return;
        }
        server = available;
        if (!server.isConnected()) {
            server.connect();
        }
    }
}
