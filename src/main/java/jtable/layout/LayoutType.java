package jtable.layout;

/**
 * Column modes of the order tables.
 */
public class LayoutType extends LayoutSource {

    public static final LayoutType STANDARD = new LayoutType("STANDARD", NONE);

    protected LayoutType(String name, AccountCellEditor like) {
        super(name, like);
    }
}
