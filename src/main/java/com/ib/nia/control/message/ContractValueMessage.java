/*
 * Carries one number for one contract, both fixed at construction; the pair, joined by "=", ends
 * the recorded line of the message.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.NamedComponent;

/** A value of a contract, such as its mark price. */
public class ContractValueMessage extends ControlMessage {

    private static final long serialVersionUID = 1L;

    private final ContractID contract;
    private final double value;

    public ContractValueMessage(long time, NamedComponent sender, ContractID contract, double value) {
        super(time, sender);
        this.contract = contract;
        this.value = value;
    }

    public ContractID getContract() {
        return contract;
    }

    public double getValue() {
        return value;
    }

    /**
     * A value of 2.5 gives "=2.5" after the contract's text, and NaN prints as "NaN".
     */
    protected String getContent() {
        return contract + "=" + value;
    }
}
