package feature.dividends;

/**
 * Receives dividend news of a contract. A query for an underlying's dividends answers through
 * onDividends or onFailure; a subscription to a contract's dividends reports through
 * onDividendChanged and onStatusChanged. A listener overrides the kinds it asks for.
 */
public interface DividendsListener {

    /**
     * The dividends of the underlying asked for.
     */
    public default void onDividends(DividendPackage dividends) {
    }

    /**
     * The query could not be answered.
     */
    public default void onFailure() {
    }

    /**
     * The dividends of the subscribed contract changed.
     */
    public default void onDividendChanged(DividendsUpdate update) {
    }

    /**
     * The service reports a problem with the subscribed contract's dividends.
     */
    public default void onStatusChanged(String status) {
    }
}
