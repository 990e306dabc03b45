package belvalio.chart;

/**
 * The state of one contract row of a template table: whether the row is left out of the template
 * (hidden, its box cleared) and whether the user may change that.
 */
public class ContractRowSettings {
    private boolean m_hidden;
    private boolean m_editable = true;

    public boolean isHidden() {
        return m_hidden;
    }

    /** A row that is not editable keeps its state. */
    public void setHidden(boolean hidden) {
        if (m_editable) {
            m_hidden = hidden;
        }
    }

    public boolean isEditable() {
        return m_editable;
    }

    public void setEditable(boolean editable) {
        m_editable = editable;
    }
}
