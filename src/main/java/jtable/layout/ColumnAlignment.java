package jtable.layout;

/**
 * Column modes of the scale order tables.
 */
public class ColumnAlignment extends LayoutSource {

    public static final ColumnAlignment DEFAULT = new ColumnAlignment("DEFAULT", NONE);

    protected ColumnAlignment(String name, AccountCellEditor like) {
        super(name, like);
    }
}
