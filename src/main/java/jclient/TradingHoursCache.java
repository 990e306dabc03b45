package jclient;

import java.util.HashMap;
import java.util.Map;

import feature.liquidhours.Accumulator;
import feature.liquidhours.ExchangeHaltWatcher;
import feature.liquidhours.HoursEntry;
import feature.liquidhours.TradingHours;

/**
 * The session's trading hours of instruments: get gives the hours already received (null where
 * none are yet), request asks for them through the instrument's legs (a single contract: its own
 * contract key) and keeps the merged result.
 */
public class TradingHoursCache {

    private final Map hoursByKey = new HashMap();

    /** The hours received for the instrument; null until a request has been answered. */
    public synchronized TradingHours get(Instrument2 instrument) {
        return (TradingHours) hoursByKey.get(new ExchangeHaltWatcher(instrument));
    }

    /** Asks for the instrument's hours; the accumulator gets them once all legs are merged. */
    public void request(Instrument2 instrument, final Accumulator accumulator) {
        final ExchangeHaltWatcher key = new ExchangeHaltWatcher(instrument);
        final HoursEntry relay = new HoursEntry() {
            public void onHoursReady(TradingHours hours) {
                synchronized (TradingHoursCache.this) {
                    hoursByKey.put(key, hours);
                }
                accumulator.onSchedule(hours);
            }
        };
        if (instrument.getLegs() != null) {
            key.subscribe(relay);
            return;
        }
        // A single contract has no legs to merge: its own contract key is asked for, and a
        // failure gives closed hours as for a combination.
        AppContext.getInstance().getHoursManager().request(instrument.getSecurityContract().getContractKey(), new Accumulator() {
            public void onSchedule(TradingHours hours) {
                relay.onHoursReady(hours);
            }

            public void onFailure() {
                relay.onHoursReady(TradingHours.createClosed());
            }
        });
    }
}
