package jplugin;

import mivalia.DontObfuscate;

/**
 * Holds the plugin settings: whether indicator plugins run in the plugin server or in the
 * client itself.
 */
public class PluginSettings implements DontObfuscate {
    private Boolean m_pluginServerEnabled;

    /**
     * @return true when indicators are computed by the plugin server. Default value is false
     */
    public boolean isPluginServerEnabled() {
        return m_pluginServerEnabled != null && m_pluginServerEnabled.booleanValue();
    }

    public void setPluginServerEnabled(boolean enabled) {
        m_pluginServerEnabled = Boolean.valueOf(enabled);
    }

    /**
     * Fills only fields still null and so leaves loaded values alone.
     */
    public void initDefaults() {
        if (m_pluginServerEnabled == null) {
            m_pluginServerEnabled = Boolean.FALSE;
        }
    }
}
