package com.ib.jolt.ref.contract;

import java.io.Serializable;

/**
 * The id (conid) of a contract, usable as a map key. INVALID_CONID stands for no contract.
 */
public final class ContractID implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final ContractID INVALID_CONID = new ContractID(0);

    private final int conid;

    public ContractID(int conid) {
        this.conid = conid;
    }

    public int getConid() {
        return conid;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ContractID && ((ContractID) o).conid == conid;
    }

    @Override
    public int hashCode() {
        return conid;
    }

    @Override
    public String toString() {
        return String.valueOf(conid);
    }
}
