package com.ib.jolt.ref.price;

/**
 * A price of a contract as it is handed to the listeners of the contract.
 */
public interface CustomizedPriceIf {

    /**
     * @return the price to work with, NaN when there is none
     */
    double getPrice();
}
