package jtable.layout;

/**
 * Column modes of the order pages.
 */
public class TableMode extends LayoutSource {

    public static final TableMode DEFAULT = new TableMode("DEFAULT", NONE);

    public static final TableMode b = new TableMode("b", ORDER_MODE);

    public static final TableMode c = new TableMode("c", TICKER_MODE);

    protected TableMode(String name, AccountCellEditor like) {
        super(name, like);
    }
}
