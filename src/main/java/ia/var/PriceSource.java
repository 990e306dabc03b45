package ia.var;

/** Prices of contracts for the VaR methods, by contract id.
 *  Double.MAX_VALUE means no price. */
public interface PriceSource {

    /** The price at the current price. */
    double getPrice(int conId);

    /** The price the contract's curve gives for the shifted underlying value. */
    double priceAt(int conId, double shiftValue);

    double getDelta(int conId);

    double getCurrentPrice(int conId);

    /** The weight of one unit of the contract, for positions whose contract gives none. */
    double getFallbackWeight(int conId);
}
