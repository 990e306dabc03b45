package feature.configure.data_holders.layout;

import jcolumn.Layout;

/**
 * A layout opened for configuration, with the column sets that the configuration may touch: the
 * ticker columns of the primary rows and the order columns of the secondary rows. A column scope
 * selects one of them (see jcolumn.ColumnScope).
 */
public class LayoutConfiguration {

    private final Layout m_layout;
    private final boolean m_tickerColumns;
    private final boolean m_orderColumns;

    /**
     * @param layout the layout that edits are applied to
     * @param tickerColumns whether the ticker columns may be configured
     * @param orderColumns whether the order columns may be configured
     */
    public LayoutConfiguration(Layout layout, boolean tickerColumns, boolean orderColumns) {
        m_layout = layout;
        m_tickerColumns = tickerColumns;
        m_orderColumns = orderColumns;
    }

    public Layout getLayout() {
        return m_layout;
    }

    public boolean hasTickerColumns() {
        return m_tickerColumns;
    }

    public boolean hasOrderColumns() {
        return m_orderColumns;
    }

    /** The ticker columns of the layout; the columns are null when they may not be configured. */
    public LayoutSelection selectTickerColumns() {
        return new LayoutSelection(m_layout, m_tickerColumns ? m_layout.getTickerColumns() : null);
    }

    /** The order columns of the layout; the columns are null when they may not be configured. */
    public LayoutSelection selectOrderColumns() {
        return new LayoutSelection(m_layout, m_orderColumns ? m_layout.getOrderColumns() : null);
    }
}
