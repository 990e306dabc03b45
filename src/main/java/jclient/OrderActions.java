/*
 * Builds the order actions that a popup menu or toolbar shows for one selected order, and keeps
 * each enabled for that order and its page. Ten actions wrap a hotkey action in a HotkeyedAction
 * bound to the handler's hotkey manager. The other ten are OrderJob instances that pass the stored
 * order to a handler method picked by an int job code. update stores the order that OrderJob reads
 * when it runs, so a job acts on the order of the last update call, not on the order at the time
 * the menu was built.
 */
package jclient;

import java.awt.event.ActionEvent;

import javax.swing.table.TableModel;

import pelbetec.CancelAction;
import pelbetec.ClosePositionAction;
import pelbetec.DefaultBuyAction;
import pelbetec.DefaultSellAction;
import pelbetec.HotkeyAction;
import pelbetec.ModifyPriceAction;
import pelbetec.OrderTicketAction;
import pelbetec.ReverseOrderAction;
import pelbetec.ShowDetailsAction;
import pelbetec.TransmitAction;
import pelbetec.UpdatePricesAction;

import ji18n.Language;

import trader.action.HotkeyedAction;
import trader.action.ToolbarAction;
import trader.action.TradeAction;
import trader.common.hotkey.HotkeyHandler;

/**
 * The order actions of a popup menu. Where a hotkey action does the job, the menu action runs it
 * on the selection where the menu was opened (trader.action.HotkeyedAction); the other actions
 * hand the order of the last update to the hotkey handler of the window, and History shows the
 * order's history (the audit trail of the days where no order is selected). update enables each
 * action for the selected order and the page it is shown on.
 */
public class OrderActions {

    /**
     * Shared by both kinds of action: hotkeyed wraps with its hotkey manager, and OrderJob calls
     * its order methods when performed.
     */
    private final HotkeyHandler handler;

    /** The selected order, null when none is. */
    private Order order;

    /**
     * Assigned in the constructor, after handler, because hotkeyed reads handler.
     */
    private final ToolbarAction orderAction;
    private final ToolbarAction cancelAction;
    private final ToolbarAction transmitAction;
    private final ToolbarAction reverseAction;
    private final ToolbarAction detailsAction;
    private final ToolbarAction closeAction;
    private final ToolbarAction createBuyAction;
    private final ToolbarAction createSellAction;
    private final ToolbarAction amendAction;
    private final ToolbarAction extendedAmendAction;

    /**
     * These initializers run before the constructor body, while handler is still null; this works
     * because OrderJob only stores its code and reads handler when performed.
     */
    private final ToolbarAction sendAction = new OrderJob("Send", SEND);
    private final ToolbarAction editAction = new OrderJob("Edit", EDIT);
    private final ToolbarAction tradeAction = new OrderJob("Trade", TRADE);
    private final ToolbarAction duplicateAction = new OrderJob("Duplicate", DUPLICATE);
    private final ToolbarAction historyAction = new OrderJob("History", HISTORY);
    private final ToolbarAction attachOrderAction = new OrderJob("Attach_Order", ATTACH_ORDER);
    private final ToolbarAction attachBracketAction = new OrderJob("Bracket", ATTACH_BRACKET);
    private final ToolbarAction attachStopAction = new OrderJob("Stop", ATTACH_STOP);
    private final ToolbarAction attachTrailingStopAction = new OrderJob("Trailing_Stop", ATTACH_TRAILING_STOP);
    private final ToolbarAction attachProfitTakerAction = new OrderJob("Profit_Taker", ATTACH_PROFIT_TAKER);

    /**
     * Job codes, each distinct, compared only in OrderJob.performAction; HISTORY is handled there
     * before the switch, so the switch has no case for it.
     */
    private static final int SEND = 0;
    private static final int EDIT = 1;
    private static final int TRADE = 2;
    private static final int DUPLICATE = 3;
    private static final int HISTORY = 4;
    private static final int ATTACH_ORDER = 5;
    private static final int ATTACH_BRACKET = 6;
    private static final int ATTACH_STOP = 7;
    private static final int ATTACH_TRAILING_STOP = 8;
    private static final int ATTACH_PROFIT_TAKER = 9;

