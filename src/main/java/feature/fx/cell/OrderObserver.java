package feature.fx.cell;

import jclient.Order;

/**
 * Told when an order of the session changes.
 */
public interface OrderObserver
{
    void orderChanged( Order order );
}
