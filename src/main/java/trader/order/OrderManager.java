package trader.order;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;

import belvalio.OrderDefault;

import jclient.AppContext;
import jclient.ClosePosition;
import jclient.FieldMatcher;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.OrderData;
import jclient.PendingView;
import jclient.PriceType;

import ji18n.Language;

import jutils.AdjustmentSettings;

import syvivio.OrderTypes;

import trader.common.order.OrderFilter;
import trader.order.proc.BasketOrderHandler;

/**
 * Places the orders that the trading windows ask for. Each order is made from an OrderCreator for
 * an instrument, handed to the window that asked for it, and submitted, transmitted, re-keyed or
 * cancelled through the session's order store.
 */
public class OrderManager {
    /** Flags that the classes of this package test before each step; zero in normal running. */
    public static int guard;
    public static int mode;
    public static int controlFlag;

    private final jclient.OrderManager orders;

    public OrderManager(jclient.OrderManager orders) {
        this.orders = orders;
    }

    /**
     * Shows the order in the session's order entry window; the source is told how the user
     * closed it (accepted, cancelled or transmitted) and places or drops the order.
     */
    public void attachListener(Order order, OrderSource source) {
        AppContext.getInstance().getTabFactory().getOrderWindows().show(order, null, source);
    }

    private OrderRecovery recovery;

    /** The recovery of the session's open orders across a reconnection: it hears every execution report. */
    public synchronized OrderRecovery getRecovery() {
        if (recovery == null) {
            recovery = new OrderRecovery(this);
        }
        return recovery;
    }

    /**
     * Shows the order in the session's order entry window. Closed with Accept or Transmit, the
     * order joins the view (where one is given) and the session's orders, transmitted with
     * Transmit (a working order as the replacement of what was sent); closed otherwise, it takes
     * back the changes that were not sent (OrderDialogListener).
     */
    public void editOrder(Order order, OrderData view) {
        attachListener(order, new OrderDialogListener(this, order.getInstrument(), null, view, false, null, null));
    }

    /** The session's order store. */
    public jclient.OrderManager getOrders() {
        return this.orders;
    }

