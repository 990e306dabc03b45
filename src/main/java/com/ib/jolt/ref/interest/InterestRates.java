package com.ib.jolt.ref.interest;

/**
 * The interest rates received for a currency. Built from the currency alone it holds no rate
 * yet.
 */
public class InterestRates extends InterestCurve {

    private static final long serialVersionUID = 1L;

    public InterestRates(Currency currency) {
        super(currency);
    }
}
