package jclient;

/** The price of a row's contract, for a total row. */
class PriceGetter implements jtable.layout.RowFunction {
    public double getWidth(RowType row) {
        Instrument2 instrument = row.getInstrument();
        return instrument == null || !PriceMath.isPriceSet(instrument.getPrice()) ? Double.MAX_VALUE : instrument.getPrice();
    }
}
