package com.ib.nia.service;

import java.io.Serializable;
import java.util.SortedMap;
import java.util.TreeMap;

import com.ib.jolt.ref.HistoryRef;

/**
 * A history as it stood at one time: the values of the referenced history by their times. The
 * history database keeps one per reference and time.
 */
public class HistoryService implements Serializable {

    private static final long serialVersionUID = 1L;

    private final HistoryRef ref;
    private final long time;
    private final TreeMap<Long, Double> values = new TreeMap<Long, Double>();

    public HistoryService(HistoryRef ref, long time) {
        this.ref = ref;
        this.time = time;
    }

    public HistoryRef getRef() {
        return ref;
    }

    /** @return the time the history stood at, in ms */
    public long getTime() {
        return time;
    }

    public synchronized void addValue(long time, double value) {
        values.put(time, value);
    }

    /** @return the values by time, ascending; a copy */
    public synchronized SortedMap<Long, Double> getValues() {
        return new TreeMap<Long, Double>(values);
    }
}
