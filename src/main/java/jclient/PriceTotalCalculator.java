package jclient;

/**
 * The market value of a row's position (position, price and multiplier), for the position value
 * that a total row sums; Double.MAX_VALUE while the price is unknown.
 */
class PriceTotalCalculator implements jtable.layout.RowWidthProvider {
    private final TotalRow total;

    PriceTotalCalculator(TotalRow total) {
        this.total = total;
    }

    public double getWidth(RowType row) {
        Instrument2 instrument = row.getInstrument();
        if (instrument == null || row == total || !PriceMath.isPriceSet(instrument.getPrice())) {
            return Double.MAX_VALUE;
        }
        return instrument.getValue();
    }
}
