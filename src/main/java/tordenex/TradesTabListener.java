package tordenex;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import trader.common.tag.Tags;

/**
 * Waits for the first rows of a summary panel's trades table, then adds the Trades tab and stops
 * listening, so the tab is added once.
 */
class TradesTabListener implements TableModelListener
{
    final BasketSummaryPanel panel;
    final JTabbedPane tabs;

    TradesTabListener(BasketSummaryPanel panel, JTabbedPane tabs)
    {
        this.panel = panel;
        this.tabs = tabs;
    }

    public void tableChanged(TableModelEvent e)
    {
        if (BasketSummaryPanel.getTradesTable(panel).getRowCount() == 0)
            return;
        BasketSummaryPanel.getTradesTable(panel).getModel().removeTableModelListener(this);
        tabs.addTab(Tags.TRADES.getText(), new JScrollPane(BasketSummaryPanel.getTradesTable(panel)));
    }
}
