package feature.customerpanel;

import mivalia.DontObfuscate;

/**
 * A persisted item of the customer panel. Its label is the user's own when set, else the item's
 * default label.
 */
public abstract class CustomerItem implements DisplayItem, DontObfuscate {
    private String m_label;

    public String getLabel() {
        return m_label == null || m_label.trim().length() == 0 ? getDefaultLabel() : m_label;
    }

    /**
     * A null or blank label goes back to the default one.
     */
    public void setLabel(String label) {
        m_label = label;
    }

    /**
     * The label shown while the user has set none.
     */
    protected abstract String getDefaultLabel();

    @Override
    public String toString() {
        return getLabel();
    }
}
