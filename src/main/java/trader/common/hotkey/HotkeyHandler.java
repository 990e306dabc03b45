/*
 * Turns hotkey, menu and mouse actions on selected table rows into order, position, window and
 * lookup operations for one application context. Many selection handlers walk the SelectionItem
 * array, act on its orders or instruments, and end with requireSelection, which warns and throws
 * SelectionException when nothing was acted on. New orders go through transmitWithKey:
 * applyAccount stamps this handler's source and context id, applyDefaults attaches order defaults,
 * and submitToPage hands the creator either to the order service or to the page a subclass returns
 * from getPage. Existing orders pass through transmitChecked and checkAndTransmit, which either
 * confirm alerts with a dialog or only report a status so a batch can be sent at once.
 */
package trader.common.hotkey;

import feature.blotter.BlotterPage;
import feature.blotter.OrderEntryPanel;
import feature.configure.ConfigPanel;
import feature.configure.plugins.custom.section.CustomSection;
import feature.contract.ContractNavigator;
import feature.fx.PriceDisplayConfig;
import feature.messages.MessageFlags;
import feature.rss.NewsUtils;
import feature.selector.SelectorFeature;

import brabeto.ExpandRequest;

import jalrotor.portfolio.PortfolioTable;

import norrivio.attribs.SideReversal;
import norrivio.attribs.slb.SLBOrderTypeEnum;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.AppResources;
import jclient.ClosePosition;
import jclient.ConfigUtil;
import jclient.ContractRef;
import jclient.DisplayHelper;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.OrderData;
import jclient.OrderFactory;
import jclient.OrderPricing;
import jclient.PositionDialog;
import jclient.RowType;
import jclient.TableView;
import jclient.TotalRow;
import jclient.currency.CurrencyDialog;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.OrderTypeColumn;
import jcolumn.TIFColumn;

import talrenex.ComboQuote;

import jfa.allocations.AllocationParams;

import jfix.InstrumentType;
import jfix.OrderCodes;

import pelbetec.CreateOrderAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.HotkeyMouseEvent;
import pelbetec.LoanSharesAction;
import pelbetec.NextContractAction;
import pelbetec.PreBorrowSharesAction;
import pelbetec.RecallSharesAction;
import pelbetec.RerateAction;
import pelbetec.ReturnSharesAction;
import pelbetec.ReversePositionAction;
import pelbetec.SelectionException;
import pelbetec.order.PositionType;
import pelbetec.selection.HotkeyContext;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionPredicate;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionUtils;

import ji18n.Language;

import syvivio.OrderTypes;

import belvalio.NamedDefaultKey;
import belvalio.OrderDefault;
import belvalio.SpreadFlavor;
import belvalio.WindowGroup;

import jtable.basic.EditState;
import jtable.basic.IColumn;

import veldaren.ScaleOrderDialog;
import veldaren.massedit.MassEditDialog;
import veldaren.massedit.MassEditItem;
import veldaren.massedit.MassEditor;

import jutils.AdjustmentSettings;
import jutils.Flag;
import jutils.SessionInfo;

import portfolio.ClosePositionsDialog;

import trader.action.ActiveLocator;
import trader.alert.AlertFrame;
import trader.alert.AlertFrameFactory;
import trader.alert.data.Alert;
import trader.common.Browser;
import trader.common.ChainList;
import trader.common.data.table.PricedRow;
import trader.common.links.WebLinks;
import trader.common.tag.Tags;
import trader.common.traverse.Traverser;
import trader.order.OrderLinks;
import trader.order.OrderSource2;
import trader.order.TransmitKey;
import trader.order.UpdatePricesParameters;
import trader.order.UpdatePricesSettings;
import trader.order.confirm.OrderConfirmation;
import trader.order.entry.SubmitRoute;

/**
 * Handles hotkey actions
 */
public abstract class HotkeyHandler {
    /**
     * Shared fallback handler built with a null context, the EMPTY source and context id 0, so
     * applyAccount never overrides an order's context id for it.
     */
    public static final HotkeyHandler defaultHandler = new DefaultHotkeyHandler(null, OrderSource2.EMPTY, 0);
    protected final AppContext context;
    /**
     * Source stamped on orders this handler creates or transmits, unless the order already carries
     * a close source.
     */
    private final OrderSource2 orderSource;
    /**
     * Created lazily by getConfigPanel; stays null until the panel is first shown, and
     * closeConfigPanel does nothing while it is null.
     */
    private ConfigPanel configPanel;

    /**
     * Context id copied onto created orders by applyAccount; 0 means none, and the order keeps its
     * own.
     */
    private final long contextId;

    public AppContext getAppContext() {
        return context;
    }

    public AppContext getContext() {
        return context;
    }

    public OrderSource2 getOrderSource() {
        return orderSource;
    }

    /** Defines account used by this object: the session name of the context */
    public String getAccount() {
        return getContext().getSessionName();
    }

    public abstract JFrame getFrame();

    public abstract void refresh();

    public abstract HotkeyMgr getHotkeyMgr();

    public abstract Columns getColumns();

    /**
     * Default has no page, so submitToPage sends creators straight to the order service;
     * subclasses override this to route them through a page's prepare and submit steps.
     */
    protected OrderData getPage() {
        return null;
    }

    public HotkeyHandler(OrderSource2 orderSource) {
        // Binds the handler to whatever context is current when it is constructed, with no context
        // id.
        this(AppContext.getCurrent(), orderSource);
    }

    public HotkeyHandler(AppContext context, OrderSource2 orderSource) {
        this(context, orderSource, 0);
    }

    public HotkeyHandler(AppContext context, OrderSource2 orderSource, long contextId) {
        this.context = context;
        this.orderSource = orderSource;
        this.contextId = contextId;
    }

    protected void routeOrder(Order order) {
        // Registers this handler's source as the source for the order's account in the order
        // service.
        getContext().getOrderService().setAccountSource(order.getAccount(), orderSource);
    }

    public void onCancelAllOrders(Component source) {
        // Finds the ActiveLocator for the component the action came from; without one, the error
        // is logged and nothing is cancelled.
        ActiveLocator orderGetter = (ActiveLocator) HotkeyAction.locate(ActiveLocator.class, source);
        if (orderGetter == null) {
            AdjustmentSettings.error("can't locate IActiveLocator implementer");
        } else {
            // Every active order the locator reports is cancelled in one call, tagged with this
            // handler's source.
            Order[] selected = orderGetter.getActiveOrders().toArray();
            getContext().getOrderService().cancelAll(selected, orderSource);
        }
    }

    /** Called after change in order */
    public void afterChange() {
    }

    /** Transmits or alerts order, depending on its settings */
    public void transmitOrder(Order order) {
    	// Shows a dialog both for a missing order and for an alert that still needs confirmation.
    	transmitChecked(order, true);
    }

