package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.CustomizedPriceIf;

/**
 * A subscription to the prices of one contract.
 */
public abstract class ContractPriceListener extends ServiceSubscription {

    private final ContractID contractId;

    public ContractPriceListener(ContractID contractId) {
        this.contractId = contractId;
    }

    public ContractID getContractId() {
        return contractId;
    }

    /**
     * Called with each new price of the contract while the subscription is active.
     */
    public abstract void onPrice(CustomizedPriceIf price);
}
