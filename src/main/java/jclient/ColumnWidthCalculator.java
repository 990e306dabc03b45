package jclient;

class ColumnWidthCalculator implements jtable.layout.RowWidthProvider {
    private final talrenex.ValueExtractor source;

    public ColumnWidthCalculator(talrenex.ValueExtractor source) {
        this.source = source;
    }

    /**
     * Each width request reads the wrapped source's value of the row unchanged.
     */
    public double getWidth(RowType rowType) {
        return this.source.getValue(rowType);
    }
}
