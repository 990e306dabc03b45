package jclient;

import java.util.HashMap;
import java.util.Map;

import feature.dividends.CandlestickRenderer;
import feature.dividends.DividendPackage;
import feature.dividends.DividendsListener;
import feature.dividends.ObservableDividendSchedule;

/**
 * The session's dividend schedules, one per contract id: a request is answered with the
 * contract's schedule, which tells its listeners each time its dividends are replaced.
 */
public class DividendService {

    private final Map schedules = new HashMap();

    /** The schedule of the contract; made empty on first use. */
    public synchronized ObservableDividendSchedule getSchedule(int conid) {
        Integer key = Integer.valueOf(conid);
        ObservableDividendSchedule schedule = (ObservableDividendSchedule) schedules.get(key);
        if (schedule == null) {
            schedule = new ObservableDividendSchedule();
            schedules.put(key, schedule);
        }
        return schedule;
    }

    /** Answers with the instrument's schedule; fails for no instrument. */
    public void requestDividends(Instrument2 instrument, CandlestickRenderer listener) {
        if (instrument == null) {
            listener.onFailure("no contract");
            return;
        }
        listener.onDividends(getSchedule(instrument.getConid()));
    }

    /** As the request by contract id and type, for the instrument; fails for no instrument. */
    public void requestDividends(Instrument2 instrument, DividendsListener listener) {
        if (instrument == null) {
            listener.onFailure();
            return;
        }
        requestDividends(instrument.getConid(), instrument.getType(), listener);
    }

    /**
     * Answers with the dividends of the contract's schedule; fails while none were set on it.
     * The type of the contract does not change the answer.
     */
    public void requestDividends(int conid, jfix.InstrumentType type, DividendsListener listener) {
        ObservableDividendSchedule schedule = getSchedule(conid);
        if (schedule.getLastUpdate() == 0) {
            listener.onFailure();
        } else {
            listener.onDividends(new DividendPackage(schedule.getDividendList(), true));
        }
    }
}
