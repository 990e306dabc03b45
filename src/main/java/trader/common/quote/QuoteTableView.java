package trader.common.quote;

import jcolumn.Layout;

import jtable.layout.LayoutKind;

import trader.common.data.table.ProfilableColumnModel;

/**
 * The table columns of the quote panel: those of its layout that the view kind shows.
 */
public class QuoteTableView extends ProfilableColumnModel
{
    private final QuotePanel panel;

    public QuoteTableView(QuotePanel panel, Layout layout, LayoutKind kind)
    {
        super(layout, kind);
        this.panel = panel;
    }

    public QuotePanel getPanel()
    {
        return panel;
    }
}
