package solleza.update;

import java.util.logging.Level;

import jclient.Instrument2;

import jutils.ChartLogWriter.DebugArea;
import jutils.DebugLog;

/**
 * The five-second bar routers of one instrument, as a chart adds its routes. The update mode
 * of a chart tells whether only regular trading hours are used.
 */
public class FiveSecRouter extends FiveSecBarRouters {
    /** Update mode of charts that use regular trading hours only. */
    public static final int RTH_ONLY = 1;

    public static boolean isRth(int updateMode) {
        return updateMode == RTH_ONLY;
    }

    public boolean isLimitExceeded(Instrument2 instrument, int show, int tickerId, int updateMode) {
        return isOverLimit(instrument, show, tickerId, isRth(updateMode));
    }

    /**
     * Routes the bars of the request to a router of this show setting; a request that came with
     * an error text is logged with it.
     */
    public FiveSecBarRouter addRoute(Instrument2 instrument, int show, int tickerId, String requestId, String errorText,
            int updateMode) {
        if (errorText != null && errorText.length() > 0) {
            DebugLog.log(DebugArea.UPDATE, Level.FINE, this, "Route with error", requestId, errorText);
        }
        return getOrCreateRouter(instrument, show, tickerId, 0.0, requestId, isRth(updateMode));
    }
}