    /** A new order for the instrument with the side, size, type and routing of the creator. */
    private Order newOrder(Instrument2 instrument, OrderCreator creator) {
        Order order = new Order(instrument);
        // the order carries what its maker marked it with (such as a blotter ticket's entry marks)
        order.getAttributes().copyFrom(creator.getAttributes());
        order.setSide(creator.getSide());
        // The size is the creator's, else the one its order defaults (its preset's, else the
        // instrument's) give.
        OrderDefault defaults = creator.getOrderDefaults() != null ? creator.getOrderDefaults()
                : AppContext.getInstance().getOrderDefaults().findDefault(instrument);
        order.setQuantity(creator.computeFinalSize(instrument, defaults, Integer.MAX_VALUE));
        // A creator that names no order type takes the type of those order defaults.
        order.setOrderType(OrderTypes.isUndefined(creator.getOrderType()) && defaults != null
                ? defaults.getOrderTypeEnum() : creator.getOrderType());
        // and a creator that names no time in force (' ') takes theirs
        order.setTif(creator.getTif() == ' ' && defaults != null && defaults.getTimeInForce() != null
                ? jfix.FixTimeInForce.fromString(defaults.getTimeInForce()).getCode().charAt(0) : creator.getTif());
        // an order whose maker chose no account (nor an advisor's allocation) goes to the session's default account
        order.setAccount(AdjustmentSettings.hasText(creator.getAccount()) || creator.getAllocationParams() != null
                ? creator.getAccount() : AppContext.getInstance().getDefaultAccount());
        order.setSubAccount(creator.getSubAccount());
        order.setShortSaleSlot(creator.getShortSaleSlot());
        // an advisor's allocation (group, profile or account) and the clearing the creator chose
        order.setAllocationParams(creator.getAllocationParams());
        order.setAllocationProfile(creator.getAllocationProfile());
        if (creator.getAttributes().getClearing() != norrivio.attribs.ClearingAttrib.UNSET) {
            order.setClearing(creator.getAttributes().getClearing());
        }
        order.setFaProfile(creator.getFaProfile());
        order.setHidden(creator.isHidden());
        order.setClosePosition(creator.getClosePosition());
        order.setOrderSource(creator.getOrderSource());
        if (creator.getAttributes().getSlbOrderType() != null) {
            // a lending order keeps its type and the lot it acts on, which it is sent with
            order.getAttributes().setSlbOrderType(creator.getAttributes().getSlbOrderType());
            order.getAttributes().setSlbLotId(creator.getAttributes().getSlbLotId());
        }
        if (creator.getGroupId() != null) {
            // The order joins the one-cancels-all group the creator names (a hedge joins its option order's).
            order.getAttributes().setOcaGroup(creator.getGroupId());
            order.setOcaType(creator.getGroupType());
        }
        if (creator.getRouteTarget() != null) {
            order.setDestination(creator.getRouteTarget());
        }
        if (order.getOrderType() != null && order.getOrderType().hasLimitPrice()) {
            // The creator's price type gives the limit price; a creator that names no price takes
            // the price anchored on the instrument, where the user picked one, else the best price
            // of the quote as the ticket gives it (the ask for a buy, the bid for a sell).
            double price = PriceCalculator.calculate(creator.getLmtPriceType(), creator.getLmtOffset(),
                    creator.getLmtOffsetUnit(), creator.getSide(), instrument, order);
            if (price == Double.MAX_VALUE) {
                price = instrument.getPriceAnchor().getPrice();
            }
            if (price == Double.MAX_VALUE) {
                price = PriceCalculator.getPrice(creator.getSide() == Order.BUY ? PriceType.ASK : PriceType.BID,
                        Double.MAX_VALUE, Unit.PRICE, creator.getSide(), instrument);
            }
            order.setLimitPrice(price);
        }
        if (order.getOrderType() != null && order.getOrderType().hasStopPrice()) {
            // the stop price the creator names (a price of its stop price type, as the limit's)
            order.setAuxPrice(PriceCalculator.calculate(creator.getStopPriceType(), creator.getStopOffset(),
                    creator.getStopOffsetUnit(), creator.getSide(), instrument, order));
        }
        return order;
    }

    /** Makes the order for the instrument and adds it to the session's orders, not yet submitted. */
    static Order createOrder(OrderManager manager, Instrument2 instrument, OrderCreator creator) {
        Order order = manager.newOrder(instrument, creator);
        manager.orders.addOrder(order, instrument);
        return order;
    }

    /**
     * Places an order for the instrument: the view shows it, and the handler sends it; without a
     * handler it is submitted, transmitted if the creator says so.
     */
    public Order placeOrder(Instrument2 instrument, OrderCreator creator, OrderData view, OrderHandler handler) {
        Order order = createOrder(this, instrument, creator);
        if (view != null) {
            view.addOrder(instrument, order);
        }
        if (handler != null) {
            handler.handle(order);
        } else {
            this.submit(order, creator.isTransmit(), null);
        }
        return order;
    }

    /**
     * Places an order that its callback sends once the order's data are there: the view shows it,
     * and the callback gets it as completed; without a callback it is submitted, transmitted if the
     * creator says so.
     */
    public Order placeOrder(Instrument2 instrument, OrderCreator creator, OrderData view, OrderProcessingCallback callback) {
        Order order = createOrder(this, instrument, creator);
        if (view != null) {
            view.addOrder(instrument, order);
        }
        if (callback != null) {
            callback.onProcessed(order, ProcessingStatus.COMPLETED);
        } else {
            this.submit(order, creator.isTransmit(), null);
        }
        return order;
    }

    /** Places an order for the instrument and transmits it at once; the page, where given, shows it. */
    public Order transmitOrderTo(Instrument2 instrument, OrderCreator creator, OrderData page) {
        Order order = createOrder(this, instrument, creator);
        if (page != null) {
            page.addOrder(instrument, order);
        }
        this.submit(order, true, null);
        return order;
    }

