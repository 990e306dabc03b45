package jtable.layout;

/**
 * Column modes of the algo tables.
 */
public class LayoutPreset extends LayoutSource {

    public static final LayoutPreset DEFAULT = new LayoutPreset("DEFAULT", TICKER_MODE);

    protected LayoutPreset(String name, AccountCellEditor like) {
        super(name, like);
    }
}
