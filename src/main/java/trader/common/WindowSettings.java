package trader.common;

import java.awt.Rectangle;

import jclient.Instrument2;
import jclient.OrderFactory;

import belvalio.WindowGroup;

/**
 * What a window of a window controller opens with: its place, the instrument it shows, the order
 * factory its orders are made with (none where null) and the window group it joins.
 */
public class WindowSettings extends WindowPlacement
{
    private final Instrument2 instrument;

    private final OrderFactory orderFactory;

    private final WindowGroup group;

    public WindowSettings(Rectangle bounds, Instrument2 instrument, OrderFactory orderFactory, WindowGroup group)
    {
        super(bounds);
        this.instrument = instrument;
        this.orderFactory = orderFactory;
        this.group = group == null ? WindowGroup.GROUP_NONE : group;
    }

    public Instrument2 getInstrument()
    {
        return instrument;
    }

    public OrderFactory getOrderFactory()
    {
        return orderFactory;
    }

    public WindowGroup getGroup()
    {
        return group;
    }
}