    /**
     * handler must be assigned first, since every hotkeyed call below uses handler.getHotkeyMgr().
     */
    public OrderActions(HotkeyHandler handler) {
        this.handler = handler;
        orderAction = hotkeyed(OrderTicketAction.INSTANCE);
        cancelAction = hotkeyed(CancelAction.INSTANCE);
        transmitAction = hotkeyed(TransmitAction.INSTANCE);
        reverseAction = hotkeyed(new ReverseOrderAction());
        detailsAction = hotkeyed(ShowDetailsAction.INSTANCE);
        closeAction = hotkeyed(ClosePositionAction.INSTANCE);
        createBuyAction = hotkeyed(DefaultBuyAction.INSTANCE);
        createSellAction = hotkeyed(DefaultSellAction.INSTANCE);
        amendAction = hotkeyed(new ModifyPriceAction());
        extendedAmendAction = hotkeyed(new UpdatePricesAction());
        // With no order, only History starts enabled: every other flag in update needs a selected
        // order.
        update(null, false, false, true);
    }

    /**
     * The menu label is the wrapped action's own display name.
     */
    private ToolbarAction hotkeyed(HotkeyAction action) {
        return new HotkeyedAction(handler.getHotkeyMgr(), action, action.getDisplayName());
    }

    public ToolbarAction getOrderAction() { return orderAction; }
    public ToolbarAction getCancelAction() { return cancelAction; }
    public ToolbarAction getTransmitAction() { return transmitAction; }
    public ToolbarAction getReverseAction() { return reverseAction; }
    public ToolbarAction getDetailsAction() { return detailsAction; }
    public ToolbarAction getCloseAction() { return closeAction; }
    public ToolbarAction getCreateBuyAction() { return createBuyAction; }
    public ToolbarAction getCreateSellAction() { return createSellAction; }
    public ToolbarAction getAmendAction() { return amendAction; }
    public ToolbarAction getExtendedAmendAction() { return extendedAmendAction; }
    public ToolbarAction getSendAction() { return sendAction; }
    public ToolbarAction getEditAction() { return editAction; }
    public ToolbarAction getTradeAction() { return tradeAction; }
    public ToolbarAction getDuplicateAction() { return duplicateAction; }
    public ToolbarAction getHistoryAction() { return historyAction; }
    public ToolbarAction getAttachOrderAction() { return attachOrderAction; }
    public ToolbarAction getAttachBracketAction() { return attachBracketAction; }
    public ToolbarAction getAttachStopAction() { return attachStopAction; }
    public ToolbarAction getAttachTrailingStopAction() { return attachTrailingStopAction; }
    public ToolbarAction getAttachProfitTakerAction() { return attachProfitTakerAction; }

    /**
     * Enables the actions for the order selected in a table: a page (Session) tells whether it is
     * read only, locked and allows orders; any other table allows everything.
     */
    public void update(Order order, TableModel model) {
        // Only a Session page has read-only, locked and allowsOrders settings; any other model is
        // treated as editable and allowing orders.
        if (model instanceof Session) {
            Session page = (Session) model;
            update(order, page.isReadOnly(), page.isLocked(), page.allowsOrders());
        } else {
            update(order, false, false, true);
        }
    }

