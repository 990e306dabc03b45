package belvalio;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Persisted settings of the order wizard panel of the details tab: whether it was open, so that
 * the tab shows it again on the next start.
 */
public class OrderWizardSettings implements DontObfuscate {
    private boolean m_open;

    public boolean isOpen() {
        return m_open;
    }

    public void setOpen(boolean open) {
        m_open = open;
    }

    /** Called after loading; the open flag stands as loaded, so there is nothing to fill. */
    public void initDefaults(AppContext appContext) {
    }
}
