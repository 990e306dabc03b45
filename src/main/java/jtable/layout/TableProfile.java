package jtable.layout;

/**
 * A column mode that an order tab's table is built with.
 */
public class TableProfile extends LayoutSource {

    protected TableProfile(String name, AccountCellEditor like) {
        super(name, like);
    }
}
