package jclient;

/** The share of the portfolio's value that a row's position holds, in percent, for a total row. */
class PercentGetter implements jtable.layout.RowFunction {
    public double getWidth(RowType row) {
        return row.getInstrument() == null ? Double.MAX_VALUE : row.getInstrument().getPositionPercent();
    }
}
