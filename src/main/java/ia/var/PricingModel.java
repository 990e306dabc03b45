package ia.var;

/** The positions a position tree is built over, by contract id.
 *  A portfolio answers for the positions it holds. */
public interface PricingModel {

    /** True when the model holds a nonzero position in the contract. */
    boolean hasPosition(int conId);

    /** The price of the model's position in the contract; 0.0 when it holds none. */
    double getPrice(Integer conId);
}
