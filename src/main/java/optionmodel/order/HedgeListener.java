package optionmodel.order;

import jclient.Instrument2;

/**
 * Told the outcome of a hedge contract lookup.
 */
interface HedgeListener {

    void onUnderlying(Instrument2 hedgeContract);

    void onRejected(String reason);

    void onNoPermission();

    /**
     * A lookup that got no answer in time is a rejection unless the listener tells them apart.
     */
    default void onTimeout() {
        onRejected("Query Timed Out");
    }
}
