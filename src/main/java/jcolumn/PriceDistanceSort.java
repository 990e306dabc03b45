/*
 * The sort key is the price distance for the row's order, taken from one of two calculators
 * depending on the row and instrument.
 */
package jcolumn;

import jclient.Instrument2;
import jclient.RowType;
import jfix.InstrumentType;

class PriceDistanceSort extends jcolumn.sort.NumericRowComparator
{

    @Override
    public double numericKey(RowType rowtype)
    {
        Instrument2 instrument;
        if((instrument = rowtype.getOrder()) == null)
            return Double.MAX_VALUE;
        // combo instruments in a rebalance portfolio use their own distance calculation
        if(instrument.getType() == InstrumentType.COMBO && (rowtype instanceof trader.rebalance.portfolio.PortfolioRow))
            return instrument.getContext().getComboDistance().distance(instrument);
        // Rows without a distance, and computed distances that DoubleUtils rejects, get
        // Double.MAX_VALUE, just like rows without an order.
        if(!rowtype.hasDistance())
            return Double.MAX_VALUE;
        double d = rowtype.getDistanceCalculator().distance(rowtype.getOrder());
        return numeric.DoubleUtils.isValid(d) ? d : Double.MAX_VALUE;
    }
}
