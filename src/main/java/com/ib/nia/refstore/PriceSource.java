package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Where the prices of contracts are read from.
 */
public interface PriceSource {

    /**
     * @return the preferred price of the contract, NaN when there is none
     */
    double getPrice(ContractID conid);
}
