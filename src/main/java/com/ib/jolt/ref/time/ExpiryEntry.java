package com.ib.jolt.ref.time;

import java.io.Serializable;

/**
 * One point of a series by expiry: the expiry and the value at it.
 */
public final class ExpiryEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Expiry key;
    private final Object value;

    public ExpiryEntry(Expiry key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Expiry getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
