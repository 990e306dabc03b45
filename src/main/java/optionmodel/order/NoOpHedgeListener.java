package optionmodel.order;

import jclient.Instrument2;

/**
 * dummy hedge listener that ignores the result and all errors
 * by not doing anything
 */
class NoOpHedgeListener implements HedgeListener {
    /**
     * Nothing is recorded, so a caller has no result to read back.
     */
    public void onUnderlying(Instrument2 ic) {
    }

    public void onRejected(String reason) {
    }

    public void onNoPermission() {
    }
}
