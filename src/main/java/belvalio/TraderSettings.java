package belvalio;

import feature.oats.config.OatsConfig;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Persisted settings of the trading tools. Settings creates it and saves it in its place; it holds
 * the user's OATS settings.
 */
public class TraderSettings implements DontObfuscate {

    private OatsConfig m_oatsSettings;

    /** The user's OATS settings, made when first asked. */
    public OatsConfig getOatsSettings() {
        if (m_oatsSettings == null) {
            m_oatsSettings = new OatsConfig();
        }
        return m_oatsSettings;
    }

    /** Called after loading; a file without OATS settings gets new ones. */
    public void initDefaults(AppContext appContext) {
        getOatsSettings();
    }
}
