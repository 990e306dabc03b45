/*
 * Callback interface through which order changes are reported: general updates, errors, cancels,
 * fills, and the processing result of an order together with its intent.
 */
package iserver;

import jclient.Order;

import jextend.OrderUpdate;

import trader.order.ProcessingStatus;
import trader.order.proc.OrderIntent;

public interface OrderEventHandler {
    public void onOrderUpdate(Order o, OrderUpdate u);

    public void onOrderError(Order o, String errMsg);

    public void onOrderCancel(Order o, OrderUpdate u);

    public void onOrderFill(Order o, OrderUpdate u);

    public void onOrderProcessed(Order o, ProcessingStatus oresult, OrderIntent intent);

}
