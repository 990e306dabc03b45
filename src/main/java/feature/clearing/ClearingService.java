package feature.clearing;

import jalrorio.OrderOptions;

import jclient.Instrument2;

import jfix.InstrumentType;

/**
 * Answers the requests for the clearing rules of an order: the rules an instrument holds, else
 * the session's rules, which are built once from the session's accounts (and filled as the
 * account manager reports them). The callback is told at once.
 */
public class ClearingService
{
    private ClearingRules sessionRules;

    /** The rules of the session's accounts under the default instrument type; made on first use. */
    public synchronized ClearingRules getSessionRules()
    {
        if (sessionRules == null) {
            sessionRules = new AccountEntryFiller();
        }
        return sessionRules;
    }

    /** The rules for an order of the legs: the session's rules. */
    public void requestForOptions(OrderOptions legs, ClearingCallback callback)
    {
        callback.onClearingRules(getSessionRules());
    }

    /** The rules for an order of the capacity, holder and instrument type: the session's rules. */
    public void requestForType(int cap, String holderId, InstrumentType type, ClearingCallback callback)
    {
        callback.onClearingRules(getSessionRules());
    }

    /** The rules the instrument holds; the session's rules where it holds none. */
    public void requestForInstrument(Instrument2 instrument, String path, ClearingCallback callback)
    {
        ClearingRules rules = instrument == null ? null : instrument.getClearingRules();
        callback.onClearingRules(rules != null ? rules : getSessionRules());
    }

    /** The rules of the instrument, as requestForInstrument with no path. */
    public void requestClearing(Instrument2 instrument, ClearingCallback callback)
    {
        requestForInstrument(instrument, null, callback);
    }
}
