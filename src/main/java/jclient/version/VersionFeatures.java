package jclient.version;

import java.util.HashMap;
import java.util.Map;

/**
 * Features switched on or off by the version check, by feature id. A feature never set is off.
 */
public class VersionFeatures {
    private static final Map features = new HashMap();

    public static synchronized void setEnabled(String feature, boolean enabled) {
        features.put(feature, Boolean.valueOf(enabled));
    }

    public static synchronized boolean isEnabled(String feature) {
        Boolean enabled = (Boolean) features.get(feature);
        return enabled != null && enabled.booleanValue();
    }
}