    public void confirmOrder(Component context, Order order) {
        // Confirmation runs asynchronously; ConfirmCallback holds this handler and the order for
        // when the user answers.
        OrderConfirmation.confirm(context, order, new ConfirmCallback(this, order));
    }

    /**
     * Transmits or alerts order, depending on its settings (default)
     * @param order tested order
     * @param showDialog true if dialog should be shown if order needs alert confirmation (also it tests if transmit operation was confirmed)
     */
    protected HotkeyHandler$TransmitStatus transmitChecked(Order order, boolean showDialog) {
        // Order registered under the same key in the order lookup; compared by identity below.
        Order local = null;
        if (order == null) {
            // With showDialog the user sees a message; in batch mode only an error is logged so
            // the batch can stop quietly.
            if (showDialog){
                AdjustmentSettings.showMessage(getFrame(), Language.get("Please_select_an_order"));
            } else {
                AdjustmentSettings.error("Can not transmit due to not selected order!");
            }
            return HotkeyHandler$TransmitStatus.FAILED_TO_TRANSMIT;
        } else {
            // A copy or a not yet registered order gives a different instance (or null) here.
            local = getContext().getOrderLookup().findOrder(order.getKey());
        }
        // an order that is not the registered instance keeps its source
        if (local != order) {
            return checkAndTransmit(order, showDialog);
        }

        // Close orders keep their close source so they stay recognisable as closing trades; every
        // other registered order is re-sourced to this handler.
        if (!OrderSource2.isCloseSource(order.getSource())) {
            order.setSource(orderSource);
        }

        return checkAndTransmit(order, showDialog);
    }

    protected HotkeyHandler$TransmitStatus checkAndTransmit(Order order, boolean showDialog) {
        // Unsubmittable orders stop here in both modes, which makes a batch in transmitOrders
        // abort.
        if (!order.isSubmittable()) {
            AdjustmentSettings.warn("order can't be submitted this this context");
            return HotkeyHandler$TransmitStatus.FAILED_TO_TRANSMIT;
        }

        // needsAlert is true only when the order requires an alert and that alert has not been
        // confirmed yet; an already confirmed alert is not asked for again.
        var alertRequired = order.isAlertRequired();
        if (alertRequired) {
            alertRequired = !order.isAlertConfirmed();
        } else {
            alertRequired = false;
        }
        var needsAlert = alertRequired;

        HotkeyHandler$TransmitStatus status;
        // Dialog mode transmits at once; without a dialog nothing is sent and the status only
        // classifies the order for the caller.
        if (showDialog) {
            boolean result = true;
            if (needsAlert) {
                // The order's display name is passed as the argument of the confirmation message.
                result = MessageFlags.CONFIRM_ALERT.confirmWith(getFrame(), new String[]{order.getDisplayName()});
                if (result) {
                    // The alert is raised before the order is transmitted, and only when the user
                    // agreed.
                    Alert.raise(order);
                }
            }
            if (result) {
                getContext().getOrderService().transmit(order);
            }

            // Declining the alert yields FAILED_TO_TRANSMIT even though the order itself was
            // valid.
            status = result ? HotkeyHandler$TransmitStatus.TRANSMITTED : HotkeyHandler$TransmitStatus.FAILED_TO_TRANSMIT;
        } else {
            // Non-dialog result: NEEDS_ALERT_CONFIRMATION for unconfirmed alerts, TRANSMIT_ALLOWED
            // otherwise; transmitOrders relies on this split.
            status = needsAlert ? HotkeyHandler$TransmitStatus.NEEDS_ALERT_CONFIRMATION : HotkeyHandler$TransmitStatus.TRANSMIT_ALLOWED;
        }

        return status;
    }

    /**
     * Transmits orders immediately, with no alert confirmations.
     */
    public void submitOrders(Order[] orders) {
        // Skips transmitChecked, so neither the source nor alerts are checked before sending.
        getContext().getOrderService().transmitAll(orders);
    }

    public void transmitOrders(List orders) {
        // A single order takes the dialog path of transmitOrder instead of the batch
        // confirmations; an empty list still reaches the batch confirmation below.
        if (orders.size() == 1) {
            transmitOrder((Order) orders.get(0));
            return;
        }
        // Batch flow: confirm the whole batch, classify each order without dialogs, confirm all
        // pending alerts in one question, then transmit everything together.
        boolean confirm = MessageFlags.CONFIRM_TRANSMIT_ALL.confirm(getFrame());
        if (confirm) {
            var alert = new LinkedList<Order>();
            for (Iterator i = orders.iterator(); i.hasNext();) {
                Order order = (Order)i.next();
                // transmitChecked in batch mode may re-source the order but never sends it.
                HotkeyHandler$TransmitStatus status = transmitChecked(order, false);
                if (status == HotkeyHandler$TransmitStatus.NEEDS_ALERT_CONFIRMATION) {
                    alert.add(order);
                } else if (status == HotkeyHandler$TransmitStatus.FAILED_TO_TRANSMIT) {
                    // One failing order cancels the whole batch, including orders already
                    // classified as allowed.
                    confirm = false;
                    break;
                }
            }
            if (confirm && alert.size() > 0){
                // One answer covers every order needing an alert; declining sends none of the
                // batch.
                boolean transmit = MessageFlags.CONFIRM_ALERTS.confirm(getFrame());
                if (transmit) {
                    for (Order order : alert) {
                        Alert.raise(order);
                    }
                } else {
                    confirm = false;
                }
            }
            if (confirm) {
                // The original list is sent, so orders that needed alerts go out together with the
                // rest after their alerts were raised.
                Order orderArray[] = new Order[orders.size()];
                orders.toArray(orderArray);
                getContext().getOrderService().transmitAll(orderArray);
            }
        }
    }

    public void reverseSide(Order order) {
        if (SideReversal.INSTANCE.isReversible(order)){
            // Cash exchanges are reversed differently, so the exchange decides the flag passed to
            // the reversal.
            boolean cash = OrderCodes.isCash(order.getExchange());
            SideReversal.INSTANCE.reverse(order, cash);
        }
    }

    public void cancelOrders(Order[] orders) {
    	getContext().getOrderService().cancel(orders);
    }

    /** Cancels the orders of the selected rows, as a click on a row's cancel cell asks */
    public void execute(SelectionItem[] items) {
        // Rows without an order are ignored; nothing is cancelled if none of the rows carries one.
        List<Order> orders = new ArrayList<Order>();
        for (int i = 0; i < items.length; i++) {
            if (items[i].hasOrder()) {
                orders.add(items[i].getOrder());
            }
        }
        if (!orders.isEmpty()) {
            cancelOrders(orders.toArray(new Order[orders.size()]));
        }
    }

    public void handleSelection(SelectionItem[] items) {
        handleSelectionFlag(items, true);
    }

