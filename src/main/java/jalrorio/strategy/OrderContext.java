package jalrorio.strategy;

import elrelin.Contract;

/**
 * A combination being built by a strategy: its leg contracts with their ratios and ids, the side
 * of its stock leg, and how it submits itself as an order.
 */
public interface OrderContext {

    /** The leg contracts, in the strategy's order (a stock strategy has the stock first). */
    Contract[] getLegs();

    /** The ratio of each leg, index for index with getLegs; strategies set them in place. */
    int[] getRatios();

    /** The contract id of each leg. */
    int[] getLegIds();

    /** 1 buys the stock leg, 2 sells it. */
    void setStockSide(int side);

    /**
     * Submits the combination as an order from the given panel, with the order form's order and
     * price; transmit sends it at once.
     */
    void submit(Object panel, Object order, Object price, boolean transmit);
}
