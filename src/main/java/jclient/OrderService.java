package jclient;

import java.util.HashMap;
import java.util.Map;

import jutils.AdjustmentSettings;

import trader.order.OrderSource2;
import trader.order.TransmitKey;

/**
 * The session's order actions as hotkeys and the trading windows call them: orders are created
 * through the session's order entry (trader.order.OrderManager), transmitted, cancelled and
 * registered through the session's orders (OrderManager). One per session (AppContext.getOrderService).
 */
public class OrderService {

    private final AppContext context;
    /** The source that acts for each account, as the hotkey handlers tie them. */
    private final Map accountSources = new HashMap();

    public OrderService(AppContext context) {
        this.context = context;
    }

    private OrderManager orders() {
        return context.getOrderManager();
    }

    /** The sender that puts the session's orders on its connection. */
    public OrderSender getSender() {
        return context.getOrderSender();
    }

    /** Ties the account to the source (the hotkey handler) that routes its orders. */
    public synchronized void setAccountSource(String account, OrderSource2 source) {
        accountSources.put(account, source);
    }

    /** Creates and places the order the creator makes for the instrument, on the page; the key hears of it. */
    public Order createOrder(Instrument2 instrument, OrderCreator creator, OrderData page, TransmitKey key) {
        return context.getOrders().placeOrder(instrument, creator, page, key);
    }

    /**
     * Makes the order the creator makes for the instrument and adds it to the session's orders
     * without sending it; the callback gets it, as a ticket to edit.
     */
    public Order create(Instrument2 instrument, OrderCreator creator, final trader.order.OrderCallback callback) {
        return context.getOrders().placeOrder(instrument, creator, null, new trader.order.OrderProcessingCallback() {
            public void onProcessed(Order order, trader.order.ProcessingStatus status) {
                callback.onOrder(order, null);
            }
        });
    }

    /** Places the order the creator makes for the instrument, with no page. */
    public Order submit(Instrument2 instrument, OrderCreator creator, TransmitKey key) {
        return createOrder(instrument, creator, null, key);
    }

    /** Stages the order: it joins the session's orders untransmitted, until transmit sends it. */
    public void prepare(Order order) {
        orders().submit(order, false);
    }

    /** Transmits a staged order. */
    public void transmit(Order order) {
        orders().transmit(order);
    }

    /** Transmits a staged order, then tells the key of it. */
    public void transmitWith(Order order, TransmitKey key) {
        transmit(order);
        key.onOrderResult(order, null);
    }

    /** Submits an order that was made as a ticket: it joins the session's orders, transmitted. */
    public void submit(Order order) {
        orders().submit(order, true);
    }

    /**
     * Sends an order that the blotter routes again (a replacement): its note, where there is one,
     * goes as the order's reference, and it joins the session's orders, transmitted when asked.
     * The route and lock flags are the blotter's own; nothing on the order follows them.
     */
    public void send(Order order, boolean route, boolean transmit, boolean lock, trader.order.RouteOptions options) {
        if (options != null && jutils.AdjustmentSettings.hasText(options.getNote())) {
            order.setOrderRef(options.getNote());
        }
        orders().submit(order, transmit);
    }

    /** The session's orders whose updates the client follows; an order added there is watched. */
    public OrderManager getWatchList() {
        return orders();
    }

    /** Takes the order out of the session's orders. */
    public void remove(Order order) {
        orders().remove(order.getId());
    }

    /** Transmits the orders together. */
    public void transmitAll(Order[] all) {
        for (int i = 0; i < all.length; i++) {
            transmit(all[i]);
        }
    }

    /** Sends a changed order again: it waits for the server as a new submission. */
    public void modify(Order order) {
        orders().submit(order, true);
    }

    /**
     * Submits an order like the given one again: a new order with its terms (Order(Order)) joins
     * the session's orders untransmitted and stands on the page that shows its contract, for the
     * user to change and transmit.
     */
    public void resubmit(Order order) {
        Order copy = new Order(order);
        copy.setTransmit(false);
        // the new order has not been completed, nor turned to another side
        copy.getAttributes().set(norrivio.attribs.history.CompletedOrderType.class, null);
        norrivio.attribs.SideReversal.INSTANCE.setReversalSide(copy, norrivio.attribs.SideReversal.NONE);
        orders().addOrder(copy, null);
        context.getTickerModel().addOrder(copy);
    }

    /**
     * The order joins the session's orders, so that its updates are followed; their listeners
     * hear of it as addOrder tells them (the orders pages and the scale pages list it).
     */
    public void register(Order order) {
        orders().addOrder(order, null);
    }

    /** Asks to cancel the order with the id on behalf of the source. */
    public boolean cancel(long orderId, OrderSource2 source) {
        AdjustmentSettings.info("cancel order " + orderId + " from " + source);
        return orders().cancel(orderId);
    }

    /** Asks to cancel the orders. */
    public void cancel(Order[] all) {
        for (int i = 0; i < all.length; i++) {
            orders().cancelOrder(all[i]);
        }
    }

    /** Asks to cancel the orders on behalf of the source. */
    public void cancelAll(Order[] all, OrderSource2 source) {
        for (int i = 0; i < all.length; i++) {
            if (all[i] != null) {
                cancel(all[i].getId().longValue(), source);
            }
        }
    }
}
