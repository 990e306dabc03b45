package jclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.env.NiaEnvironment;
import com.ib.nia.histdb.HistDbTool;
import com.ib.nia.refstore.RefData;

import feature.dividends.CandlestickRenderer;
import feature.dividends.Dividend;
import feature.dividends.DividendData;
import feature.dividends.DividendList;
import feature.dividends.DividendPackage;
import feature.dividends.DividendsListener;
import feature.dividends.DividendsUpdate;
import feature.dividends.ObservableDividendSchedule;
import feature.xmlalgo.MapListener;

import jutils.AdjustmentSettings;

/**
 * The session's dividend schedules, one per contract id: a request is answered with the
 * contract's schedule, asked of the server the first time, which tells its listeners each time
 * its dividends are replaced.
 */
public class DividendService {

    private final Map schedules = new HashMap();
    /** The instruments and listeners that wait for the server's answer, by contract id. */
    private final Map pending = new HashMap();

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

    /**
     * Answers with the instrument's schedule, which the server's dividends fill the first time
     * (its listeners hear of them then); fails for no instrument.
     */
    public void requestDividends(Instrument2 instrument, CandlestickRenderer listener) {
        if (instrument == null) {
            listener.onFailure("no contract");
            return;
        }
        ObservableDividendSchedule schedule = getSchedule(instrument.getConid());
        listener.onDividends(schedule);
        if (schedule.getLastUpdate() == 0) {
            request(instrument.getConid(), null, new DividendsListener() {
            });
        }
    }

    /**
     * As the request by contract id, for the instrument, which takes the amount of its next
     * dividend (0 for none) before the listener hears of it; fails for no instrument.
     */
    public void requestDividends(Instrument2 instrument, DividendsListener listener) {
        if (instrument == null) {
            listener.onFailure();
            return;
        }
        request(instrument.getConid(), instrument, listener);
    }

    /**
     * Answers with the dividends of the contract's schedule; while none came, asks the server for
     * them and answers once they come. The type of the contract does not change the answer.
     */
    public void requestDividends(int conid, jfix.InstrumentType type, DividendsListener listener) {
        request(conid, null, listener);
    }

    private void request(final int conid, Instrument2 instrument, DividendsListener listener) {
        ObservableDividendSchedule schedule = getSchedule(conid);
        if (schedule.getLastUpdate() != 0) {
            answer(schedule, instrument, listener, null);
            return;
        }
        Integer key = Integer.valueOf(conid);
        synchronized (this) {
            List waiting = (List) pending.get(key);
            boolean asked = waiting != null;
            if (!asked) {
                waiting = new ArrayList();
                pending.put(key, waiting);
            }
            waiting.add(new Object[] { instrument, listener });
            if (asked) {
                return;
            }
        }
        jfix.BaseRequest request = new jfix.BaseRequest("Dividends") {
            public void writeFields(StringBuffer sb) {
                appendTag(sb, 320, getText());
                appendIntTag(sb, 6008, conid);
            }
        };
        if (!AppContext.getInstance().getRequests().send(request, new MapListener() {
            public void onMap(Map values) {
                onDividends(conid, values);
            }
        })) {
            Map failed = new HashMap();
            failed.put("error", "not connected");
            onDividends(conid, failed);
        }
    }

    /**
     * The server's answer for the contract ({@code yyyyMMdd=label/amount[/note];…}, or an error):
     * the dividends join the history, where the user's own amounts of the contract take the place
     * of those of the same ex-date; they become the schedule, and the waiting listeners hear of it.
     */
    void onDividends(int conid, Map values) {
        String error = (String) values.get("error");
        ObservableDividendSchedule schedule = getSchedule(conid);
        if (error == null) {
            ContractID id = new ContractID(conid);
            HistDbTool history = history();
            Map custom = new HashMap();
            if (RefData.CUSTOM == history.getDividend(id)) {
                List kept = (List) history.getDividends(id).get(RefData.CUSTOM);
                for (int i = 0; kept != null && i < kept.size(); i++) {
                    com.ib.jolt.ref.dividend.Dividend d = (com.ib.jolt.ref.dividend.Dividend) kept.get(i);
                    custom.put(d.getExDate().toYYYYMMDD(), Double.valueOf(d.getAmount()));
                }
            }
            DividendList list = new DividendList();
            for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                String[] parts = ((String) entry.getValue()).split("/");
                DividendData data = new DividendData((String) entry.getKey(), parts[0], Double.parseDouble(parts[1]), parts.length > 2 ? parts[2] : "");
                Dividend dividend = new Dividend(data);
                if (dividend.isValid()) {
                    history.saveDividend(new com.ib.jolt.ref.dividend.Dividend(id, new Expiry(dividend.getExpiry().getDate().getTime()), data.getAmount()), RefData.DEFAULT);
                }
                Double own = (Double) custom.get(data.getExDate());
                list.add(own == null ? dividend : new Dividend(new DividendData(data.getExDate(), data.getLabel(), own.doubleValue(), data.getNote())));
            }
            schedule.setDividends(list, System.currentTimeMillis());
        } else {
            AdjustmentSettings.log("no dividends of " + conid + ": " + error);
        }
        List waiting;
        synchronized (this) {
            waiting = (List) pending.remove(Integer.valueOf(conid));
        }
        for (int i = 0; waiting != null && i < waiting.size(); i++) {
            Object[] asked = (Object[]) waiting.get(i);
            answer(schedule, (Instrument2) asked[0], (DividendsListener) asked[1], error);
        }
    }

    /**
     * The user's amount of the instrument's next dividend: the dividend takes it, and it is kept
     * in the history as the contract's own, so that it stays in place of the server's. False when
     * no next dividend of the contract is known.
     */
    public boolean setCustomDividend(Object source, Instrument2 instrument, double amount) {
        Dividend next = next(getSchedule(instrument.getConid()));
        if (next == null) {
            return false;
        }
        DividendData data = next.getData();
        next.change(source, new DividendData(data.getExDate(), data.getLabel(), amount, data.getNote()));
        ContractID id = new ContractID(instrument.getConid());
        history().saveDividend(new com.ib.jolt.ref.dividend.Dividend(id, new Expiry(next.getExpiry().getDate().getTime()), amount), RefData.CUSTOM);
        history().putDividend(id, RefData.CUSTOM);
        return true;
    }

    private static void answer(final ObservableDividendSchedule schedule, final Instrument2 instrument, final DividendsListener listener, final String error) {
        AdjustmentSettings.runLater(new Runnable() {
            public void run() {
                if (error != null) {
                    listener.onFailure();
                    listener.onStatusChanged(error);
                    return;
                }
                if (instrument != null) {
                    Dividend next = next(schedule);
                    instrument.setDividendAmount(next == null ? 0 : next.getAmount());
                }
                listener.onDividends(new DividendPackage(schedule.getDividendList(), true));
                listener.onDividendChanged(new DividendsUpdate(instrument, schedule.getDividendList()));
            }
        });
    }

    /** The first valid dividend of the schedule, or null. */
    private static Dividend next(ObservableDividendSchedule schedule) {
        DividendList list = schedule.getDividendList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isValid()) {
                return list.get(i);
            }
        }
        return null;
    }

    /** The local history of Nia, kept in the settings directory. */
    private static HistDbTool history() {
        HistDbTool tool = HistDbTool.getInstance();
        if (tool.getDbDirectory() == null && AppContext.getInstance().getSettingsDirectory() != null) {
            NiaEnvironment.getInstance().initialize(AppContext.getInstance().getSettingsDir());
        }
        return tool;
    }
}
