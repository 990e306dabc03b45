package belvalio;

import mivalia.DontObfuscate;

/**
 * Persisted smart routing settings. Settings creates it and saves in its place. It holds whether
 * smart routing is enabled.
 */
public class SmartRoutingSettings implements DontObfuscate {

    private boolean m_enabled;

    /** @return true when orders may be routed through the smart router */
    public boolean isEnabled() {
        return m_enabled;
    }

    /** Called after loading; a loaded file keeps its values, so there is nothing to fill. */
    public void initDefaults() {
    }
}
