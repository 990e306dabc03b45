package trader.common.data.table;

import javax.swing.JComponent;

/**
 * A tab that hosts a table; its scroll pane is the component the tab shows.
 */
public interface TableHost
{
    JComponent getScrollPane();
}
