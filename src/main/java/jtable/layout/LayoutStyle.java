package jtable.layout;

/**
 * Column modes of the blotter tables.
 */
public class LayoutStyle extends LayoutSource {

    public static final LayoutStyle DEFAULT = new LayoutStyle("DEFAULT", NONE);

    protected LayoutStyle(String name, AccountCellEditor like) {
        super(name, like);
    }
}
