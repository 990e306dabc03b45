package jmarketrules;

/**
 * Brings prices of one contract into one form, so that prices from different sources compare.
 */
public interface PriceRules {
    /** The price on the contract's steps. */
    double normalize(double price);
}
