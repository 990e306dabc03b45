package jclient;

/**
 *  clears the market data maps when the request completes
 */
class ToggleCallback implements jutils.RequestCallback {
    final MarketDataChecker owner;

    ToggleCallback(MarketDataChecker aChecker) {
        owner = aChecker;
    }

    /**
     * erase market data maps after the request
     */
    public void onComplete(jutils.Request request) {
        // Passes true on every completion, whatever the request's outcome.
        owner.cleanMarketDataMaps(true);
    }
}
