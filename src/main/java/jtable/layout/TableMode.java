package jtable.layout;

/**
 * Column modes of the order pages.
 */
public class TableMode extends LayoutSource implements mivalia.IReadResolvable {

    public static final TableMode DEFAULT = new TableMode("DEFAULT", NONE);

    public static final TableMode b = new TableMode("b", ORDER_MODE);

    public static final TableMode c = new TableMode("c", TICKER_MODE);

    /** For the settings file, which keeps the name; readResolve gives the mode of that name. */
    private TableMode() {
        super(null, NONE);
    }

    public Object readResolve() {
        TableMode[] modes = { DEFAULT, b, c };
        for (int i = 0; i < modes.length; i++) {
            if (modes[i].toString().equals(toString())) {
                return modes[i];
            }
        }
        return this;
    }

    protected TableMode(String name, AccountCellEditor like) {
        super(name, like);
    }
}
