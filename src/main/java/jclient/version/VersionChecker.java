package jclient.version;

import jutils.AdjustmentSettings;

/**
 * Version check of the login window. There is no update server here: a check that is switched
 * on logs the running version and finds no newer one.
 */
public class VersionChecker {
    private final boolean enabled;
    private boolean checked;

    public VersionChecker(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public synchronized boolean isChecked() {
        return checked;
    }

    /**
     * Runs the check once per login window when it is switched on.
     */
    public synchronized void check() {
        if (!enabled || checked)
            return;
        checked = true;
        String version = VersionChecker.class.getPackage() == null ? null
                : VersionChecker.class.getPackage().getImplementationVersion();
        AdjustmentSettings.logInfo("Version check: running " + (version == null ? "development build" : version)
                + ", no update server configured");
    }
}