    public void handleSelectionFlag(SelectionItem[] items, boolean useListenerFlag) {
        // A null array is ignored, while an empty one simply loops zero times.
        if (items == null){
            return;
        }
        for (int i = 0; i < items.length; i++) {
            if (items[i].hasOrder()) {
                // Inactive orders are always routed; active orders only when useListenerFlag is
                // set, which handleSelection always does.
                if (!items[i].getOrder().isActive()){
                    routeOrder(items[i].getOrder());
                } else  if (useListenerFlag) {
                    routeOrder(items[i].getOrder());
                }
            }
        }
    }

    public void onOrderTicket() {
        AdjustmentSettings.showMessage(getFrame(), Language.get("Please_select_something"));
    }

    /**
     * Creates a default order for the contract and transmits it
     */
    public void createDefaultOrder(Instrument2 contr) {
        // Uses the default creator for this handler's source and the DEFAULT transmit key, with no
        // named defaults.
        OrderCreator creator = OrderCreator.createDefault(orderSource);
        transmit(creator, contr, TransmitKey.DEFAULT);
    }

    public void sendOrder(Order order) {

        if (order == null) {
            getContext().getOrderService().getSender().send(order);
            return;
        }
        // Cross orders need their own submit route; all other orders use the sender's plain send.
        if (order.isCrossOrder()) {
            getContext().getOrderService().getSender().sendVia(order, SubmitRoute.CROSS_ROUTE);
            return;
        }

        getContext().getOrderService().getSender().send(order);
    }

    /**
     * Shows an error and throws if nothing valid was selected
     */
    protected void requireSelection(boolean result) throws SelectionException {
        if (!result) {
            // The warning is shown before the exception so the user sees why the hotkey did
            // nothing.
            showError(Language.get("please_select_valid_ticker"));
            throw SelectionException.noSelection();
        }
    }

    private Instrument2[] collectContracts(SelectionItem[] items) {
        // Only rows without an order contribute their instrument; order rows are skipped.
        ChainList collected = new ChainList();
        for (int i = 0; i < items.length; i++) {
            SelectionItem item = items[i];
            boolean hasOrder = item.hasOrder();
            if (!hasOrder) {
                collected.add(item.getInstrument());
            }
        }
        return collected.toContracts();
    }

    public void closePositions(final HotkeyAction action, SelectionItem[] items) throws SelectionException {
        boolean result = false;
        // Restricted accounts never get a closing dialog and fall through to the selection error.
        if (!getContext().getUserSettings().isRestricted(getAccount())) {
            // requires a row match
            if (SelectionUtils.anyMatches(items, SelectionPredicate.ROW_MATCH)) {
                // alert is taken from the action and passed on to each close order the dialog
                // later creates.
                result = transmitContracts(collectContracts(items), action.isAlert());
            }
        }
        requireSelection(result);
    }

    /**
     * Opens the position closing dialog for the contracts
     */
    public boolean transmitContracts(Instrument2[] contracts, final boolean alert) {
        String account = getAccount();
        return transmitContractsFor(account, contracts, alert, TransmitKey.DEFAULT);
    }

    public boolean transmitContractsFor(String account, Instrument2[] contracts, boolean alert, TransmitKey key) {
        // Returns false for an empty array so callers report no selection; otherwise the dialog is
        // opened and true is returned before the user answers.
        if (contracts.length == 0) {
            return false;
        }
        // TransmitCallback keeps the account, alert flag and key; it reaches closePosition through
        // closePositionOf.
        new ClosePositionsDialog(getFrame(), contracts,
                new TransmitCallback(this, account, alert, key)
        ).open(account, true);
        return true;
    }

    private void closePosition(String account, Instrument2 contr, boolean alert, TransmitKey key, ClosePosition position) {
        // Quote of the account's totals on the contract; the buy and sell sides are closed by
        // separate orders.
        ComboQuote combo = new ComboQuote(account, contr);
        // A zero total on a side produces no order, so a flat side is skipped while the other side
        // is still closed.
        if (!ExpandRequest.isZero(combo.getBuyTotal())) {
            createCloseOrder(account, contr, combo.getBuyTotal(), alert, key, position);
        }
        if (!ExpandRequest.isZero(combo.getSellTotal())) {
            createCloseOrder(account, contr, combo.getSellTotal(), alert, key, position);
        }
    }

    private void createCloseOrder(String account, Instrument2 contr, double qty, boolean alert, TransmitKey key, ClosePosition position) {
        OrderCreator creator = OrderCreator.createClose(contr, account, qty, 100, OrderSource2.CLOSE, position);
        // The factory may decline to build a close order; the contract is then skipped without an
        // error.
        if (creator == null) {
            return;
        }
        creator.setAlert(alert);
        transmit(creator, contr, key);
    }

    /**
     * One reverse order per instrument row; rows with orders or with no creator are skipped, and
     * only when none produced an order does requireSelection throw.
     */
    public final void reversePosition(ReversePositionAction action, SelectionItem[] items) throws SelectionException {
        boolean result = false;
        for (int i = 0; i < items.length; i++) {
            SelectionItem item = items[i];
            if (item.hasOrder()) {
                continue;
            }
            // The action's percent decides how far the reverse order overshoots the position.
            OrderCreator creator = OrderCreator.createReverse(item.getInstrument(), action.getPercent());
            if (creator == null) {
                continue;
            }
            creator.setAlert(action.isAlert());
            transmit(creator, item.getInstrument(), TransmitKey.DEFAULT);
            result = true;
        }
        requireSelection(result);
    }

