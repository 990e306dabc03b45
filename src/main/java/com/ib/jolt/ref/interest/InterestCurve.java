package com.ib.jolt.ref.interest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import com.ib.jolt.ref.time.Expiry;

/**
 * The interest rates of one currency by expiry, kept in ascending expiry order.
 */
public class InterestCurve implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Currency currency;
    private final TreeMap<Expiry, Double> rates = new TreeMap<Expiry, Double>();

    public InterestCurve(Currency currency) {
        this.currency = currency;
    }

    public Currency getCurrency() {
        return currency;
    }

    /** @return the expiries that have a rate, ascending; a copy */
    public synchronized List<Expiry> getExpiries() {
        return new ArrayList<Expiry>(rates.keySet());
    }

    /** @return the rate at the expiry, or null when it has none */
    public synchronized Double getRate(Expiry expiry) {
        return rates.get(expiry);
    }

    public synchronized void setRate(Expiry expiry, Double rate) {
        rates.put(expiry, rate);
    }

    public synchronized void removeRate(Expiry expiry) {
        rates.remove(expiry);
    }

    @Override
    public synchronized String toString() {
        return currency + " " + rates;
    }
}
