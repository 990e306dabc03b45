package jtable.layout;

/**
 * Column modes of the depth tables: the bid side, the ask side, or both.
 */
public class SideMode extends LayoutSource {

    public static final SideMode a = new SideMode("a", TICKER_MODE);

    public static final SideMode b = new SideMode("b", ORDER_MODE);

    public static final SideMode c = new SideMode("c", NONE);

    protected SideMode(String name, AccountCellEditor like) {
        super(name, like);
    }
}
