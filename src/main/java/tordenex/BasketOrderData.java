package tordenex;

import jclient.OrderData;

import jtable.layout.TableLayoutType;

/**
 * The page of a basket trader: its rows are the BasketRows of the basket's entries, the table of
 * the trader's window shows them. The rows come from the basket, so no row of this page is picked
 * as the instrument of another window's order.
 */
public class BasketOrderData extends OrderData
{
    private final AbstractBasketTrader trader;

    public BasketOrderData(AbstractBasketTrader trader)
    {
        super(trader.getColumnSet().createLayout(), TableLayoutType.DEFAULT, true);
        this.trader = trader;
    }

    /** Shows the rows again */
    public void refresh()
    {
        fireTableDataChanged();
    }

    /** The trader whose basket the page shows */
    public AbstractBasketTrader getTrader()
    {
        return trader;
    }
}
