package talrenex;

/**
 * A view of past trading days; activated when the trade days become available.
 */
public interface TradeDaysObserver {

    void activate();
}