    public final void reversePositions(ReversePositionAction action, SelectionItem[] items) throws SelectionException {
        boolean result = false;
        // With allocations the side comes from the action's position type; without them it is
        // taken from each item's own position.
        boolean allocations = getContext().getUserSettings().useAllocations();
        // side code: '2' for long positions, '1' for short ones
        int side = 48;
        if (allocations) {
            if (action.getPositionType() == PositionType.LONG) {
                side = 50;
            } else if (action.getPositionType() == PositionType.SHORT) {
                side = 49;
            } else {
                // An unspecified position type with allocations aborts the whole action without
                // throwing a selection error.
                AdjustmentSettings.warn("Unable to create Reverse Position executor - position type is not specified:" + action.getPositionType());
                return;
            }
        }
        // Reverse factor: with percent 100 it is -(200)/100 = -2.0, so a position of 300 gives a
        // rounded -600 and an order quantity of 600.
        double factor = -(100.0 + action.getPercent()) / 100.0;
        // A single row marks a single position close, several rows a multi position close,
        // regardless of how many rows are later skipped.
        ClosePosition position = items.length == 1 ? ClosePosition.CLOSE_SINGLE_POSITION
                : ClosePosition.CLOSE_MULTI_POSITIONS;
        for (int i = 0; i < items.length; i++) {
            SelectionItem item = items[i];
            // Order rows and rows with no instrument are skipped before any creator is built.
            if (item.hasOrder() || item.getInstrument() == null) {
                continue;
            }
            OrderCreator creator = new OrderCreator(OrderSource2.REVERSE);
            if (allocations) {
                // With allocations the quantity is left to the allocation parameters built from
                // the percent, not set here.
                creator.setAllocationParams(AllocationParams.forPercent(action.getPercent()));
            } else {
                // Without allocations, instruments with no position are skipped.
                if (!item.getInstrument().getDefinition().getPosition().hasPosition()) {
                    continue;
                }
                double size = item.getInstrument().getDefinition().getPosition().getSize();
                // Positive size (long) gives '2', zero or negative gives '1', overriding the side
                // of the previous item.
                side = size > 0.0 ? 50 : 49;
                // Math.abs keeps the quantity positive, since the direction is carried by the
                // side.
                creator.setQuantity(Math.abs(ExpandRequest.round(factor * item.getInstrument().getDefinition().getPosition().getSize())));
            }
            creator.setSide((char) side);
            creator.setClosePosition(position);
            creator.setAlert(action.isAlert());
            transmit(creator, item.getInstrument(), TransmitKey.DEFAULT);
            result = true;
        }
        requireSelection(result);
    }

    public final void openNextContract(final NextContractAction action, SelectionItem[] items, SelectionPredicate selectionPredicate) throws SelectionException {
        boolean result = false;
        for (int i = 0; i < items.length; i++) {
            SelectionItem item = items[i];
            // Rows rejected by the caller's predicate, with no instrument or with no definition
            // are skipped.
            if (!selectionPredicate.matches(item)) {
                continue;
            }
            Instrument2 contract = item.getInstrument();
            if (contract == null) {
                continue;
            }
            if (contract.getDefinition() == null) {
                continue;
            }
            contract  = item.getInstrument();
            // The navigator runs on its own and reports through LoanCallback tied to this row;
            // filter, offset, direction and keep-order setting come from the action.
            ContractNavigator.create(contract, new LoanCallback(this, item),
                    action.filterFor(item.getInstrument().getType()), action.getOffset(), action.isNext(), action.isKeepOrder()).start();
            // Counts as success once the navigator is started, before it finds a contract.
            result = true;

         }
        requireSelection(result);
    }

    protected void prepareOrder(OrderCreator creator) {
    }

    /**
     * Action for Recenter command
     */
    public void onRecenter() {
    }

    /**
     * Creates default orders
     *
     * @param action    most outer action
     * @param selection Selection to use
     */
    public void createOrder(CreateOrderAction action, SelectionItem[] selection) throws SelectionException {
        // The action decides whether the selection is usable; only the first item is then used.
        if (action.accepts(selection)) {
            SelectionItem srcItem = selection[0];
            OrderCreator creator = action.newCreator();
            Instrument2 contract = srcItem.getInstrument();
            // configure may return a different creator, so the reassigned one is the one
            // transmitted.
            creator = action.configure(creator, srcItem);

            // Deferred instruments picked in a deferred context are created later on the window
            // runner; otherwise the order is transmitted now with the first item's named default
            // key.
            if (!tryDeferredCreate(action, contract, creator, srcItem)) {
                // CreateOrderCallback is passed as the transmit key, so the action hears about the
                // result.
                transmitWithKey(creator, selection[0].getKey(), contract, new CreateOrderCallback(action, this));
            }

        } else {
            requireSelection(false);
        }
    }

    public void transmitInstrument(SelectionItem[] selection) {
    }

    private boolean tryDeferredCreate(CreateOrderAction action, Instrument2 contract, OrderCreator creator, SelectionItem srcItem) {
        // Both the instrument type and the provider's kind must be DEFERRED; either alone takes
        // the immediate path.
        if (contract.getType() == InstrumentType.DEFERRED && srcItem.getProvider().getKind() == HotkeyContext.DEFERRED) {
            getContext().getWindows().getRunner().execute(new DeferredCreate(this, contract, creator, srcItem, action));
            return true;
        }
        return false;
    }

    public void transmit(OrderCreator creator, Instrument2 contract, TransmitKey key) {
        // No named default key, so applyDefaults sets null defaults.
        transmitWithKey(creator, null, contract, key);
    }

    public void transmitWithKey(OrderCreator creator, NamedDefaultKey key, Instrument2 contract, TransmitKey k) {
        // Order matters: the source and context id are set before defaults are applied and before
        // the page prepares the creator.
        applyAccount(creator);
        applyDefaults(creator, key);
        submitToPage(contract, creator, getPage(), k);
    }

    protected void applyDefaults(OrderCreator creator, NamedDefaultKey key) {
        if (getContext().isFeatureEnabled(SelectorFeature.ORDER_DEFAULTS)) {
            // With the feature on, a null key still clears defaults; with it off, defaults are
            // always cleared.
            creator.setDefaults(key == null ? null : key.getOrderDefault());
        } else {
            creator.setDefaults((OrderDefault)null);
        }
    }

    public void applyAccount(OrderCreator creator) {
        final OrderSource2 source = creator.getSource();
        // Close sources are preserved just as in transmitChecked.
        if (!OrderSource2.isCloseSource(source)) {
            creator.setSource(orderSource);
        }
        // The source's label (SLBPage, BookTrader) names where the order comes from, not its account:
        // the order keeps the creator's account.
        // A context id of 0 means none, and the order keeps its own.
        if (contextId != 0){
            creator.getOrder().setContextId(contextId);
        }
    }

    protected final void submitToPage(Instrument2 contract, OrderCreator creator, OrderData page, TransmitKey k) {
        if (page == null) {
            // Without a page the order service creates the order; adjustListener lets subclasses
            // swap the transmit key.
            getContext().getOrderService().createOrder(contract, creator, page, adjustListener(k));
        } else {
            // A page prepares the creator first, then submits it; SubmitCallback carries
            // everything needed to finish afterwards.
            page.prepare(creator);
            page.submit(contract, creator, new SubmitCallback(this, contract, creator, page, k));
        }
    }

    protected TransmitKey adjustListener(TransmitKey k) {
        return k;
    }

    public void preBorrowShares(PreBorrowSharesAction action, SelectionItem[] selection) throws SelectionException {
        if (action.accepts(selection)) {
            // Work runs later on the window runner; the hotkey returns before borrowing starts.
            getContext().getWindows().getRunner().execute(new PreBorrowRunnable(this, action, selection));
        } else {
            requireSelection(false);
        }
    }

    public void loanShares(LoanSharesAction action, SelectionItem[] selection) throws SelectionException {
        if (action.accepts(selection)) {
            getContext().getWindows().getRunner().execute(new LoanSharesRunnable(this, action, selection));
        } else {
            requireSelection(false);
        }
    }

