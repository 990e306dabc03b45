package feature.fx.cell;

import jclient.Instrument2;
import jclient.Order;

/**
 * What an fx order cell is bound to: the pair it quotes, whether it buys or sells, and the order
 * working at it (null for none). The listeners instance stands for no binding at all.
 */
public class OrderData
{
    /**
     * The data of a cell that is bound to nothing; compared by identity.
     */
    public static final OrderData listeners = new OrderData( Instrument2.NONE, false, null );

    private final Instrument2 instrument;
    private final boolean buy;
    private final Order order;

    public OrderData( final Instrument2 instrument, final boolean buy, final Order order )
    {
        this.instrument = instrument == null ? Instrument2.NONE : instrument;
        this.buy = buy;
        this.order = order;
    }

    public Instrument2 getInstrument()
    {
        return instrument;
    }

    public boolean isBuy()
    {
        return buy;
    }

    /**
     * The order working at the cell; null for none.
     */
    public Order getOrder()
    {
        return order;
    }
}
