package feature.selector;

import mivalia.DontObfuscate;
import mivalia.Xmlable;

/**
 * The stored state of one feature in the settings: its name and whether the user switched it on.
 */
public class Feature implements Xmlable, DontObfuscate {

    private String m_name;
    private boolean m_enabled;

    public Feature() {
    }

    public Feature(String name, boolean enabled) {
        m_name = name;
        m_enabled = enabled;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        m_name = name;
    }

    public boolean isEnabled() {
        return m_enabled;
    }

    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }
}
