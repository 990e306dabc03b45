package jtable.layout;

/**
 * Column modes of the quote views: a quote strip shows the ticker columns of its layout.
 */
public class LayoutKind extends LayoutSource {

    public static final LayoutKind DEFAULT_KIND = new LayoutKind("DEFAULT_KIND", TICKER_MODE);

    protected LayoutKind(String name, AccountCellEditor like) {
        super(name, like);
    }
}
