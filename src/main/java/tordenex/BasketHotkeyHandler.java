package tordenex;

import jclient.AppContext;

import pelbetec.selection.SelectionItem;

import trader.order.OrderSource2;
import trader.tab.BaseTab;

/**
 * Hotkey handler of a page that trades its selection as a basket. It works on its tab as
 * OrderActionHandler does; what a basket hotkey does with the selection is up to the page.
 */
public abstract class BasketHotkeyHandler extends OrderActionHandler
{
    public BasketHotkeyHandler(AppContext context, OrderSource2 source, BaseTab tab)
    {
        super(context, source, tab);
    }

    /**
     * The basket hotkey was pressed on the selected rows.
     *
     * @param selection the selected rows of the page
     * @param isMarket true when the basket goes at market, false when at the page's prices
     */
    public abstract void a(SelectionItem[] selection, boolean isMarket);
}
