package trader.order.entry;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.selector.Selector;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;
import jclient.PriceMath;

import jfix.InstrumentType;

import jmarketrules.MarketRules;

import norrivio.Attributes;
import norrivio.components.AttributeField;

import syvivio.AttributeSet;
import syvivio.OrderTypes;

import trader.common.BorderFactory2;
import trader.common.FilterException;
import trader.common.composite.ComponentElement;
import trader.common.tag.LabelTag;
import trader.common.tag.Tag;

/**
 * A section of the order entry window, shown for one element of the entry layout. The window runs
 * every section through the same steps: {@link #loadFromOrder()} when an order is loaded,
 * {@link #onFieldChanged(int)} when a shared field of the ticket changes, {@link #validateEntry()}
 * and {@link #confirmOrder()} before the order goes out, and {@link #saveToOrder()} to write the
 * section's values into the order.
 */
public abstract class EntryFlags extends JPanel {

    /** Guard flags shared by the entry classes; both unset in normal operation. */
    public static boolean bypass = false;
    public static boolean flag = false;

    /** The blank item at the top of the group and profile combos: no selection made. */
    public static final String EMPTY_ITEM = " ";
    public static final String NONE_SELECTION = EMPTY_ITEM;
    public static final String NO_SELECTION = EMPTY_ITEM;

    private final OrderEntryContext context;
    private final ComponentElement element;
    private final JPanel contentPanel;
    private boolean active;

    protected EntryFlags(OrderEntryContext context, ComponentElement element) {
        this.context = context;
        this.element = element;
        setLayout(new BorderLayout());
        contentPanel = createContentPanel();
        // addImpl, not add: subclasses may override add() to place into the content panel.
        addImpl(contentPanel, BorderLayout.CENTER, -1);
    }

    //////////////////////////////////////////////////////////////////////////
    //                      Steps run by the window                        //
    //////////////////////////////////////////////////////////////////////////

    /** Shows the values of the window's current order. */
    public abstract void loadFromOrder();

    /**
     * A field shared by all sections changed: 1 after a load (every field), 2 the time in force,
     * 4 the order type; sections update what depends on it.
     */
    public abstract void onFieldChanged(int field);

    /** Checks the section's input; throws when it cannot be saved into the order. */
    public abstract void validateEntry() throws FilterException, trader.common.ValidationException;

    /** Writes the section's values into the window's current order. */
    public abstract void saveToOrder() throws FilterException;

    /**
     * Asks the user what the section needs confirmed before the order is sent; throws to stop the
     * order. Sections that need no confirmation keep this.
     */
    public void confirmOrder() throws ValidationException {
    }

    /** Releases what the section bound to the order when the window is reset. */
    public void reset() {
    }

    //////////////////////////////////////////////////////////////////////////
    //                      Section state                                   //
    //////////////////////////////////////////////////////////////////////////

    public ComponentElement getElement() {
        return element;
    }

    /** Whether the section takes part in the steps (it is shown in the current layout). */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Whether the section stands as a part of its own in the layout; a section that lives inside
     * the basic group of another answers false.
     */
    protected boolean isStandalone() {
        return true;
    }

    /** The feature that switches this section on, or null when no feature governs it. */
    public Selector getSelector() {
        return null;
    }

    //////////////////////////////////////////////////////////////////////////
    //                      What the section reads from the window          //
    //////////////////////////////////////////////////////////////////////////

    public OrderEntryContext getContext() {
        return context;
    }

    public AppContext getApplication() {
        return AppContext.getInstance();
    }

    public Window getWindow() {
        return context.getOwnerWindow();
    }

    /** The order the window edits. */
    public Order getOrder() {
        return context.getQuote();
    }

    public Instrument2 getInstrument() {
        return getOrder().getInstrument();
    }

    public Instrument2 getContract() {
        return getOrder().getContract();
    }

    /** The market data of the order's instrument. */
    public PriceMath getMarketData() {
        return getOrder().getMarketData();
    }

    /** The price rules (increments, formats) of the window's instrument. */
    public MarketRules getPriceRules() {
        return context.getMarketRules();
    }

    public InstrumentType getInstrumentType() {
        return context.getOrderBuilder();
    }

    /** The attribute set of the order entry, in which attributes decide whether they apply. */
    public AttributeSet getAttributeSet() {
        return context;
    }

    public Attributes getAttributes() {
        return getOrder().getAttributes();
    }

    /** The order type chosen in the window (the order takes it as it is saved), else the order's. */
    public OrderTypes getOrderType() {
        OrderTypes chosen = context.getEntryPanel() != null ? context.getEntryPanel().getOrderTypeEditor().getSelectedType() : null;
        return chosen != null ? chosen : getOrder().getOrderType();
    }

    public char getTif() {
        return context.getTimeInForce();
    }

    public char getSide() {
        return context.getSide();
    }

    /** The size entered in the window. */
    public int getOrderQuantity() {
        return context.getQuantity();
    }

    public String getDestination() {
        return getOrder().getDestination();
    }

    public boolean isNewOrder() {
        return getOrder().isNew();
    }

    public boolean isEditable() {
        return context.isEditable();
    }

    //////////////////////////////////////////////////////////////////////////
    //                      Content                                         //
    //////////////////////////////////////////////////////////////////////////

    /** The panel that holds the section's rows, top to bottom unless a subclass lays it out. */
    protected JPanel createContentPanel() {
        return BorderFactory2.createPanel(BoxLayout.PAGE_AXIS);
    }

    /**
     * The panel of the section's own settings, which the window shows in its settings part; null
     * for a section without settings.
     */
    protected JPanel createSettingsPanel() {
        return null;
    }

    public JPanel getContentPanel() {
        return contentPanel;
    }

    public void clearComponents() {
        contentPanel.removeAll();
    }

    /** Adds the next row of the section. */
    public Component addComponent(Component c) {
        return contentPanel.add(c);
    }

    /** A component added without a place is a row of the content. */
    @Override
    public Component add(Component c) {
        return addComponent(c);
    }

    /** Adds a row of a label and its value. */
    public Component addPair(Component c1, Component c2) {
        return addComponent(createLabeledRow(c1, c2));
    }

    public JPanel createLabeledRow(Tag tag, Component field) {
        return createLabeledRow(new LabelTag(tag), field);
    }

    public JPanel createLabeledRow(Component label, Component field) {
        JPanel row = BorderFactory2.createPanel(BoxLayout.LINE_AXIS);
        row.add(label);
        row.add(BorderFactory2.createSpacer());
        row.add(field);
        return row;
    }

    /** A row of the field labelled by its attribute. */
    public JPanel createRow(AttributeField field) {
        return createLabeledRow(new JLabel(field.getAttribute().getLabel()), field);
    }

    /** Lets the window enable or disable the component, so its own locks apply too. */
    public void setComponentEnabled(Component c, boolean enabled) {
        context.setComponentEnabled(c, enabled);
    }
}
