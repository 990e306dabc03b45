/*
 * Sort key for the auction columns: a row with an empty order gets Double.MAX_VALUE, any other row
 * takes its column's getNumericValue, and isReversed returns true.
 */
package jcolumn.auction;

import jclient.Instrument2;
import jclient.RowType;

import jcolumn.sort.NumericRowComparator;

class AuctionColumnSorter extends NumericRowComparator {
    AuctionColumnSorter( AbstractAuctionColumn column) {
        m_column = column;
    }

    @Override
    protected boolean isReversed() {
        return true;
    }

    @Override
    public double numericKey( RowType row) {
        return Instrument2.isEmpty( row.getOrder()) ? Double.MAX_VALUE : m_column.getNumericValue( row);
    }

    private final AbstractAuctionColumn m_column;
}
