package trader.rebalance.portfolio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.RowType;

import trader.common.data.table.TableCell;

/**
 * The rows of a rebalance portfolio. Its summary cells (PortfolioRowCell) add up one value of
 * every row: a cell registers with the portfolio, which hands it each row in turn.
 */
public class Portfolio {
    private final List rows = new ArrayList();

    /** @param rows the rows of the portfolio (RowType), in table order */
    public Portfolio(List rows) {
        this.rows.addAll(rows);
    }

    /** Hands every row of the portfolio to the cell, in table order. */
    public synchronized void register(TableCell cell) {
        for (Iterator i = rows.iterator(); i.hasNext();) {
            cell.accumulate((RowType) i.next());
        }
    }

    /** The portfolio serves as the subscriber of its own cells. */
    static Portfolio subscriberOf(Portfolio portfolio) {
        return portfolio;
    }
}
