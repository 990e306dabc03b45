package com.ib.jolt.ref.price;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A quote of a contract as it is sent to Nia: its prices at one time.
 */
public class Quote extends ContractPrice {

    private static final long serialVersionUID = 1L;

    public Quote(ContractID conid, double bid, double ask, double last, long time, PreferPriceMethod preferPriceMethod) {
        super(conid, bid, ask, last, time, preferPriceMethod);
    }
}
