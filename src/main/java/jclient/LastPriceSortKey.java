/*
 * Sort and value key that gives each row a rounded value computed from its instrument and its
 * record detail. Rows without a value get Double.MAX_VALUE, which sorts after every real value in
 * ascending order.
 */
package jclient;

import jcolumn.summary.PnLColumn;
import talrenex.SortValueProvider;
import talrenex.ValueExtractor;
import jtable.row.AccountPriceSource;

class LastPriceSortKey implements SortValueProvider, ValueExtractor {
    LastPriceSortKey() {
    }

    @Override
    public double valueFor(RowType row) {
        boolean flag = AppContext.flowFlag;
        // Summary rows, and rows whose format is not valid for their instrument, both get
        // Double.MAX_VALUE instead of a computed value.
        int value = PnLColumn.isSummaryRow(row) ? 1 : 0;
        if (!flag) {
            if (value != 0) {
                return Double.MAX_VALUE;
            }
            AccountPriceSource format = row.getRowFormat();
            Instrument2 contract = row.getOrder();
            if (flag) {
                return format.computeValueRounded(contract, row.getRecord().getDetail());
            }
            value = format.isValid(contract) ? 1 : 0;
        }
        if (value != 0) {
            AccountPriceSource format2 = row.getRowFormat();
            Instrument2 contract2 = row.getOrder();
            // Passes the instrument object itself, while MarketPriceSortKey passes only its conid.
            return format2.computeValueRounded(contract2, row.getRecord().getDetail());
        }
        return Double.MAX_VALUE;
    }

    /** The same value, read as a figure of the row (for totals and percentages). */
    public double getValue(RowType row) {
        return valueFor(row);
    }
}
