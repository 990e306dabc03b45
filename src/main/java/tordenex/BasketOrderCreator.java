package tordenex;

import jclient.OrderCreator;

import trader.order.OrderSource2;

/**
 * Order creator of the basket traders. It keeps the trading tool id of the basket whose order it
 * makes; create makes the one for the hedge of a basket order, which stays with the same basket.
 */
public class BasketOrderCreator extends OrderCreator
{
    private final long toolId;

    protected BasketOrderCreator(long toolId, OrderSource2 source)
    {
        super(source);
        this.toolId = toolId;
    }

    /**
     * @param toolId the trading tool id of the basket, as the basket order carries it
     * @return the creator of a hedge order of the basket
     */
    public static BasketOrderCreator create(long toolId)
    {
        return new BasketOrderCreator(toolId, OrderSource2.BASKET_HEDGE);
    }

    /** The trading tool id of the basket whose order this creator makes */
    public long getToolId()
    {
        return toolId;
    }
}
