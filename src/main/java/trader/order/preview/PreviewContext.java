package trader.order.preview;

/**
 * How the rows of a preview panel are shown: whether a field that holds no value still gets its
 * row.
 */
public class PreviewContext {
    private final boolean showEmpty;

    public PreviewContext(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public boolean isShowEmpty() {
        return showEmpty;
    }
}
