package feature.fx.cell;

import jclient.Order;

/**
 * Repaints an order cell when an order of the session changes, so the tick of a working order
 * shows or goes.
 */
class Config implements OrderObserver
{
    final OrderCell owner;

    Config( final OrderCell owner )
    {
        this.owner = owner;
    }

    public void orderChanged( final Order order )
    {
        owner.updateBuffer();
        owner.repaint();
    }
}
