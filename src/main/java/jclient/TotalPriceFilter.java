package jclient;

/**
 * Chooses the rows that a total row sums price figures of: the data rows of the total's
 * currency whose contract has a price.
 */
class TotalPriceFilter implements jtable.layout.RowFilter {
    private final TotalRow total;

    TotalPriceFilter(TotalRow total) {
        this.total = total;
    }

    public boolean accept(RowType row) {
        return TotalValueFilter.inCurrency(total, row) && PriceMath.isPriceSet(row.getInstrument().getPrice());
    }
}