    /** Gives the borrowed shares of the selected lots back: each lot (of positive quantity) is sold back to none. */
    public void returnShares(ReturnSharesAction action, SelectionItem[] selection) throws SelectionException {
        if (action.accepts(selection)) {
            // Uses the generic lot runnable with SELL and the POSITION order type, so each lot is
            // sold back to flat.
            getContext().getWindows().getRunner().execute(new LoanSharesRunnable(this, action, selection, Order.SELL, SLBOrderTypeEnum.POSITION));
        } else {
            requireSelection(false);
        }
    }

    /** Calls the shares of the selected lots back: each lot (of negative quantity) is bought back to none. */
    public void recallShares(RecallSharesAction action, SelectionItem[] selection) throws SelectionException {
        if (action.accepts(selection)) {
            // Same runnable as returnShares, but buying back with the POSITION order type.
            getContext().getWindows().getRunner().execute(new LoanSharesRunnable(this, action, selection, Order.BUY, SLBOrderTypeEnum.POSITION));
        } else {
            requireSelection(false);
        }
    }

    /** Asks for a new rate on each selected lot. */
    public void rerate(RerateAction action, SelectionItem[] selection) throws SelectionException {
        if (action.accepts(selection)) {
            // LOT_SIDE takes the side from each lot, and REPRICE requests a new rate instead of a
            // trade.
            getContext().getWindows().getRunner().execute(new LoanSharesRunnable(this, action, selection, LoanSharesRunnable.LOT_SIDE, SLBOrderTypeEnum.REPRICE));
        } else {
            requireSelection(false);
        }
    }

    public void dispatchOrders(SelectionItem[] items) throws SelectionException {
        boolean result = false;
        for (int i = 0; i < items.length; i++) {
            // Opens a chart window for each row with both trailing flags false; dispatchAll passes
            // true for both.
            AppResources.chartFactory.open(getContext(), items[i].getInstrument(), null, getContext().getMainFrame(), false, false);
            // Any row counts, so requireSelection only throws for an empty array.
            result = true;
        }
        requireSelection(result);
    }

    public final void dispatchAll(SelectionItem[] items) throws SelectionException {
        boolean result = false;
        for (int i = 0; i < items.length; i++) {
            AppResources.chartFactory.open(getContext(), items[i].getInstrument(), null, getContext().getMainFrame(), true, true);
            result = true;
        }
        requireSelection(result);
    }

    public void dispatchSimple(SelectionItem[] items) throws SelectionException {
        boolean result = false;
        for (int i = 0; i < items.length; i++) {
            AppResources.chartFactory.openSimple(getContext(), items[i].getInstrument(), getContext().getMainFrame());
            result = true;
        }
        requireSelection(result);
    }

    /**
     * Add selected contracts to watch list
     */
    public final void addItems(SelectionItem[] items) throws SelectionException {
        boolean added = false;

        // An empty selection adds a blank entry and counts as success, so no selection error is
        // raised.
        if (items.length == 0){
            getContext().getWatchList().add(Instrument2.NONE, null);
            added = true;
            requireSelection(added);
            return;
        }

        for (int i = 0; i < items.length; i++) {
            // At most 1000 rows are added; the 1001st triggers the too-many message and stops the
            // loop.
            if (i >= 1000) {
                MessageFlags.TOO_MANY_ITEMS.show(new String[] { "1000" });
                break;
            }
            // Each add is done under the shared lock from AdjustmentSettings, one item at a time.
            synchronized (AdjustmentSettings.getLock()) {
                getContext().getWatchList().add(items[i].getInstrument(), null);
                added = true;
            }
        }
        requireSelection(added);
    }

    public final void addToWatchList(SelectionItem[] items) {
        boolean flag = false;
        int i = 0;
        for (i = 0; i < items.length; i++) {
            getContext().getMonitor().add(items[i].getInstrument());
            flag = true;
        }
        // With no rows the monitor gets a null instrument instead of nothing.
        if (!flag) {
            getContext().getMonitor().add((Instrument2) null);
        }
    }

    /**
     * Apply selected contracts to given spread flavor
     * @param items items to process
     */
    public final void applySpreadFlavor(SelectionItem[] items) {
        boolean flag = false;
        int i = 0;
        for (i = 0; i < items.length; i++) {
            SpreadFlavor.apply(getContext(), items[i].getInstrument());
            flag = true;
        }
        // No rows applies the default spread flavor instead of one per instrument.
        if (!flag){
            SpreadFlavor.applyDefault(getContext());
        }
    }

    public final void addToMonitor(SelectionItem[] items) {
        boolean flag = false;
        int i = 0;
        for (i = 0; i < items.length; i++) {
            getContext().getWindows().getMainPanel().showContract(items[i].getInstrument());
            flag = true;
        }
        // With no rows the main panel is asked to show a null contract.
        if (!flag) {
            getContext().getWindows().getMainPanel().showContract((Instrument2) null);
        }
    }

    public final void addToWorkspace(SelectionItem[] items) {
        boolean flag = false;
        int i = 0;
        for (i = 0; i < items.length; i++) {
            getContext().getWorkspace().open(items[i].getInstrument(), null);
            flag = true;
        }
        // With no rows the workspace opens with no instrument and no order factory.
        if (!flag) {
            getContext().getWorkspace().open((Instrument2) null, (OrderFactory) null);
        }
    }

    public final void setActiveContract(SelectionItem[] items) {
        // An empty selection clears the current context's active contract; otherwise only the
        // first row's instrument becomes active.
        if (items.length == 0) {
            AppContext.getCurrent().getActive().setContract((Instrument2) null);
            return;
        }
        AppContext.getCurrent().getActive().setContract(items[0].getInstrument());
    }

    public void openWindow(SelectionItem[] items) {
        showInGroup(items, (WindowGroup) null);
    }

    public void showInGroup(SelectionItem[] items, WindowGroup g) {
        boolean flag = false;
        int i = 0;
        for (i = 0; i < items.length; i++) {
            // Same 1000 row limit as addItems.
            if (i >= 1000) {
                MessageFlags.TOO_MANY_ITEMS.show(new String[] {"1000" });
                break;
            }
            // A row with an order opens the order window; only rows without an order but with an
            // instrument open a contract window.
            if (items[i].getOrder() != null) {
                getContext().getWindows().getWindowOpener().openOrder(items[i].getOrder(), g);
                flag = true;
            } else if (items[i].getInstrument() != null) {
                getContext().getWindows().getWindowOpener().openContract(items[i].getInstrument(), g);
                flag = true;
            }
        }

        // When no row opened anything, an empty contract window is opened in the group.
        if (!flag) {
            getContext().getWindows().getWindowOpener().openContract(Instrument2.NONE, g);
        }
    }

