package feature.dividends;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import optionmodel.ContractKey;

/**
 * One dated amount of the option model: a dividend, or a term of an interest rate curve (then
 * the amount is the rate). The values can be changed by the user; listeners hear of each change.
 */
public class Dividend {
    private DividendData data;
    private ContractKey expiry;
    private final List<DividendChangeListener> listeners = new ArrayList<DividendChangeListener>();

    public Dividend(DividendData data) {
        setValues(data);
    }

    private void setValues(DividendData data) {
        this.data = data;
        ContractKey key;
        try {
            key = new ContractKey(data.getExDate());
        } catch (ParseException e) {
            key = null;
        }
        this.expiry = key;
    }

    public DividendData getData() {
        return data;
    }

    /**
     * The ex-date, or null when the date sent cannot be read.
     */
    public ContractKey getExpiry() {
        return expiry;
    }

    public String getLabel() {
        return data.getLabel();
    }

    public double getAmount() {
        return data.getAmount();
    }

    public String getNote() {
        return data.getNote();
    }

    /**
     * The amount taken as a rate, moved by the given shock.
     */
    public double getRate(double shock) {
        return data.getAmount() + shock;
    }

    /**
     * Valid when it has a readable date and a set amount.
     */
    public boolean isValid() {
        return expiry != null && data.getAmount() != Double.MAX_VALUE;
    }

    /**
     * Replaces the values and tells the listeners; source is who made the change.
     */
    public void change(Object source, DividendData newData) {
        setValues(newData);
        DividendChangeListener[] copy;
        synchronized (listeners) {
            copy = listeners.toArray(new DividendChangeListener[listeners.size()]);
        }
        EventObject event = new EventObject(source);
        for (int i = 0; i < copy.length; i++) {
            copy[i].dividendChanged(event);
        }
    }

    public void addChangeListener(DividendChangeListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeChangeListener(DividendChangeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public String toString() {
        return "Dividend[" + data + "]";
    }
}