    /** Places an order for the instrument and transmits it at once, on no page. */
    public Order transmitOrder(Instrument2 instrument, OrderCreator creator) {
        return this.transmitOrderTo(instrument, creator, (OrderData) null);
    }

    /**
     * Makes the order for the instrument and hands it to the listener, which decides whether and
     * when it goes out; it is not submitted here.
     */
    public Order transmitOrderTo(Instrument2 instrument, OrderCreator creator, ChartTraderHotkey listener) {
        Order order = createOrder(this, instrument, creator);
        listener.onOrderResult(order, null);
        return order;
    }

    /**
     * Places an order for the instrument after the listener has been told of it; an order the
     * creator raises an alert for (Default Buy, Default Sell) waits for the user to transmit it.
     */
    public Order placeOrder(Instrument2 instrument, OrderCreator creator, OrderData view, ChartTraderHotkey listener) {
        if (creator.getEntryType() != null) {
            // an order whose maker names a view of the ticket (a cross, BaseCrossAttribs.fillCrossOrder) opens there, and is placed as the ticket closes
            Order order = newOrder(instrument, creator);
            AppContext.getInstance().getTabFactory().getOrderWindows().show(order, null, creator.getEntryType(),
                    new OrderDialogListener(this, instrument, creator, view, false, listener, null));
            return order;
        }
        Order order = createOrder(this, instrument, creator);
        if (listener != null) {
            listener.onOrderResult(order, null);
        }
        if (view != null) {
            view.addOrder(instrument, order);
        }
        this.submit(order, creator.isTransmit() && !creator.isAlert(), null);
        return order;
    }

    /**
     * Places an order of a basket: the basket handler stages it, the pending view shows it, and it
     * waits in the session's orders, not transmitted, until the basket is sent.
     */
    public Order placeBasketOrder(Instrument2 instrument, OrderCreator creator, PendingView view, BasketOrderHandler basket) {
        Order order = createOrder(this, instrument, creator);
        basket.handle(order);
        this.orders.submit(order, false);
        if (view != null) {
            view.onOrderUpdate(order);
        }
        return order;
    }

    /**
     * Hands each position of the message to the session's portfolio as the server's position
     * update; in aggregate mode an item wraps its position in a detail.
     */
    public void send(jfix.OrderParser message) {
        brabeto.PortfolioBase portfolio = AppContext.getInstance().getPortfolioManager().getSummary();
        for (Iterator it = message.getItems().iterator(); it.hasNext();) {
            Object item = it.next();
            portfolio.updatePosition(item instanceof brabeto.ExpandDetail ? ((brabeto.ExpandDetail) item).getRequest() : (brabeto.ExpandRequest) item);
        }
    }

    /** Places an order on the contract of a definition already held; transmitted only if the creator says so. */
    public Order submit(jclient.SecDefRequest request, OrderCreator creator, SubmissionListener listener) {
        Instrument2 instrument = AppContext.getInstance().getInstruments().lookup(request.getContract());
        Order order = createOrder(this, instrument, creator);
        this.submit(order, creator.isTransmit(), listener);
        return order;
    }

    /** Places an order that is already made, such as a recovered one. */
    public void placeOrder(Order order, boolean cancelOnFail, boolean limitOrder, boolean routeSmart) {
        this.submitOrder(order, cancelOnFail, limitOrder, routeSmart, null);
    }

    /**
     * Submits the order. A limit order keeps its limit price; otherwise it goes out as the
     * creator made it. A smart-routed order goes to SMART. If the session cannot submit, the
     * order is cancelled when cancelOnFail is set and the callback hears of it.
     */
    public void submitOrder(Order order, boolean cancelOnFail, boolean limitOrder, boolean routeSmart, SubmissionListener callback) {
        if (routeSmart) {
            order.setDestination("SMART");
        }
        if (!AppContext.getInstance().canSubmit()) {
            AdjustmentSettings.error("order " + order.getOrderId() + " not submitted: session cannot trade");
            if (cancelOnFail) {
                order.setState(Order.CANCELLED);
                if (callback != null) {
                    callback.onCancelled(order);
                }
            }
            return;
        }
        this.submit(order, true, callback);
    }

