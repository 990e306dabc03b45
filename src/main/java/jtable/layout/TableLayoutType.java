/*
 * Three fixed column modes for user-laid-out tables, each built from its name and an inherited
 * constant: NONE, TICKER_MODE or ALTERNATE.
 */
package jtable.layout;

/**
 * Column modes of the tables the user lays out.
 */
public class TableLayoutType extends LayoutSource {

    public static final TableLayoutType DEFAULT = new TableLayoutType("DEFAULT", NONE);

    public static final TableLayoutType SIMPLE = new TableLayoutType("SIMPLE", TICKER_MODE);

    public static final TableLayoutType CUSTOM = new TableLayoutType("CUSTOM", ALTERNATE);

    /**
     * Protected, so only subclasses can define further modes.
     */
    protected TableLayoutType(String name, AccountCellEditor like) {
        super(name, like);
    }
}
