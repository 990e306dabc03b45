package trader.order.entry;

import javax.swing.JTextField;

import jclient.Order;

import jutils.NumberField;
import jutils.NumberParser;

import ji18n.Language;

import veldaren.OrderTypeEditor;

import syvivio.OrderTypes;

import norrivio.Attributes;
import norrivio.attribs.TouchedTrigger;
import norrivio.attribs.holder.LimitPriceHolder;
import norrivio.attribs.holder.StopPriceHolder;

import trader.common.FilterException;
import trader.common.composite.ComponentElement;
import trader.common.tag.Tags;

/**
 * The order section of the order entry window: the order type, the limit, stop and trigger prices of
 * the order and its basis points. The fields are loaded from and saved into the window's order; the section
 * refreshes the ticket while the user edits them.
 */
public class OrderActionHandler extends EntryFlags {

    /** The place of the section in the order entry layout. */
    public static final ComponentElement handlerElement = new ComponentElement("price", Language.get("Price"), Language.get("Price"));

    private final OrderTypeEditor orderTypeEditor = new OrderTypeEditor(OrderTypes.MARKET, OrderTypes.LIMIT, OrderTypes.STOP, OrderTypes.STOP_LIMIT);
    private final NumberField limitPriceField = new NumberField(8);
    private final JTextField stopPriceField = new JTextField(8);
    private final JTextField triggerPriceField = new JTextField(8);
    private final JTextField basisPointsField = new JTextField(6);
    /** Whether a field of the section holds the focus: the ticket is not refreshed under the user. */
    private boolean editing;

    public OrderActionHandler(OrderEntryContext context) {
        super(context, handlerElement);
        add(createLabeledRow(Tags.ORDER_TYPE_LABEL, orderTypeEditor));
        add(createLabeledRow(Tags.PRICE, limitPriceField));
        add(createLabeledRow(Tags.STOP_PRICE, stopPriceField));
        add(createLabeledRow(Tags.TRIGGER, triggerPriceField));
        add(createLabeledRow(Tags.BASIS_POINTS, basisPointsField));
        PanelFocusListener focus = new PanelFocusListener(this);
        limitPriceField.addFocusListener(focus);
        stopPriceField.addFocusListener(focus);
        triggerPriceField.addFocusListener(new FocusRefreshAdapter(this));
        basisPointsField.addFocusListener(new FocusLostRefreshAdapter(this));
        limitPriceField.addActionListener(new OrderActionForwarder(this));
        stopPriceField.addActionListener(new OrderActionForwarder(this));
    }

    /** The order type of the ticket. */
    public OrderTypeEditor getOrderTypeEditor() {
        return orderTypeEditor;
    }

    public OrderTypeEditor getOrderTypeSelector() {
        return orderTypeEditor;
    }

    public NumberField getLimitPriceField() {
        return limitPriceField;
    }

    public JTextField getStopPriceField() {
        return stopPriceField;
    }

    public JTextField getTriggerPriceField() {
        return triggerPriceField;
    }

    public JTextField getBasisPointsField() {
        return basisPointsField;
    }

    public void loadFromOrder() {
        Order order = getOrder();
        // an option's order may be a volatility order, which the volatility section prices
        if (order.getInstrument() != null && order.getInstrument().isOption() && !orderTypeEditor.containsItem(OrderTypes.VOL))
            orderTypeEditor.addItem(OrderTypes.VOL);
        // a cross shows as the limit order it is priced as; its cross section makes it a cross again (CrossType.applyTo)
        if (order.getOrderType() != null)
            orderTypeEditor.addAndSelect(order.getOrderType() == OrderTypes.CROSS ? OrderTypes.LIMIT : order.getOrderType());
        limitPriceField.setValue(order.getLimitPrice());
        stopPriceField.setText(order.formatPrice(order.getStopPrice()));
        triggerPriceField.setText(order.formatPrice(order.getTriggerPrice()));
    }

    /** The order type decides which prices apply: the fields follow the ticket's order type. */
    public void onFieldChanged(int field) {
        boolean editable = isEditable();
        orderTypeEditor.setEnabled(editable);
        limitPriceField.setEditable(editable);
        stopPriceField.setEditable(editable);
        triggerPriceField.setEditable(editable);
        basisPointsField.setEditable(editable);
    }

