package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.OrderCreator;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionPredicate;

import trader.common.hotkey.HotkeyHandler;

/**
 * Creates an order for the first selected contract from the order template the hotkey was set up
 * with, with the orders attached that its auto stop names.
 */
public class CreateOrderAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    // not final: the settings file fills them in
    private OrderCreator m_creator;
    private AutoStop m_autoStop;

    /** For the settings file (the click trader's hotkeys), which fills in the fields it kept. */
    private CreateOrderAction() {
        this(null, null, null);
    }

    public CreateOrderAction(String name, OrderCreator creator, AutoStop autoStop) {
        super(name);
        this.m_creator = creator;
        this.m_autoStop = autoStop == null ? AutoStop.NONE : autoStop;
    }

    /**
     * The template; callers work on a duplicate.
     */
    public OrderCreator getCreator() {
        return m_creator;
    }

    public AutoStop getAutoStop() {
        return m_autoStop;
    }

    public OrderCreator newCreator() {
        return m_creator.duplicate();
    }

    /**
     * The order is made for the first item, which must be a tradable contract.
     */
    public boolean accepts(SelectionItem[] items) {
        return items.length > 0 && SelectionPredicate.TICKET_MATCH.matches(items[0]);
    }

    /**
     * Fits a new order to the item it is made for: an item that shows an order passes on its
     * account.
     */
    public OrderCreator configure(OrderCreator creator, SelectionItem item) {
        if (item.hasOrder() && item.getOrder().getAccount() != null) {
            creator.setAccount(item.getOrder().getAccount());
        }
        return creator;
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        handler.createOrder(this, items);
    }
}
