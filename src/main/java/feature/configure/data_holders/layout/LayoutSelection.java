package feature.configure.data_holders.layout;

import jcolumn.Columns;
import jcolumn.Layout;

/**
 * One column set of a layout under configuration, with the layout it belongs to.
 */
public class LayoutSelection {

    private final Layout m_layout;
    private final Columns m_columns;

    public LayoutSelection(Layout layout, Columns columns) {
        m_layout = layout;
        m_columns = columns;
    }

    public Layout getLayout() {
        return m_layout;
    }

    /** The selected columns; null when the configuration leaves them out. */
    public Columns getColumns() {
        return m_columns;
    }
}