    public void resubmitOrder(SelectionItem[] items) {
        BlotterPage itemHandler = null;
        // BlotterCallback picks the blotter page among the main window's pages; a missing blotter
        // only logs an error.
        itemHandler = (BlotterPage)getContext().getMainWindow().getFrameQuery().findPage(new BlotterCallback(this));
        if (itemHandler == null) {
            AdjustmentSettings.error( "Error: can't find blotter tabable");
            return;
        }
        // Empty selections and rows with no instrument or the NONE instrument leave the blotter
        // untouched.
        if (items.length <= 0 || items[0].getInstrument() == null ||
                items[0].getInstrument() == Instrument2.NONE) {
            return;
        }
        // The blotter is selected first, then its entry panel receives the first row's instrument.
        itemHandler.select();
        itemHandler.getEntry().onCreated(items[0].getInstrument());
    }

    public final void addToTicket(SelectionItem[] items) {
        boolean flag = false;
        int i = 0;
        for (i = 0; i < items.length; i++) {
            getContext().getWindows().getFundamentals().add(items[i].getInstrument());
            flag = true;
        }

        // No rows just shows the fundamentals window.
        if (!flag){
            getContext().getWindows().getFundamentals().show();
        }
    }

    public void openCustomSection() {
        CustomSection.open(getContext(), Tags.CUSTOM);
    }

    public void removeZeroPosition() {
        AdjustmentSettings.warn("can't remove zero position from this window");
    }

    public void handleSelectedRow(SelectionItem[] items) {
        // An empty selection clears the context's contract; otherwise the first row's instrument
        // is selected.
        if (items.length == 0) {
            getContext().clearContract();
            return;
        }
        getContext().selectContract(items[0].getInstrument());
    }

    public void showError(String message) {
        AdjustmentSettings.warn(message);
    }

    public final void showAlert(Alert alert) {
        AlertFrameFactory frs = getContext().getWindows().getAlertFrames();
        // The alert frame is created on first use and reused afterwards.
        if (!frs.isCreated()) {
            frs.create();
        }
        AlertFrame fr = (AlertFrame)frs.getFrame();
        fr.setAlert(alert);
        fr.toFront();
    }

    public void transmitWithCallback(Order order) {
        getContext().getOrderService().transmitWith(order, new ActionCallback(this));
    }

    /**
     * Called when changing scale order
     */
    public void modifyOrder(Order o) {
        // Only SCALE orders can be edited here; other types show a message and stay unchanged.
        if (o.getType() != OrderTypes.SCALE) {
            AdjustmentSettings.showMessage(getFrame(), Language.get("MainWin_Inf_6"));
            return;
        }
        // The pricing object exists only while the dialog edits it and is cleared after the edits
        // are applied.
        o.setPricing(new OrderPricing(o));
        ScaleOrderDialog sod = new ScaleOrderDialog(o, getFrame());
        if (!sod.showDialog()) {
            return;
        }
        // The scale feature is marked used only when the dialog was confirmed.
        getContext().getFeatureSelector().markUsed(SelectorFeature.SCALE_ORDERS);
        sod.getEditor().apply();
        o.setPricing((OrderPricing)null);
    }

    public final void restoreOrder(Order o) {
        if (o == null) {
            AdjustmentSettings.warn( "Error: no order to restore");
            return;
        }
        // Restoring the original values alone does not update views; fireChanged tells listeners.
        o.restoreOriginal();
        o.fireChanged();
    }

    public void processOrder(Order order) {
        OrderTypes type = OrderLinks.typeOf(order);
        // A refused child stops the method, so neither the scale child nor afterChange runs.
        if (!OrderLinks.addChild(order, type, orderSource)) {
            return;
        }
        // After a child of the order's own type, a scale child is added as well.
        OrderLinks.addScaleChild(order, orderSource);
        afterChange();
    }

    public final void createChild(Order order) {
        addChildIfAllowed(order, OrderTypes.CHILD);
    }

    public final void createSecondaryChild(Order order) {
        addChildIfAllowed(order, OrderTypes.SECONDARY_CHILD);
    }

    public final void createParent(Order order) {
        processChildOrder(order, OrderTypes.SCALE);
    }

    public final void createLinked(Order order) {
        processChildOrder(order, OrderTypes.LINKED);
    }

    protected void processChildOrder(Order order, OrderTypes childType) {
        Order result = null;
        // Only SCALE and LINKED add a child; any other type leaves result null and shows the
        // single child message.
        if(childType == OrderTypes.SCALE) {
            result = OrderLinks.addScaleChild(order, orderSource);
        } else if (childType == OrderTypes.LINKED) {
            result = OrderLinks.addLinkedChild(order, orderSource);
        }
        if (result == null) {
            AdjustmentSettings.showMessage(getFrame(), Language.get("Only_one_imc_child_allowed"));
            return;
        }
        afterChange();
    }

    protected void addChildIfAllowed(Order order, OrderTypes childType) {
        // afterChange runs only when the link was actually added.
        if (!OrderLinks.addChild(order, childType, orderSource)) {
            return;
        }
        afterChange();
    }

    public void setContract(Instrument2 contract) {
        getContext().getContractSelector().select(contract);
    }

    /** Selects the contract, as setContract. */
    public void select(Instrument2 contract) {
        setContract(contract);
    }

    /**
     * Moves the focus to a row of the table: with end set, the current row or the
     * first ungrouped row; otherwise the first row of the trailing ungrouped block.
     */
    public void selectRow(Component source, boolean end) {
        // Non-editable sources are ignored.
        if (source instanceof EditState) {
            int rowToSelect = -1;
            EditState view = (EditState)source;
            if (end) {
                RowType current = (RowType)view.getRowObject();
                // A current row outside any group is kept; from a grouped row focus jumps to the
                // first row that has no group and is not a total.
                if (current.getGroup() == null) {
                    rowToSelect = view.getSelectedRow();
                } else {
                    for (int i = 0; i < view.getRowCount(); i++) {
                        RowType row = (RowType)view.getTableModel().getRowAt(i, 0);
                        if (row.getGroup() == null && !(row instanceof TotalRow)) {
                            rowToSelect = i;
                            break;
                        }
                    }
                }
            } else {
                // Scanning from the bottom up stops at the first grouped non-total row, so
                // rowToSelect ends at the top of the trailing block; rows 0 to 2 grouped and 3 to
                // 4 ungrouped give row 3.
                for (int i = view.getRowCount() - 1; i >= 0; i--) {
                    RowType row = (RowType)view.getTableModel().getRowAt(i, 0);
                    if (row.getGroup() != null && !(row instanceof TotalRow)) {
                        break;
                    }
                    rowToSelect = i;
                }
            }
            // No suitable row: the current page appends a row and the new last row is selected.
            if (rowToSelect == -1) {
                getContext().getCurrentPage().appendRow();
                rowToSelect = view.getRowCount() - 1;
            }
            // Refreshed before computing cell positions so the appended row is known to the view.
            view.refresh();

            int underlyingIndex = Columns.getUnderlyingIndex(view.getTableModel(), rowToSelect);
            // Without an underlying column no focus is set.
            if (underlyingIndex == -1) {
                return;
            }
            view.scrollRectToVisible(view.getCellRect(rowToSelect, underlyingIndex, true));
            view.setFocusCell(rowToSelect, underlyingIndex);
        }
    }

