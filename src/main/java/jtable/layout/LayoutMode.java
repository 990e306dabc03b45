package jtable.layout;

/**
 * Column modes of the quote tables.
 */
public class LayoutMode extends LayoutSource {

    public static final LayoutMode STANDARD = new LayoutMode("STANDARD", NONE);

    protected LayoutMode(String name, AccountCellEditor like) {
        super(name, like);
    }
}
