package jutils;

import java.io.Serializable;

/** The diagnostic switches kept with the user settings. */
public class Diagnostics implements Serializable {

    private Boolean debugLogging;

    public boolean isDebugLogging() {
        return debugLogging != null && debugLogging.booleanValue();
    }

    public void setDebugLogging(boolean on) {
        debugLogging = Boolean.valueOf(on);
        AdjustmentSettings.debugMode = on;
    }

    /** Fills what the settings file left unset and applies the switches. */
    public void init() {
        if (debugLogging == null) {
            debugLogging = Boolean.valueOf(AdjustmentSettings.isDebug());
        }
        AdjustmentSettings.debugMode = debugLogging.booleanValue();
    }
}
