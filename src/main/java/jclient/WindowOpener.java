package jclient;

import belvalio.OrderDefault;
import belvalio.WindowGroup;
import jfix.FixTimeInForce;
import jutils.AdjustmentSettings;
import trader.order.entry.OrderWindowManager;

/**
 * Opens the session's order entry window from the hotkeys: for an order, or for a new order of a
 * contract. Given a window group, the window joins it once it is shown. What the user does there
 * reaches the session's orders (trader.order.OrderManager.editOrder).
 */
public class WindowOpener {

    private final AppContext context;

    WindowOpener(AppContext context) {
        this.context = context;
    }

    public void openOrder(Order order, final WindowGroup group) {
        open(order, null, group);
    }

    /**
     * Shows the order in the order entry window; accepted or transmitted there, it joins the
     * session's orders and the page, where one is given (see trader.order.OrderManager.editOrder).
     */
    private void open(Order order, OrderData page, final WindowGroup group) {
        final OrderWindowManager windows = context.getTabFactory().getOrderWindows();
        context.getOrders().editOrder(order, page);
        if (group != null) {
            // The window is shown by a later task of the event thread; this one runs after it.
            AdjustmentSettings.invokeLater(new Runnable() {
                public void run() {
                    if (windows.getWindow() != null) {
                        windows.getWindow().getConfig().setWindowGroup(group);
                    }
                }
            });
        }
    }

    /** A new order of the contract, for the current page; Instrument2.NONE opens an empty window. */
    public void openContract(Instrument2 instrument, WindowGroup group) {
        Order order = new Order(instrument);
        // Like a hotkey's order, it goes to the session's default account; an advisor's names its
        // account in the allocation chosen in the window (Order.appendBody).
        if (!context.isAdvisor())
            order.setAccount(context.getDefaultAccount());
        // The order type and time in force of the contract's order defaults, as a hotkey's order
        // takes them (trader.order.OrderManager); its size follows them in the window (updateCount).
        OrderDefault defaults = context.getOrderDefaults().findDefault(instrument);
        if (defaults != null) {
            order.setOrderType(defaults.getOrderTypeEnum());
            if (defaults.getTimeInForce() != null)
                order.setTif(FixTimeInForce.fromString(defaults.getTimeInForce()).getCode().charAt(0));
        }
        open(order, context.getCurrentPage(), group);
    }
}
