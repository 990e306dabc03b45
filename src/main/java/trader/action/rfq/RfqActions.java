package trader.action.rfq;

/**
 * The request for quote action that the trading pages share.
 */
public final class RfqActions {

    private static final RfqAction DEFAULT = new RfqAction();

    private RfqActions() {
    }

    public static RfqAction getDefault() {
        return DEFAULT;
    }
}
