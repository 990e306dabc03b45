package jtable.layout;

/**
 * A column mode that an order row table is built with.
 */
public class LayoutConfig extends LayoutSource {

    protected LayoutConfig(String name, AccountCellEditor like) {
        super(name, like);
    }
}
