package jtable.row;

/**
 * Row model that label rows are created for.
 */
public class RowSource extends RowModel {

    public RowSource() {
        super();
    }

    public RowSource(boolean headerFixed) {
        super(headerFixed);
    }
}
