package trader.common.quote;

import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

/**
 * Refreshes the rows of a quote table when its layout's dynamic columns change.
 */
class LayoutObserver implements Observer
{
    private final QuoteTable table;

    LayoutObserver(QuoteTable table)
    {
        this.table = table;
    }

    @Override
    public void update(Observable o, Object arg)
    {
        SwingUtilities.invokeLater(new RowRefreshTask(table));
    }
}
