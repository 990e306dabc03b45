/*
 * Supplies an order creator with an integer order type and a cancelable flag.
 */
package jclient.page;

import jclient.OrderCreator;

public interface OrderCreatorSource
{
    public abstract int getOrderType();

    public abstract boolean isCancelable();

    public abstract OrderCreator getCreator();
}
