/*
 * Holds the start-up login configuration on top of the user and connection state inherited from
 * LoginInfo and LoginDetails. Host, port and SSL choices are not stored here. They are written
 * straight into the shared Endpoint from getConnection, so the login window, the params and the
 * connection all see one value. The host entries decide which settings directories are offered.
 * The boolean fields are plain flags that callers set and read with no further effect here.
 */
package jclient.login;

import java.applet.AppletContext;

import jconnection.Endpoint;

/**
 * Start-up configuration of the login: server host and port, jts and settings directories, the
 * hosts given on the command line and the debug and feature flags read from the ini file.
 */
public class LoginConfig extends LoginInfo {
    /**
     * SSL choice of the login window, written through to the connection settings.
     */
    public class SslSetting {
        /**
         * Writes through to the shared endpoint, so nothing is kept in this object and
         * getConnectionSettings sees the change at once.
         */
        public void setEnabled(boolean enabled) {
            getConnection().setUseSsl(enabled);
        }

        public boolean isEnabled() {
            return getConnection().isUseSsl();
        }
    }

    /**
     * One instance per config with no state of its own, so it always reflects the current
     * endpoint.
     */
    private final SslSetting sslSetting = new SslSetting();
    private AppletContext appletContext;
    private HostEntry[] hosts;
    private boolean remoteSettings;
    private boolean useAnotherEncryption;
    private boolean deepDataDebug;
    private boolean hmdsDebug;
    private boolean outOfBandDebug;
    private boolean betaEnabled;
    private boolean qaEnabled;

    public Endpoint getConnectionSettings() {
        return getConnection();
    }

    public SslSetting getSslSetting() {
        return sslSetting;
    }

    public void setAppletContext(AppletContext appletContext) {
        this.appletContext = appletContext;
    }

    public boolean isApplet() {
        return appletContext != null;
    }

    /**
     * Applies enabled params: the host, and the port when they give one.
     */
    public void setLoginParams(LoginParams params) {
        // Params without a host are skipped, which leaves any earlier host and port in place.
        if (params == null || !params.isEnabled())
            return;
        getConnection().setHost(params.getHost());
        // The host is set first so that a host given without a port still takes effect; with a
        // port, for example "srv:4001", host and port are set together and the earlier port is
        // replaced.
        if (params.getPort() > 0)
            getConnection().setHostAndPort(params.getHost(), params.getPort());
    }

    public void setHostAndPort(String host, int port) {
        getConnection().setHostAndPort(host, port);
    }

    public boolean isHostConfigured() {
        String host = getConnection().getHost();
        // A blank host, or a port of 0 or less, counts as not configured, so a host given without
        // a port still reads as unconfigured.
        return host != null && host.trim().length() > 0 && isRemotePortSet();
    }

    public boolean isRemotePortSet() {
        return getConnection().getRemotePort() > 0;
    }

    public HostEntry[] getHosts() {
        return hosts;
    }

    public void setHosts(HostEntry[] hosts) {
        this.hosts = hosts;
    }

    /**
     * The settings directories to choose from: the hosts, or the settings directory alone.
     */
    public SettingsDir[] getSettingsDirs() {
        // An empty hosts array is treated like none; the fallback entry wraps the settings
        // directory, whose path is null if it was never set.
        if (hosts != null && hosts.length > 0)
            return hosts;
        return new SettingsDir[] {new SettingsDir(getSettingsDir())};
    }

    public boolean hasSettingsDirList() {
        // A single host offers no choice, so a list needs at least two entries.
        return hosts != null && hosts.length > 1;
    }

    public void setRemoteSettings(boolean remoteSettings) {
        this.remoteSettings = remoteSettings;
    }

    public boolean isStoreSettingsOnServer() {
        return remoteSettings;
    }

    public boolean isUseAnotherEncryption() {
        return useAnotherEncryption;
    }

    public void setUseAnotherEncryption(boolean useAnotherEncryption) {
        this.useAnotherEncryption = useAnotherEncryption;
    }

    public boolean isDeepDataDebug() {
        return deepDataDebug;
    }

    public void setDeepDataDebug(boolean deepDataDebug) {
        this.deepDataDebug = deepDataDebug;
    }

    public boolean isHmdsDebug() {
        return hmdsDebug;
    }

    public void setHmdsDebug(boolean hmdsDebug) {
        this.hmdsDebug = hmdsDebug;
    }

    public boolean isOutOfBandDebug() {
        return outOfBandDebug;
    }

    public void setOutOfBandDebug(boolean outOfBandDebug) {
        this.outOfBandDebug = outOfBandDebug;
    }

    public boolean isBetaEnabled() {
        return betaEnabled;
    }

    public void setBetaEnabled(boolean betaEnabled) {
        this.betaEnabled = betaEnabled;
    }

    public boolean isQaEnabled() {
        return qaEnabled;
    }

    public void setQaEnabled(boolean qaEnabled) {
        this.qaEnabled = qaEnabled;
    }
}
