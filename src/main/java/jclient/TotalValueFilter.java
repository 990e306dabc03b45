package jclient;

/**
 * Chooses the rows that a total row sums: the ticker rows (not their orders) with a contract in the total's
 * currency (its caption).
 */
class TotalValueFilter implements jtable.layout.RowFilter {
    private final TotalRow total;

    TotalValueFilter(TotalRow total) {
        this.total = total;
    }

    public boolean accept(RowType row) {
        return inCurrency(total, row);
    }

    static boolean inCurrency(TotalRow total, RowType row) {
        return row.isTickerRow() && row.getInstrument() != null
            && row.getInstrument().getCurrency().equals(total.getCaption());
    }
}
