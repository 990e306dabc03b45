package belvalio;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Persisted settings of the order wizard panel of the details tab: whether it was open, so that
 * the tab shows it again on the next start, and whether it follows the selection of a wizard page.
 */
public class OrderWizardSettings implements DontObfuscate {
    private boolean m_open;
    private boolean m_selectionLinked;
    private OrderWizardState m_state;

    public boolean isOpen() {
        return m_open;
    }

    public void setOpen(boolean open) {
        m_open = open;
    }

    /** @return true when the order wizard follows the selection of a wizard page */
    public boolean isSelectionLinked() {
        return m_selectionLinked;
    }

    public void setSelectionLinked(boolean selectionLinked) {
        m_selectionLinked = selectionLinked;
    }

    /** The wizard's last state; null until one is set. */
    public OrderWizardState getState() {
        return m_state;
    }

    public void setState(OrderWizardState state) {
        m_state = state;
    }

    /** Called after loading; the flags stand as loaded, so there is nothing to fill. */
    public void initDefaults(AppContext appContext) {
    }
}
