package com.ib.jolt.ref.time;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The time reference of one underlying: its expiries, each with the value that stands for it (the
 * expiry a model uses for it), in expiry order.
 */
public class TimeRef implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final List<ExpiryEntry> entries;

    public TimeRef(String name, List<ExpiryEntry> entries) {
        this.name = name;
        List<ExpiryEntry> sorted = new ArrayList<ExpiryEntry>(entries);
        Collections.sort(sorted, new Comparator<ExpiryEntry>() {
            public int compare(ExpiryEntry a, ExpiryEntry b) {
                return a.getKey().compareTo(b.getKey());
            }
        });
        this.entries = Collections.unmodifiableList(sorted);
    }

    /** @return the name of the underlying */
    public String getName() {
        return name;
    }

    /** @return the entries, in expiry order */
    public List<ExpiryEntry> getEntries() {
        return entries;
    }

    @Override
    public String toString() {
        return name;
    }
}
