package cybezo.hotkey;

import jcolumn.Column;
import jcolumn.ColumnOption;

import ji18n.Language;

/**
 * The chart trader column that stands for the chart area: orders are dragged from it onto the
 * chart. It shows no values of its own.
 */
public class ChartAreaColumn extends Column {
    /** Column id, saved with the layouts. */
    public static final int ID = 3995;

    public ChartAreaColumn() {
        super(ID, 0, (ColumnOption) null);
        m_header = Language.get("Chart");
        m_width = 80;
    }
}