    public void validateEntry() throws FilterException {
        checkPrice(limitPriceField.getText(), "Price");
        checkPrice(stopPriceField.getText(), "Stop_price");
        checkPrice(triggerPriceField.getText(), "Trigger");
    }

    /** A price typed into a field must read as a number; an empty field leaves the price unset. */
    private static void checkPrice(String text, String key) throws FilterException {
        if (text.trim().length() == 0)
            return;
        if (NumberParser.parseDouble(text) == Double.MAX_VALUE)
            throw new FilterException(Language.get(key) + ": " + text);
    }

    public void saveToOrder() throws FilterException {
        validateEntry();
        Order order = getOrder();
        if (orderTypeEditor.getSelectedType() != null)
            order.setOrderType(orderTypeEditor.getSelectedType());
        order.setLimitPrice(limitPriceField.getValue());
        order.setStopPrice(NumberParser.parseDouble(stopPriceField.getText()));
        order.setTriggerPrice(NumberParser.parseDouble(triggerPriceField.getText()));
    }

    /** The bid of the order's contract; a contract without a bid throws. */
    public double getBidPrice() throws trader.common.ValidationException {
        return marketPrice(getMarketData().getBid(), "Bid");
    }

    /** The ask of the order's contract; a contract without an ask throws. */
    public double getAskPrice() throws trader.common.ValidationException {
        return marketPrice(getMarketData().getAsk(), "Ask");
    }

    /** Half way between the bid and the ask. */
    public double getMidPrice() throws trader.common.ValidationException {
        return (getBidPrice() + getAskPrice()) / 2;
    }

    /**
     * What the order is worth a share: its limit price for a type that has one, else the price it
     * meets in the market, the ask when it buys and the bid when it sells.
     */
    public double getMarketValue(OrderTypes type) throws trader.common.ValidationException {
        if (type != null && type.hasLimitPrice() && limitPriceField.getValue() != Double.MAX_VALUE)
            return limitPriceField.getValue();
        return getSide() == Order.BUY ? getAskPrice() : getBidPrice();
    }

    private static double marketPrice(double price, String key) throws trader.common.ValidationException {
        if (price == Double.MAX_VALUE || price <= 0)
            throw new trader.common.ValidationException(Language.get(key) + ": " + Language.get("Not_available"));
        return price;
    }

    /** Puts the prices shown in the section into the attributes, as the order would hold them. */
    public void collect(Attributes attributes) {
        attributes.setValue(LimitPriceHolder.class, limitPriceField.getValue());
        attributes.setValue(StopPriceHolder.class, NumberParser.parseDouble(stopPriceField.getText()));
        attributes.setValue(TouchedTrigger.class, NumberParser.parseDouble(triggerPriceField.getText()));
    }

    static void validateInput(OrderActionHandler handler) {
        try {
            handler.validateEntry();
        } catch (FilterException e) {
            e.report(handler);
        }
    }

    /** Brings the window's buttons in line with the section's fields. */
    static void refreshState(OrderActionHandler handler) {
        handler.getContext().updateButtons();
    }

    /** Writes what was typed into the order, so the rest of the ticket sees it. */
    static void applyInput(OrderActionHandler handler) {
        try {
            handler.saveToOrder();
        } catch (FilterException e) {
            e.report(handler);
        }
    }

    /** Enter in a price field: the input goes into the order and the ticket is refreshed. */
    static void handleAction(OrderActionHandler handler) {
        applyInput(handler);
        refreshState(handler);
    }

    static void beginEdit(OrderActionHandler handler) {
        handler.editing = true;
    }

    static void endEdit(OrderActionHandler handler) {
        handler.editing = false;
        applyInput(handler);
    }

    static void handleFocusGained(OrderActionHandler handler) {
        beginEdit(handler);
    }

    /**
     * A field that loses the focus because its window went away writes nothing into the order:
     * the action that closed the window (Dismiss takes back what was not sent) was handled first.
     */
    static void handleFocusLost(OrderActionHandler handler) {
        java.awt.Window window = handler.getContext() == null ? null : handler.getContext().getOwnerWindow();
        if (window != null && !window.isDisplayable()) {
            handler.editing = false;
            return;
        }
        endEdit(handler);
    }

    static void updateFocusState(OrderActionHandler handler) {
        handler.getContext().updateButtons();
    }

    static void commitEdit(OrderActionHandler handler) {
        endEdit(handler);
        refreshState(handler);
    }

    public boolean isEditing() {
        return editing;
    }
}