    public void handleTableSelection(SelectionModel selection) {
        final SelectionProvider sp = selection.getProvider();
        if (!(sp instanceof EditState)) {
            return;
        }
        // Both names refer to the same provider object.
        EditState table = (EditState)sp;
        EditState view = (EditState)sp;

        int row = 0;
        // With exactly one selected row focus moves to its order type cell; otherwise a chooser
        // popup is shown for the table.
        if (view.getSelectedRowCount() == 1) {
            row = view.getSelectedRow();
            selectCell(table, view.getTableModel().columnIndexOf(OrderTypeColumn.class, row));
        } else {
            OrderTypeSelector typeSelector = new OrderTypeSelector(table);
            typeSelector.show(view);
        }
    }

    public void handleTifSelection(SelectionModel selection) {
        final SelectionProvider sp = selection.getProvider();
        if (!(sp instanceof EditState)) {
            return;
        }
        EditState table = (EditState)sp;
        EditState view = (EditState)sp;
        int row = 0;
        // Same as order type selection, but for the time in force column.
        if (view.getSelectedRowCount() == 1) {
            row = view.getSelectedRow();
            selectCell(table, view.getTableModel().columnIndexOf(TIFColumn.class, row));
        } else {
            TifSelector tifSelector = new TifSelector(table);
            tifSelector.show(view);
        }
    }

    public void selectCell(EditState table, int column) {
        // -1 means the column was not found in the model.
        if (column == -1) {
            return;
        }
        Object object = table.getRowObject();
        // Only rows that carry an order get focus; other rows are left alone.
        if (!(object instanceof RowType)) {
            return;
        }
        RowType row = (RowType) table.getRowObject();
        if (row.getOrder() == null) {
            return;
        }
        table.setFocusCell(table.getSelectedRow(), column);
        // Scrolling is queued on the event thread so it happens after the focus change is
        // processed.
        SwingUtilities.invokeLater(new ScrollRunnable(this, table));
    }

