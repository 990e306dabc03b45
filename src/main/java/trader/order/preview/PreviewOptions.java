package trader.order.preview;

/**
 * How the fields of an order preview are shown; see PreviewContext.
 */
public class PreviewOptions extends PreviewContext {

    public PreviewOptions(boolean showEmpty) {
        super(showEmpty);
    }
}
