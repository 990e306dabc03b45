package jclient;

/**
 * Chooses the rows that a total row sums the holdings of: the data rows of the total's currency
 * whose contract holds a position.
 */
class HoldingCallback implements jtable.layout.RowFilter {
    private final TotalRow total;

    HoldingCallback(TotalRow total) {
        this.total = total;
    }

    public boolean accept(RowType row) {
        return TotalValueFilter.inCurrency(total, row) && row.getPosition() != 0;
    }
}
