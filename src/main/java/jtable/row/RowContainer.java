package jtable.row;

/**
 * Row model that holds the rows of a blotter.
 */
public class RowContainer extends RowModel {

    public RowContainer() {
        super();
    }

    public RowContainer(boolean headerFixed) {
        super(headerFixed);
    }
}
