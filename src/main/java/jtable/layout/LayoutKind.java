package jtable.layout;

/**
 * Column modes of the quote views.
 */
public class LayoutKind extends LayoutSource {

    public static final LayoutKind DEFAULT_KIND = new LayoutKind("DEFAULT_KIND", NONE);

    protected LayoutKind(String name, AccountCellEditor like) {
        super(name, like);
    }
}
