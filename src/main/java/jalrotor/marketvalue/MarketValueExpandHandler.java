package jalrotor.marketvalue;

import java.util.Collections;
import java.util.List;

import jtable.basic.BasicTable;

/**
 * Expansion rules of the market value table. Each row is the CurrencyPosition of one currency
 * (or the "BASE" total), which holds its values itself and has no rows under it, so no row
 * expands.
 */
class MarketValueExpandHandler implements jtable.expandable.ExpandHandler {
    public boolean isExpandable(BasicTable model, Object row) {
        return false;
    }

    public List getChildren(BasicTable model, Object row) {
        return Collections.EMPTY_LIST;
    }
}
