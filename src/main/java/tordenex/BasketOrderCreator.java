package tordenex;

import belvalio.BasketConfig;
import belvalio.OrderDefault;
import belvalio.OrderDefaultSet;

import jclient.OrderCreator;
import jclient.PriceType;

import trader.order.OrderSource2;

/**
 * Order creator of the basket traders. It keeps the trading tool id of the basket whose order it
 * makes, and the basket line the order is for; create makes the one for the hedge of a basket
 * order, which stays with the same basket. Each creator has an id of its own, under which the
 * basket registers the order it makes.
 */
public class BasketOrderCreator extends OrderCreator
{
    private static long nextId = 1;

    private final long toolId;
    private final Long orderId;
    /** The basket line the order is made for, null for a hedge */
    private final BasketLine security;

    protected BasketOrderCreator(long toolId, OrderSource2 source)
    {
        this(toolId, source, null);
    }

    private BasketOrderCreator(long toolId, OrderSource2 source, BasketLine security)
    {
        super(source);
        this.toolId = toolId;
        this.security = security;
        synchronized (BasketOrderCreator.class)
        {
            orderId = Long.valueOf(nextId++);
        }
    }

    /**
     * The creator of the order of a basket line: a basket market order of the size that the order
     * defaults of the line's type and symbol give, transmitted when placed only if the basket's
     * config says so.
     */
    BasketOrderCreator(AbstractBasketTrader basket, BasketLine security, BasketConfig config, OrderDefaultSet rules)
    {
        this(basket.toolId, OrderSource2.BASKET, security);
        OrderDefault defaults = rules.findDefaultFor(security.getSecType(), security.getValue());
        if (defaults != null)
        {
            setOrderDefaults(defaults);
            setSize(defaults.getDefaultSize());
        }
        // a market order unless the line gives its price (setPrice)
        setOrderType(syvivio.OrderTypes.MARKET);
        setTransmit(config.isTransmit());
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

    /** The id the basket registers the creator's order under */
    public Long getOrderId()
    {
        return orderId;
    }

    /** The basket line the order is made for, null for a hedge */
    BasketLine getSecurity()
    {
        return security;
    }

    /**
     * The order is a limit order at this price itself; a line without a price (0) stays a market
     * order
     */
    public void setPrice(double price)
    {
        if (price <= 0)
            return;
        setOrderType(syvivio.OrderTypes.LIMIT);
        setLmtPriceType(PriceType.ABSOLUTE);
        setLimitPrice(price);
    }
}
