/*
 * Two fixed trading-page column modes; the protected constructor lets subclasses add more, each
 * with its own name.
 */
package jtable.layout;

/**
 * Column modes of the trading pages.
 */
public class TableKind extends LayoutSource {

    public static final TableKind STANDARD = new TableKind("STANDARD", NONE);

    public static final TableKind PENDING = new TableKind("PENDING", ORDER_MODE);

    protected TableKind(String name, AccountCellEditor like) {
        super(name, like);
    }
}
