package feature.selector;

import java.util.Date;

import mivalia.DontObfuscate;
import mivalia.Xmlable;

/**
 * When a feature, or the feature selector dialog itself, was last used.
 */
public class FeatureUsage implements Xmlable, DontObfuscate {

    private String m_name;
    private Date m_lastUsed;

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        m_name = name;
    }

    public Date getLastUsed() {
        return m_lastUsed;
    }

    public void setLastUsed(Date lastUsed) {
        m_lastUsed = lastUsed;
    }
}
