package belvalio;

import mivalia.DontObfuscate;

/**
 * A persisted on/off configuration item, named by its key and shown as a check box.
 */
public class CheckBoxConfiguration implements DontObfuscate {
    private String m_key;
    private boolean m_selected;

    public CheckBoxConfiguration() {
    }

    public CheckBoxConfiguration(String key, boolean selected) {
        m_key = key;
        m_selected = selected;
    }

    public String getKey() {
        return m_key;
    }

    public boolean isSelected() {
        return m_selected;
    }

    public void setSelected(boolean selected) {
        m_selected = selected;
    }
}
