package com.ib.jolt.ref.interest;

import java.io.Serializable;

/**
 * A currency by its code, such as "USD"; interest curves and currency rates are kept per
 * currency.
 */
public final class Currency implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String code;

    public Currency(String code) {
        this.code = code.trim().toUpperCase();
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Currency && ((Currency) o).code.equals(code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        return code;
    }
}
