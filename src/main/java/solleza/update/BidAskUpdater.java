package solleza.update;

import jclient.Instrument2;

import solleza.HmdsSession;
import solleza.data.HighLowDataSeriesBidAsk;

/**
 * Adds the bid and ask bars of the router of the bid/ask kind to a bid/ask series.
 */
public class BidAskUpdater extends HighLowUpdater {
    /** The show setting of bid and ask bars: the id of the bid/ask kind. */
    public static final int BID_ASK_SHOW = 2;

    public BidAskUpdater(HmdsSession session, Instrument2 instrument, HighLowDataSeriesBidAsk series) {
        super(session, instrument, series, null, BID_ASK_SHOW);
    }
}
