package com.ib.nia.model.data;

import java.io.Serializable;

/**
 * The stored adjustment of a contract's prices: prices of the contract are multiplied by the
 * factor, then the offset is added, so that they match the basis the models work on.
 */
public class RecordData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final double factor;
    private final double offset;

    public RecordData(double factor, double offset) {
        this.factor = factor;
        this.offset = offset;
    }

    public double getFactor() {
        return factor;
    }

    public double getOffset() {
        return offset;
    }
}
