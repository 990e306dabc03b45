package belvalio;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Persisted settings of the option analytics: whether they run, implied volatility display, and
 * which extended scans (volatility up, volatility down, time down) the risk plot draws.
 */
public class AnalyticsSettings implements DontObfuscate {
    public boolean m_deserializeOptionModels;
    public boolean m_showImpVol;

    private boolean m_enabled = true;
    private boolean m_volUp = true;
    private boolean m_volDown = true;
    private boolean m_tDown = true;

    public boolean isEnabled() {
        return m_enabled;
    }

    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }

    public boolean isVolUp() {
        return m_volUp;
    }

    public void setVolUp(boolean volUp) {
        m_volUp = volUp;
    }

    public boolean isVolDown() {
        return m_volDown;
    }

    public void setVolDown(boolean volDown) {
        m_volDown = volDown;
    }

    public boolean isTDown() {
        return m_tDown;
    }

    public void setTDown(boolean tDown) {
        m_tDown = tDown;
    }

    /**
     * Called once the settings are loaded. Every value here is a flag whose field default holds
     * when a file lacks it, so there is nothing to fill; the option models are read only when
     * analytics are enabled.
     */
    public void initDefaults(AppContext appContext) {
        if (!m_enabled) {
            m_deserializeOptionModels = false;
        }
    }
}
