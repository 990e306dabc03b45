package jclient;

class ColumnWidthCalculator implements jtable.layout.RowWidthProvider {
    private final talrenex.RowWidthSource source;

    public ColumnWidthCalculator(talrenex.RowWidthSource source) {
        this.source = source;
    }

    /**
     * Each width request goes to the wrapped source unchanged.
     */
    public double getWidth(RowType rowType) {
        return this.source.getWidth(rowType);
    }
}
