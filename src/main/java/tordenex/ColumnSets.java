package tordenex;

import jcolumn.ColumnSet;

/**
 * The column sets of the basket traders: the ticker columns of a basket's contracts and the order
 * columns of its orders. The index trader adds the index's ticker columns.
 */
final class ColumnSets
{
    private static final int[] BASKET_TICKER_IDS = { 0, 1, 2, 14, 15, 43, 4, 5, 7, 8 };
    private static final int[] INDEX_TICKER_IDS = { 0, 1, 2, 14, 15, 43, 4, 5, 7, 8, 57, 58 };
    private static final int[] ORDER_IDS = { 3000, 3010, 3020, 3090, 3130 };

    private static final ColumnSet BASKET = new ColumnSet("Basket Trader", BASKET_TICKER_IDS, ORDER_IDS);
    private static final ColumnSet INDEX = new ColumnSet("Index Trader", INDEX_TICKER_IDS, ORDER_IDS);

    private ColumnSets()
    {
    }

    static ColumnSet basketColumns()
    {
        return BASKET;
    }

    static ColumnSet indexColumns()
    {
        return INDEX;
    }
}
