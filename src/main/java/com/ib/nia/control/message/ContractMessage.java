/*
 * Carries a contract's reference data to Nia; the content below fills the tail of the line the
 * input recorder writes for the message.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractInfo;
import com.ib.nia.control.NamedComponent;

/** The reference data of a contract. */
public class ContractMessage extends ControlMessage {

    private static final long serialVersionUID = 1L;

    private final ContractInfo contract;

    public ContractMessage(long time, NamedComponent sender, ContractInfo contract) {
        super(time, sender);
        this.contract = contract;
    }

    public ContractInfo getContract() {
        return contract;
    }

    /**
     * String.valueOf writes "null" when no contract was given.
     */
    protected String getContent() {
        return String.valueOf(contract);
    }
}
