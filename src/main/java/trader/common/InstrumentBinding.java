package trader.common;

import java.util.Set;

import jclient.Instrument2;
import jclient.ResultCallback;

/**
 * Binds a view to an instrument: subscribes the given price feeds and update types, and reports
 * the result to the callback.
 */
public interface InstrumentBinding
{
    void bind(Instrument2 instrument, Set priceFeeds, Set updateTypes, ResultCallback callback);
}
