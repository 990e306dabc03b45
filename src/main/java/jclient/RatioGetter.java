package jclient;

/** The last price of a row's contract over its close, for a total row; Double.MAX_VALUE without both. */
class RatioGetter implements jtable.layout.RowFunction {
    public double getWidth(RowType row) {
        Instrument2 instrument = row.getInstrument();
        if (instrument == null) {
            return Double.MAX_VALUE;
        }
        PriceMath data = instrument.getPriceMath();
        return data.hasLast() && data.hasClose() && data.getClose() != 0 ? data.getLast() / data.getClose() : Double.MAX_VALUE;
    }
}
