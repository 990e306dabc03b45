package trader.common.order;

import jclient.Order;

import trader.order.OrderSource2;

/**
 * The base of the order filters of views: it names the source of the orders it handles and may
 * pass the orders it accepts on to a further filter. Subclasses decide in accepts.
 */
public abstract class OrderHandlerBase implements OrderFilter
{
    private final OrderSource2 source;

    private final OrderFilter next;

    protected OrderHandlerBase(OrderSource2 source, OrderFilter next)
    {
        this.source = source;
        this.next = next;
    }

    public OrderSource2 getSource()
    {
        return source;
    }

    public abstract boolean accepts(Order order);

    /** Accepted by this filter and by the next one, where there is one. */
    @Override
    public final boolean accept(Order order)
    {
        return accepts(order) && (next == null || next.accept(order));
    }
}