    /**
     * A click on a table cell runs the action bound to that click in the cell's column and row
     * context (3 for a priced row, else the row's kind, 1 without a row); the event is consumed
     * when an action ran.
     */
    public void handleMouseClick(MouseEvent e) {
        if (!(e.getComponent() instanceof EditState) || getHotkeyMgr() == null) {
            return;
        }
        EditState table = (EditState) e.getComponent();
        int row = table.rowAtPoint(e.getPoint());
        // The view column is converted to its model index so reordered columns still resolve to
        // the right column.
        int col = table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint()));
        // A click outside any cell gives -1 and is ignored.
        if (row < 0 || col < 0) {
            return;
        }
        IColumn column = table.getCellModel().getColumn(col, row);
        if (!(column instanceof Column)) {
            return;
        }
        Object rowObject = table.getCellModel().getCellRow(row, col);
        int contextId = 1;
        if (rowObject instanceof PricedRow) {
            contextId = 3;
        } else if (rowObject instanceof RowType) {
            contextId = ((RowType) rowObject).getKind();
        }
        // The event is consumed only when the hotkey manager reports that an action handled it.
        if (getHotkeyMgr().handle(new HotkeyMouseEvent(e, ((Column) column).getId(), contextId))) {
            e.consume();
        }
    }

    public void showNews(SelectionItem[] items) throws SelectionException {
        Set symbols = SelectionUtils.collectSymbols(items);
        // With no symbols it throws without the warning that requireSelection shows.
        if (symbols.size() > 0) {
            NewsUtils.openTab(symbols);
        } else {
            throw SelectionException.noSelection();
        }
    }

    public final void showNewsSelection(SelectionItem[] items) throws SelectionException {
        final ContractRef[] refs = SelectionUtils.collectRefs(items);
        if (refs.length > 0){
            // One link is opened for each collected contract reference.
            for (int i = 0; i < refs.length; i++) {
                NewsUtils.openLink(refs[i].getUrl());
            }
        } else {
            throw SelectionException.noSelection();
        }
    }

    public void openOrderWizard(SelectionItem[] items, Component tabable) {
        AdjustmentSettings.error( "not available for this hotkey handler [" + this + "]");
    }

    public void openOrderWizardForLegs(SelectionItem[] items, Component tabable) {
        AdjustmentSettings.error( "not available for this hotkey handler [" + this + "]");
    }

    public void onCloseOrderWizard(Component source) {
        AdjustmentSettings.error( "not available for this hotkey handler [" + this + "]");
    }

    private String buildDetailsUrl(String account, Instrument2 contract) {
        // Query built in this order: action, site, conid, a detail level of 2, then the current
        // session id; the caller prepends the base URL.
        StringBuffer url = new StringBuffer();
        url.append("?action=Details");
        url.append("&site=");
        url.append(account);
        url.append("&conid=");
        url.append(contract.getConId());
        url.append("&detlev=");
        url.append(2);
        url.append("&sess=");
        String session = new SessionInfo().getSessionId();
        url.append(session);
        return url.toString();
    }

    public final void openDetails(Instrument2 contract) {
        String content;

        // Unsupported contracts open nothing.
        if (contract.isUnsupported()) {
            return;
        }

        if (getContext().isBrokerSite()) {
            // special link for the broker's own site
            content = buildDetailsUrl("IB", contract);
            WebLinks.open(content);
            return;
        }

        // regular link
        String base = getContext().getSiteConfig().getDetailsUrl();
        // Without a configured base URL nothing is opened.
        if (!AdjustmentSettings.hasText(base)) {
            return;
        }

        final String detailsUrl = base + buildDetailsUrl(getContext().getSiteConfig().getSiteName(), contract);
        Browser.openUrl(detailsUrl);
    }

    public final void showContractWindow(Instrument2 contract) {
        // Nothing happens for a null contract or when the context may not show positions.
        if (contract == null || !getContext().canShowPositions()) {
            return;
        }
        new PositionDialog(getContext().getMainView(), contract.getConId(), PortfolioTable.resolveAccount(null, true, false), contract.getExchange()).setVisible(true);
    }

    public void onAddBlankRow(SelectionProvider source) {
        AdjustmentSettings.info("onAddBlankRow() not supported for  " + source);
    }

    public final void showConfigPanel() {
        new ConfigUtil().show();
    }

    public final void showChainList() {
        new DisplayHelper(getContext()).show();
    }

    public final void refreshPriceDisplay(Instrument2 contract) {
        // Looks up the price display settings for the contract, saves all price displays, then
        // applies the chosen format to the main frame.
        final PriceDisplayConfig config = getContext().getSettings().getDisplay().getFx().getPriceDisplays().forContract(
                contract);
        getContext().getSettings().getDisplay().getFx().getPriceDisplays().save();
        getContext().getFxDisplay().apply(
                config.getFormat().getId(), getContext().getMainFrame());
    }

    public final void showInDialog(Component table) {
        // getConfigPanel creates the panel if needed, so this is its usual first use.
        getConfigPanel().show(table, getHotkeyMgr(), getColumns());
    }

    public final void openCurrencyDialog(Instrument2 contract) {
        new CurrencyDialog(getContext().getMainFrame(), contract);
    }

    public void addListener(Instrument2 contract, boolean mass) {
        // Without mass mode the user is asked; declining leaves the contract unsubscribed.
        if (!mass) {
            mass = MessageFlags.SUBSCRIBE_ALL.ask();
            if (!mass) {
                return;
            }
        }
        contract.getDefinition().getSubscription().add(new SubscribeCallback(this));
    }

    public void onUpdatePrices() {
        OrderData page = AppContext.getCurrent().getCurrentPage();
        if (page == null) {
            AdjustmentSettings.error("Current page not identified");
            return;
        }
        // A sub page, when present, receives the update instead of its parent.
        if (page.getSubPage() != null) {
            page = page.getSubPage();
        }
        UpdatePricesSettings settings = getContext().getSettings().getUpdatePrices().get();
        if (!settings.isValid()) {
            // Invalid stored settings are replaced with fresh ones before the dialog shows them.
            settings = new UpdatePricesSettings();
        }
        MassEditDialog dialog = new MassEditDialog(getFrame(), true,
                settings, page.getUpdateScope());
        // Prices are updated only on OK, but the settings are stored back afterwards either way.
        if (dialog.showDialog()) {
            page.updatePrices(settings);
        }
        getContext().getSettings().getUpdatePrices().set(settings);
    }

    public void massEdit(SelectionItem[] items, UpdatePricesSettings settings) throws SelectionException {
        boolean result = false;
        final List<MassEditItem> orders = new ArrayList<MassEditItem>();
        for (int i = 0; i < items.length; i++) {
            SelectionItem item = items[i];
            // Only rows with orders are edited; the editor runs only when at least one was found.
            if (!item.hasOrder()) {
                continue;
            }
            MassEditItem editItem = new MassEditItem();
            editItem.setOrder(item.getOrder());
            orders.add(editItem);
            result = true;
        }
        if (!orders.isEmpty()) {
            MassEditor editor = new MassEditor(orders, settings);
            editor.run();
        }
        // No order rows shows a warning and throws invalidOrder rather than noSelection.
        if (!result) {
            showError(Language.get("please_select_valid_order"));
            throw SelectionException.invalidOrder();
        }
    }

    public void massEditOrders(Order[] orders, UpdatePricesSettings settings) {
        final List<MassEditItem> editItems = new ArrayList<MassEditItem>();
        for (int i = 0; i < orders.length; i++) {
            // OPEN_ORDERS_ONLY drops inactive orders, INACTIVE_ORDERS_ONLY drops active ones; any
            // other setting keeps every order.
            if ((settings.getWhichOrders() == UpdatePricesParameters.WhichOrders.OPEN_ORDERS_ONLY) &&
                    !orders[i].isActive()) {
                continue;
            }
            if ((settings.getWhichOrders() == UpdatePricesParameters.WhichOrders.INACTIVE_ORDERS_ONLY) &&
                    orders[i].isActive()) {
                continue;
            }
            MassEditItem editItem = new MassEditItem();
            editItem.setOrder(orders[i]);
            editItems.add(editItem);
        }
        if (!editItems.isEmpty()) {
            MassEditor editor = new MassEditor(editItems, settings);
            editor.run();
        }
    }

    public ConfigPanel getConfigPanel() {
        if (configPanel == null) {
            configPanel = new ConfigPanel();
        }
        return configPanel;
    }

    public void closeConfigPanel() {
        if (configPanel == null) {
            return;
        }
        configPanel.close();
    }

    public boolean isAvailable(SelectionItem[] items) {
        return false;
    }

    public boolean isEnabled(SelectionItem[] items) {
        return false;
    }

    /**
     * Called on activation of search control
     */
    public void onActivateSearchControl() {
        final TableView table = getContext().getMainView();
        // The flag starts false and is shared with SearchCallback for the whole traversal of the
        // main view.
        final Flag flag = new Flag(false);

        Traverser.create(new SearchCallback(this, flag, table), table).start();
    }

    public void onAddFundamentals() {
        getContext().getWindows().getFundamentals().show();
    }

    /**
     * Handles generation of special orders
     */
    public void createSideOrder(SelectionItem[] items, char orderType) {
        // Only the first row is used; an empty selection does nothing.
        if (items.length > 0) {
            OrderCreator creator = new OrderCreator(getOrderSource());
            // The char argument is used as the order side, and the order is always marked for an
            // alert.
            creator.setSide(orderType);
            creator.setAlert(true);
            // The entry panel configures the creator for this handler's source label before it is
            // transmitted.
            OrderEntryPanel.configureOrder(creator, getOrderSource().getLabel());
            transmit(creator, items[0].getInstrument(), TransmitKey.DEFAULT);
        }
    }

    public void resubmitOrderFor(Order order) {
        AppContext.getCurrent().getOrderService().resubmit(order);
    }

    public void onNewsFx() {
        String url = AppContext.getCurrent().getSiteConfig().getFxNewsUrl();
        // Nothing is opened when the configured FX news URL has no text.
        if (!AdjustmentSettings.hasText(url)) {
            return;
        }
        Browser.openUrl(AppContext.getCurrent().getSiteConfig().getFxNewsUrl());
    }

    public void onNewsOir() {
        String url = AppContext.getCurrent().getSiteConfig().getOirNewsUrl();
        // Nothing is opened when the configured news URL has no text.
        if (!AdjustmentSettings.hasText(url)) {
            return;
        }
        Browser.openUrl(AppContext.getCurrent().getSiteConfig().getOirNewsUrl());
    }

    /** Lets the transmit callback close a position through the given handler */
    static void closePositionOf(HotkeyHandler handler, String account, Instrument2 contr, boolean alert, TransmitKey key, ClosePosition position) {
        // Static package level entry that gives callers outside this class, such as the transmit
        // callback, access to the private closePosition.
        handler.closePosition(account, contr, alert, key, position);
    }
}
