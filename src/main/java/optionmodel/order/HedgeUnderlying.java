package optionmodel.order;

import jclient.Instrument2;

/**
 * The contract a hedge request hedges with, and the price it was quoted at when the request was
 * made (Double.MAX_VALUE when none).
 */
public class HedgeUnderlying {

    private final Instrument2 contract;
    private final double price;

    public HedgeUnderlying(Instrument2 contract, double price) {
        this.contract = contract;
        this.price = price;
    }

    public Instrument2 getContract() {
        return contract;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return contract + "@" + price;
    }
}
