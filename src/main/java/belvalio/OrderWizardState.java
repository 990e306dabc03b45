package belvalio;

import mivalia.DontObfuscate;

/**
 * The last state of the order wizard, kept with its settings: the order default it worked with,
 * by key, so that it is found again after a restart.
 */
public class OrderWizardState implements DontObfuscate {
    private NamedDefaultKey m_defaultKey;

    /**
     * The state with its order default looked up again as the settings' tree of defaults now
     * stands; a default that is no longer there leaves the state without one.
     */
    public OrderWizardState updatedFrom(Settings settings) {
        if (m_defaultKey != null) {
            m_defaultKey.refresh();
            if (!m_defaultKey.isDefaultValid()) {
                m_defaultKey = null;
            }
        }
        return this;
    }
}
