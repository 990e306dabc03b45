package com.ib.nia.model.data;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The record of a contract that the history database keeps: its price adjustment.
 */
public class ContractRecord extends RecordData {

    private static final long serialVersionUID = 1L;

    private final ContractID conid;

    public ContractRecord(ContractID conid, RecordData data) {
        super(data.getFactor(), data.getOffset());
        this.conid = conid;
    }

    public ContractID getConid() {
        return conid;
    }

    /** @return the price on the record's basis: times the factor, plus the offset */
    public double adjustPrice(double price) {
        return price * getFactor() + getOffset();
    }
}
