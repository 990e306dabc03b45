package jclient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import talrenex.history.HistoryListener;

/**
 * The orders of the session by id. Orders join when they are added or submitted; submitting marks
 * an order as pending until the server's answer sets its status, and order listeners hear of it.
 * The session's sender takes the pending orders (getPendingOrders) to the server.
 */
public class OrderManager implements Iterable<Order> {

    private final Map orders = new LinkedHashMap();
    private final List listeners = new ArrayList();
    /** The callbacks waiting on one order, by the order's id. */
    private final Map callbacks = new LinkedHashMap();
    /** The listeners that follow the order history: each change of an order reaches them. */
    private final List historyListeners = new ArrayList();

    /** What the user may do with the session's orders. */
    public Permissions getPermissions() {
        return new Permissions();
    }

    /** The user may confirm orders while the session's logon allows orders. */
    public static class Permissions {
        public boolean isGranted() {
            return AppContext.getInstance().getFeatureFlags().isOrdersEnabled();
        }
    }

    /** The index of the session's page rows, by key, where contracts are put into the pages. */
    public TickerModel getIndex() {
        return AppContext.getInstance().getDataService();
    }

    /** Listeners hear of each order that is submitted or asked to cancel. */
    public synchronized void addOrderListener(OrderListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeOrderListener(OrderListener listener) {
        listeners.remove(listener);
    }

    /** The order recovery listens to the orders as any order listener does. */
    public void addListener(QsListener listener) {
        addOrderListener(listener);
    }

    public void removeListener(QsListener listener) {
        removeOrderListener(listener);
    }

    /** Tells the listener of each order of the session, then that the batch is done. */
    public void refreshListener(QsListener listener) {
        requestOrders(listener);
    }

    /**
     * Asks for the order of the id (its decimal text) again, as the trade reports name it: the
     * order listeners hear of it anew. Ids of no order of the session are passed over.
     */
    public void request(String orderId) {
        Order order;
        try {
            order = getOrder(Long.parseLong(orderId.trim()));
        } catch (NumberFormatException e) {
            return;
        }
        if (order != null) {
            fireChange(order);
        }
    }

    /** Tells the listener of each order of the session, then that the batch is done. */
    public void requestOrders(OrderListener listener) {
        List all = getOrders();
        for (Iterator it = all.iterator(); it.hasNext(); ) {
            listener.onChange((Order) it.next());
        }
        listener.onDone();
    }

    /**
     * The observer that a window added to the session's orders leaves them all.
     *
     * @param owner the window the observer served
     */
    public void removeObserver(java.util.Observer observer, Object owner) {
        List all = getOrders();
        for (Iterator it = all.iterator(); it.hasNext(); ) {
            ((Order) it.next()).removeObserver(observer);
        }
    }

    /** Tells the listeners of every order of the session again. */
    public synchronized void reload() {
        for (Iterator it = new ArrayList(orders.values()).iterator(); it.hasNext(); ) {
            fireChange((Order) it.next());
        }
    }

    /** The callback hears of each event of the order with the id: it joining, being submitted or asked to cancel. */
    public synchronized void addOrderListener(long orderId, OrderCallback callback) {
        Long key = Long.valueOf(orderId);
        List waiting = (List) callbacks.get(key);
        if (waiting == null) {
            waiting = new ArrayList();
            callbacks.put(key, waiting);
        }
        waiting.add(callback);
    }

    private final PriceChangeNotifier priceChangeNotifier = new PriceChangeNotifier();

    /** Tells of the limit prices that the session changed by itself on working orders. */
    public PriceChangeNotifier getPriceChangeNotifier() {
        return priceChangeNotifier;
    }

    /** Tells of the limit prices that the session changed by itself on working orders. */
    public class PriceChangeNotifier {
        /**
         * The order's limit went from the old price to the new one: the change is logged with both
         * prices in the format, and the order listeners hear of the order.
         */
        public void notifyPriceChange(Order order, double oldPrice, double newPrice, java.text.Format format) {
            jutils.AdjustmentSettings.log("Limit price of order " + order.getOrderId() + " changed from "
                + format.format(Double.valueOf(oldPrice)) + " to " + format.format(Double.valueOf(newPrice)));
            fireChange(order);
        }
    }

    private final OrderEvents orderEvents = new OrderEvents();

    /** The events of the session's orders: observers hear of each change of an order. */
    public OrderEvents getOrderEvents() {
        return orderEvents;
    }

    private void fireChange(Order order) {
        listOnAllOrdersPages(order);
        listWithParent(order);
        orderEvents.orderChanged(order);
        Object[] all = listeners.toArray();
        for (int i = 0; i < all.length; i++) {
            ((OrderListener) all[i]).onChange(order);
        }
        Object[] history = historyListeners.toArray();
        for (int i = 0; i < history.length; i++) {
            ((HistoryListener) history[i]).orderChanged(order, false);
        }
        fireOrder(order);
    }

    /** The session's pages that list all orders (jclient.page.AllOrdersPage) list the order once it changes; pages of scale orders sum it up. */
    private void listOnAllOrdersPages(Order order) {
        OrderDataList pages = AppContext.getInstance().getOrderDataList();
        for (int i = 0; i < pages.size(); i++) {
            OrderData page = pages.get(i);
            if (page instanceof jclient.page.AllOrdersPage && !page.getOrders().contains(order)) {
                page.addOrder(order);
            }
            // a page of scale orders shows the order's position in its scale summary
            if (page instanceof jclient.scale.ScaleOrderTable) {
                ((jclient.scale.ScaleOrderTable) page).scaleOrderUpdated(order);
            }
        }
    }

    /** An attached order stands on the pages that list its parent, in the parent's row group. */
    private void listWithParent(Order order) {
        OrderDataList pages = AppContext.getInstance().getOrderDataList();
        for (int i = 0; order.getParent() != null && i < pages.size(); i++) {
            OrderData page = pages.get(i);
            if (page.getOrders().contains(order.getParent()) && !page.getOrders().contains(order)) {
                page.addOrder(order);
            }
        }
    }

    /**
     * Tells the listener the history of the orders known so far: it starts, each order is loaded
     * in the order the orders joined, and it finishes.
     */
    public void replayHistory(HistoryListener listener) {
        Object[] known;
        synchronized (this) {
            known = orders.values().toArray();
        }
        listener.historyStarted();
        for (int i = 0; i < known.length; i++) {
            listener.orderLoaded((Order) known[i]);
        }
        listener.historyFinished();
    }

    /** The listener follows the order history from now on: each later change of an order. */
    public synchronized void requestHistory(HistoryListener listener) {
        if (!historyListeners.contains(listener)) {
            historyListeners.add(listener);
        }
    }

    public synchronized void removeHistoryListener(HistoryListener listener) {
        historyListeners.remove(listener);
    }

    private void fireOrder(Order order) {
        Object[] all;
        synchronized (this) {
            List waiting = (List) callbacks.get(order.getId());
            if (waiting == null) {
                return;
            }
            all = waiting.toArray();
        }
        for (int i = 0; i < all.length; i++) {
            ((OrderCallback) all[i]).onOrder(order);
        }
    }

    /**
     * Adds an order for the instrument, which the order takes over; the listeners and the pages
     * hear of the new order as of a change (a scale page sums the copies that Create Scale Orders
     * adds).
     */
    public void addOrder(Order order, Instrument2 instrument) {
        if (instrument != null) {
            order.setInstrument(instrument);
        }
        synchronized (this) {
            orders.put(order.getId(), order);
        }
        fireChange(order);
    }

    public synchronized Order findOrder(Long id) {
        return (Order) orders.get(id);
    }

    public synchronized Order getOrder(long id) {
        return findOrder(Long.valueOf(id));
    }

    /** Whether the order is one of the session's. */
    public synchronized boolean isTracked(Order order) {
        return order != null && orders.get(order.getId()) == order;
    }

    /** Whether an order of the session is for the instrument. */
    public synchronized boolean contains(Instrument2 instrument) {
        for (Iterator it = orders.values().iterator(); it.hasNext(); ) {
            if (((Order) it.next()).getInstrument() == instrument) {
                return true;
            }
        }
        return false;
    }

    /**
     * Submits an order: it joins the session's orders. Transmitted, a new order goes to the server
     * and waits as pending new, and a working one goes as the replacement of what was sent and
     * waits as modifying; staged, it waits untransmitted until it is transmitted.
     *
     * @param transmit whether the order is to be transmitted, or only staged
     */
    public void submit(Order order, boolean transmit) {
        // the order goes out without this lock held: the session's dispatcher looks orders up here
        synchronized (this) {
            orders.put(order.getId(), order);
        }
        order.setTransmit(transmit);
        if (transmit) {
            send(order);
            // the attached orders go out after their parent
            for (int i = 0; i < order.getChildCount(); i++) {
                if (order.getChild(i).isNew()) {
                    submit(order.getChild(i), true);
                }
            }
        }
        fireChange(order);
    }

    /**
     * Sends the order on the session's connection (BaseOrder.submit, sendReplace). A client
     * without a connection (isStandalone) only moves the order to the state it would wait in.
     */
    private void send(Order order) {
        boolean online = !AppContext.getInstance().isStandalone();
        if (order.isNew()) {
            if (online) {
                order.submit();
            } else {
                order.setState(Order.PENDING_NEW);
            }
        } else if (order.isReplaceable()) {
            if (online) {
                order.sendReplace();
            } else {
                order.setState(jfix.FixOrderState.G);
            }
        }
    }

    /**
     * Makes an order on the contract of the id, as the buy and sell items of the account windows
     * do: a buy or a sell of the size (the creator's default where 0) for the account, with the
     * source and the position close. The current page shows it, untransmitted, for the user to
     * complete and transmit. A contract the session does not know gets no order (null).
     *
     * @param owner the window the order is made from
     */
    public Order createOrder(javax.swing.JFrame owner, trader.order.OrderSource2 source, int conid, double size,
            boolean buy, ClosePosition close, String account) {
        AppContext context = AppContext.getInstance();
        Instrument2 instrument = context.getInstruments().getInstrument(conid);
        if (Instrument2.isUnknown(instrument)) {
            return null;
        }
        OrderCreator creator = new OrderCreator(source);
        creator.setSide(buy ? Order.BUY : Order.SELL);
        if (size > 0) {
            creator.setSize((int) Math.round(size));
        }
        creator.setClosePosition(close);
        creator.setAccount(account);
        creator.setTransmit(false);
        return context.getOrders().placeOrder(instrument, creator, context.getCurrentRow(), new trader.order.OrderProcessingCallback() {
            public void onProcessed(Order order, trader.order.ProcessingStatus status) {
                // The order stays on the page as a ticket; the user transmits it.
            }
        });
    }

    /**
     * Makes a limit order on the instrument at the price, a buy or a sell, as createOrder does:
     * the current page shows it, untransmitted. An unknown instrument gets no order (null).
     */
    public Order applyOrder(Instrument2 instrument, final double price, boolean buy) {
        if (Instrument2.isUnknown(instrument)) {
            return null;
        }
        AppContext context = AppContext.getInstance();
        OrderCreator creator = new OrderCreator((trader.order.OrderSource2) null);
        creator.setSide(buy ? Order.BUY : Order.SELL);
        creator.setOrderType(syvivio.OrderTypes.LIMIT);
        creator.setTransmit(false);
        return context.getOrders().placeOrder(instrument, creator, context.getCurrentRow(), new trader.order.OrderProcessingCallback() {
            public void onProcessed(Order order, trader.order.ProcessingStatus status) {
                // The order stays on the page as a ticket at the price; the user transmits it.
                order.setPrice(price);
            }
        });
    }

    /** A one-line state of the request flow: orders tracked, pending, listeners and callbacks waiting. */
    public synchronized String getRssHealth() {
        return "orders=" + orders.size() + " pending=" + getPendingOrders().size() + " listeners=" + listeners.size()
                + " callbacks=" + callbacks.size();
    }

    /** Submits an order to the destination, to be transmitted. */
    public void placeOrder(Order order, String destination) {
        order.setDestination(destination);
        submit(order, true);
    }

    /** Submits an order for the account, to be transmitted. */
    public void submitToAccount(Order order, String account) {
        order.setAccount(account);
        submit(order, true);
    }

    /** Transmits a staged order. */
    public void transmit(Order order) {
        submit(order, true);
    }

    /**
     * Drops an order never sent, else asks to cancel a working order: the cancel request (OrderSender.sendCancelRequest) goes out
     * under the order's next modification number, so that reports on what was asked before are
     * told apart, and the order waits for the server as pending cancel.
     */
    public boolean cancel(long id) {
        Order order = getOrder(id);
        if (order != null && order.isNew()) {
            // an order never sent is dropped: it leaves the session and its line the page
            remove(order.getId());
            OrderData page = AppContext.getInstance().getOrderDataList().getOrderData(order);
            if (page != null) {
                page.removeOrder(order);
            }
            return true;
        }
        if (order == null || !order.isWorking()) {
            return false;
        }
        if (!AppContext.getInstance().isStandalone()) {
            order.getFixId().incrementMod();
            AppContext.getInstance().getOrderSender().sendCancelRequest(order);
        }
        order.setState(Order.PENDING_CANCEL);
        fireChange(order);
        return true;
    }

    /** Asks to cancel the order with the id on behalf of the source. */
    public boolean cancel(long id, trader.order.OrderSource2 source) {
        jutils.AdjustmentSettings.info("cancel order " + id + " from " + source);
        return cancel(id);
    }

    public boolean cancel(Order order) {
        return cancelOrder(order);
    }

    /** Adds an order that keeps its instrument. */
    public void add(Order order) {
        addOrder(order, null);
    }

    /** Starts a staged order: it is transmitted. */
    public void start(Order order) {
        transmit(order);
    }

    /** Stops a working order: it is asked to cancel. */
    public void stop(Order order) {
        cancelOrder(order);
    }

    /** Asks to cancel the order, as cancel(long) does for its id. */
    public boolean cancelOrder(Order order) {
        return order != null && cancel(order.getId());
    }

    public synchronized Order remove(Long id) {
        return (Order) orders.remove(id);
    }

    public synchronized List getOrders() {
        return new ArrayList(orders.values());
    }

    /**
     * Shows the order again (its rows and ticket, through its observers) when it changed since it
     * was last sent, or with force always. The two trailing flags of the callers (both pass false)
     * change nothing here.
     */
    public void refreshOrder(Order order, boolean force, boolean flag2, boolean flag3) {
        if (force || order.isChanged()) {
            order.fireChanged();
        }
    }

    /** Goes over a copy of the session's orders, in the order they joined. */
    public Iterator<Order> iterator() {
        return getOrders().iterator();
    }

    /** The orders that work at the server now, in the order they joined. */
    public synchronized trader.order.OrderStatusCondition getOpenOrders() {
        trader.order.OrderStatusCondition open = new trader.order.OrderStatusCondition();
        for (Iterator it = orders.values().iterator(); it.hasNext(); ) {
            Order order = (Order) it.next();
            if (order.isWorking()) {
                open.add(order);
            }
        }
        return open;
    }

    /** The orders waiting to be sent: pending new or pending cancel. */
    public synchronized List getPendingOrders() {
        List pending = new ArrayList();
        for (Iterator it = orders.values().iterator(); it.hasNext(); ) {
            Order order = (Order) it.next();
            if (order.isPending()) {
                pending.add(order);
            }
        }
        return pending;
    }
}
