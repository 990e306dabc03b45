/*
 * Builds the fixed column set of the chart trader: the bid price, the ask price and the chart area
 * column, added in that order. Each column has its layout cleared to null.
 */
package cybezo.settings;

import jclient.AppContext;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;

import cybezo.hotkey.ChartAreaColumn;

public class ChartTraderColumns extends Columns {
    public ChartTraderColumns(AppContext ctx) {
        Column bidColumn = new BidPriceColumn();
        bidColumn.setLayout((Layout)null);
        add(bidColumn);
        Column askColumn = new AskPriceColumn();
        askColumn.setLayout((Layout)null);
        add(askColumn);
        Column dragColumn = new ChartAreaColumn();
        dragColumn.setLayout((Layout)null);
        add(dragColumn);
    }
}
