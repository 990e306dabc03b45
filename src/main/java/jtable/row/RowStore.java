package jtable.row;

/**
 * Row model that priced and table rows are stored in.
 */
public class RowStore extends TableRow {

    public RowStore() {
        super();
    }

    public RowStore(boolean headerFixed) {
        super(headerFixed);
    }
}
