package jclient;

/** The position of a row, for the sum of the positions that a total row shows. */
class SumGetter implements jtable.layout.RowFunction {
    public double getWidth(RowType row) {
        return row.getInstrument() == null ? Double.MAX_VALUE : row.getPosition();
    }
}
