package trader.action.rfq;

/**
 * A page or component that offers the request for quote action for what is selected in it.
 */
public interface RfqSource {
    RfqAction getRfqAction();
}
