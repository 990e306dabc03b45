package jclient.login;

import jconnection.Endpoint;

/**
 * The part of the login configuration the connection and the settings need: where the server is,
 * the jts and settings directories, and the flags that decide what is traced.
 */
public abstract class LoginDetails implements SideChangeCallback {
    private final Endpoint connection = new Endpoint();
    private boolean internal;
    private boolean debug;
    private boolean serviceDebug;
    private String jtsDirectory;
    private String settingsDir;

    /**
     * Server address and connection settings.
     */
    public Endpoint getConnection() {
        return connection;
    }

    public boolean isInternal() {
        return internal;
    }

    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isServiceDebug() {
        return serviceDebug;
    }

    public void setServiceDebug(boolean serviceDebug) {
        this.serviceDebug = serviceDebug;
    }

    /**
     * Number the settings of this client instance are kept under: its local port.
     */
    public int getClientId() {
        return connection.getLocalPort();
    }

    public String getJtsDirectory() {
        return jtsDirectory;
    }

    public void setJtsDirectory(String jtsDirectory) {
        this.jtsDirectory = jtsDirectory;
    }

    public String getSettingsDir() {
        return settingsDir;
    }

    public void setSettingsDir(String settingsDir) {
        this.settingsDir = settingsDir;
    }

    public String getDirectory() {
        return jtsDirectory;
    }

    /**
     * The settings context is the settings directory.
     */
    public String getContext() {
        return settingsDir;
    }

    public void setContext(String context) {
        setSettingsDir(context);
    }

    public String resolvePath(String filePath) {
        return ConfigureOnDoubleClick.resolve(getContext(), filePath);
    }
}
