package feature.permission;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.ConidExchangePair;

/**
 * Answers whether market data of an instrument may be shown to the user of the session.
 */
public class PermissionService {

    private final AppContext context;

    public PermissionService(AppContext context) {
        this.context = context;
    }

    /**
     * Tells the listener, for the pair, whether the session's permissions let it use the
     * instrument: granted where they do, denied with the reason where not.
     */
    public void request(Instrument2 instrument, ConidExchangePair pair, PermissionListener listener) {
        if (context.allows(instrument)) {
            listener.onGranted(pair);
        } else {
            listener.onDenied(pair, "No market data permission for " + (instrument == null ? pair : instrument.getSymbol()));
        }
    }
}
