package jtable.layout;

/**
 * Column modes of the order panels.
 */
public class FormatDesc extends LayoutSource {

    public static final FormatDesc DEFAULT = new FormatDesc("DEFAULT", NONE);

    protected FormatDesc(String name, AccountCellEditor like) {
        super(name, like);
    }
}
