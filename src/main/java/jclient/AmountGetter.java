package jclient;

/** The market value of a row's position, for a total row. */
class AmountGetter implements jtable.layout.RowFunction {
    public double getWidth(RowType row) {
        Instrument2 instrument = row.getInstrument();
        return instrument == null || !PriceMath.isPriceSet(instrument.getPrice()) ? Double.MAX_VALUE : instrument.getValue();
    }
}