    private void submit(Order order, boolean transmit, SubmissionListener callback) {
        this.orders.submit(order, transmit);
        if (callback != null) {
            callback.onSubmitted(order);
        }
    }

    /** Submits an order; force transmits it, otherwise it is only staged. */
    static void submitOrder(OrderManager manager, Order order, boolean force) {
        manager.submit(order, force, null);
    }

    /**
     * Submits a pending order after the user's answer. The given order is used, or one is made
     * from the creator; without confirmation it is only kept in the view and the session's orders.
     */
    static Order submitOrder(OrderManager manager, boolean confirm, Order order, Instrument2 instrument, OrderCreator creator, boolean autoSubmit, OrderAction action, OrderData view) {
        if (order == null) {
            order = manager.newOrder(instrument, creator);
        }
        manager.orders.addOrder(order, instrument);
        if (view != null) {
            view.addOrder(instrument, order);
        }
        if (confirm) {
            manager.submit(order, autoSubmit || creator.isTransmit(), null);
        }
        return order;
    }

    /** The order that the order dialog closed with: the listener is told, then it is submitted. */
    static void completeOrder(OrderManager manager, Instrument2 instrument, OrderCreator creator, OrderData view, Order order, boolean transmit, ChartTraderHotkey listener) {
        if (listener != null) {
            listener.onOrderResult(order, null);
        }
        manager.orders.addOrder(order, instrument);
        if (view != null) {
            view.addOrder(instrument, order);
        }
        manager.submit(order, transmit, null);
    }

    /** Places the order that closes a position, or tells the user that the session cannot trade. */
    static void closePosition(OrderManager manager, JFrame frame, Instrument2 instrument, OrderCreator creator, OrderData view, OrderHandler handler, ClosePosition position) {
        if (!AppContext.getInstance().canSubmit()) {
            AdjustmentSettings.showError(frame, Language.get("Order_cannot_be_submitted"));
            return;
        }
        creator.setClosePosition(position);
        manager.placeOrder(instrument, creator, view, handler);
    }

    /** Files an order under its id again after it was known under the original id. */
    public void remapOrder(Order order, long originalId) {
        this.orders.remove(Long.valueOf(originalId));
        this.orders.addOrder(order, order.getInstrument());
    }

    public Order removeOrder(long id) {
        return this.orders.remove(Long.valueOf(id));
    }

    public void setOrderContract(Order order, Instrument2 contract) {
        order.setInstrument(contract);
    }

    public void transmitOrder(Order order) {
        this.orders.transmit(order);
    }

    /** The session's orders that the filter accepts, walked over a copy. */
    public OrderCursor find(OrderFilter filter) {
        List all = this.orders.getOrders();
        List found = new ArrayList();
        for (Iterator it = all.iterator(); it.hasNext();) {
            Order order = (Order) it.next();
            if (filter.accept(order)) {
                found.add(order);
            }
        }
        return new OrderCursor((Order[]) found.toArray(new Order[found.size()]));
    }

    /** The session's order of the client order id (the base kept across modifications), or null. */
    public Order find(String clientId) {
        OrderCursor found = find(new FieldMatcher(clientId));
        return found.hasNext() ? found.next() : null;
    }

    /** The session's orders for the instrument. */
    public Order[] getOrdersFor(Instrument2 instrument) {
        List all = this.orders.getOrders();
        List found = new ArrayList();
        for (Iterator it = all.iterator(); it.hasNext();) {
            Order order = (Order) it.next();
            if (order.getInstrument() == instrument) {
                found.add(order);
            }
        }
        return (Order[]) found.toArray(new Order[found.size()]);
    }

    /** Asks to cancel the order; false when it is unknown or no longer working. */
    public boolean cancelOrder(long id, CancelReason reason) {
        AdjustmentSettings.info("cancel order " + id + " (" + reason + ")");
        return this.orders.cancel(id);
    }
}