    /**
     * Enables the actions for the order. A read-only or locked page changes no order; without
     * allowsOrders nothing is sent or created from the page.
     */
    public void update(Order order, boolean readOnly, boolean locked, boolean allowsOrders) {
        this.order = order;
        // The && chains below stop at selected or changeable, so no order method is called when
        // order is null.
        boolean selected = order != null;
        // Example: an order on a locked page gives changeable false, which turns off send,
        // transmit, cancel, edit, amend and attach. Trade, buy and sell can stay on, because
        // orderable does not test readOnly or locked.
        boolean changeable = selected && !readOnly && !locked;
        boolean orderable = allowsOrders && selected && order.canOrder();
        // Amend, extended amend and reverse need an order that can be changed and is active.
        boolean active = changeable && order.isActive();

        orderAction.setEnabled(orderable);
        tradeAction.setEnabled(orderable);
        createBuyAction.setEnabled(orderable);
        createSellAction.setEnabled(orderable);
        // Duplicate is enabled without canOrder, unlike the new-order actions above.
        duplicateAction.setEnabled(allowsOrders && selected);

        sendAction.setEnabled(allowsOrders && changeable && !order.isTransmitted());
        transmitAction.setEnabled(allowsOrders && changeable && order.isSubmittable());
        // Cancel does not depend on allowsOrders, so a page that allows no orders can still cancel
        // one.
        cancelAction.setEnabled(changeable && order.getStatus().isCancellable());

        editAction.setEnabled(changeable && order.isModifiable());
        amendAction.setEnabled(active);
        extendedAmendAction.setEnabled(active);
        reverseAction.setEnabled(active);

        // The five attach actions share this flag, so they are always enabled together.
        boolean attachable = changeable && order.canAttach();
        attachOrderAction.setEnabled(attachable);
        attachBracketAction.setEnabled(attachable);
        attachStopAction.setEnabled(attachable);
        attachTrailingStopAction.setEnabled(attachable);
        attachProfitTakerAction.setEnabled(attachable);

        detailsAction.setEnabled(selected);
        // History is always enabled: with no order, performAction opens the audit trail instead.
        historyAction.setEnabled(true);
        // Details and close need only a selected order, even on a read-only or locked page.
        closeAction.setEnabled(selected);
    }

    /** The history of the order (jclient.page.HistoryPage) in a window of its own. */
    private static void showHistory(Order order) {
        jclient.page.HistoryPage page = new jclient.page.HistoryPage(order);
        // Refreshed before it is shown, so the dialog opens with its data filled in.
        page.refresh();
        javax.swing.JDialog window = new javax.swing.JDialog(AppContext.getMainFrame(),
                Language.get("History") + " - " + order.getDescription());
        // Each call makes a new dialog; disposing it on close releases its window resources.
        window.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        window.getContentPane().add(page);
        // Fixed at 420 by 300 pixels and centred on the main frame.
        window.setSize(420, 300);
        window.setLocationRelativeTo(AppContext.getMainFrame());
        window.setVisible(true);
    }

    /**
     * An order action without a hotkey action of its own: it hands the selected order to the
     * hotkey handler member that does the job.
     */
    private final class OrderJob extends TradeAction {
        private final int job;

        OrderJob(String key, int job) {
            super(Language.get(key));
            this.job = job;
        }

        @Override
        public void performAction(ActionEvent e) {
            // With no order, History opens the audit trail dialog and every other job does
            // nothing.
            if (order == null) {
                if (job == HISTORY) {
                    new AuditTrailDialog(AppContext.getMainWindow()).setVisible(true);
                }
                return;
            }
            // Handled before the switch because it uses the static dialog helper and not the
            // handler.
            if (job == HISTORY) {
                showHistory(order);
                return;
            }
            switch (job) {
                case SEND:
                    handler.sendOrder(order);
                    break;
                case EDIT:
                    handler.modifyOrder(order);
                    break;
                case TRADE:
                    // Trade uses only the order's instrument, so the new default order shares
                    // nothing else with the selected order.
                    handler.createDefaultOrder(order.getInstrument());
                    break;
                case DUPLICATE:
                    handler.resubmitOrderFor(order);
                    break;
                case ATTACH_ORDER:
                    handler.processOrder(order);
                    break;
                case ATTACH_BRACKET:
                    // A bracket attaches both children, createChild then createSecondaryChild; the
                    // stop and profit-taker jobs below each call just one of these.
                    handler.createChild(order);
                    handler.createSecondaryChild(order);
                    break;
                case ATTACH_STOP:
                    handler.createChild(order);
                    break;
                case ATTACH_TRAILING_STOP:
                    // a trailing stop child, the order defaults' trailing offset behind the market
                    if (trader.order.OrderLinks.addChild(order, syvivio.OrderTypes.TRAILING, handler.getOrderSource())) {
                        handler.afterChange();
                    }
                    break;
                case ATTACH_PROFIT_TAKER:
                    handler.createSecondaryChild(order);
                    break;
                // No job code reaches this branch: HISTORY returns earlier, and every other code
                // has a case.
                default:
                    break;
            }
        }
    }
}
