package jclient;

import feature.permission.PermissionListener;

import jfix.ConidExchangePair;

/**
 * Answers whether the market data of an instrument may be shown to the user: not while the
 * session's permissions restrict the instrument.
 */
public class PermissionRequests {

    private final AppContext context;

    PermissionRequests(AppContext context) {
        this.context = context;
    }

    /** Tells the listener, for the pair of the instrument, whether its data is granted. */
    public void request(Instrument2 instrument, ConidExchangePair pair, PermissionListener listener) {
        if (instrument == null || instrument.isRestricted() || !context.allows(instrument)) {
            listener.onDenied(pair, "market data not permitted");
        } else {
            listener.onGranted(pair);
        }
    }
}
