package com.ib.jolt.ref;

import java.io.Serializable;

/**
 * Names a history that Nia keeps, such as the volatility history of a contract; the histories of
 * the history database are stored and found under this name.
 */
public final class HistoryRef implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;

    public HistoryRef(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HistoryRef && ((HistoryRef) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
