/*
 * A rapid order-entry panel: a two-row grid with labels on top and input components below, whose
 * columns, their order and their focus chain come from the layout's attributes. Typing a symbol,
 * expiry and strike derives the instrument type (stock, future or option) and starts definition
 * lookups. Those lookups load an Instrument2, whose quotes fill the three button labels and whose
 * presence helps enable the buttons. Buy, Sell and Sell Short validate the fields, then build a
 * contract and an OrderCreator with clearing, allocation, broker and route settings, and hand a
 * SingleContractOrder to the session. The listener classes reach the panel's private state and
 * steps through the static accessors at the end.
 */
package jclient;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentListener;

import jcolumn.Layout;
import jcolumn.PriceFieldHelper;
import jcolumn.SpeedPanelAttributeCollection;
import jcolumn.SpeedPanelAttributeInfo;
import jcolumn.SpeedSettings;

import jfa.allocations.AllocationParams;
import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;

import jfix.CharUtil;
import jfix.FixCommissionPolicy;
import jfix.FixOrderState;
import jfix.FundUpdateRequest;
import jfix.InstrumentType;

import ji18n.Language;

import syvivio.OrderTypeConfig;
import syvivio.OrderTypeInfo;
import syvivio.OrderTypes;

import elrelin.DefList;
import elrelin.SecDefinition;
import elrelin.SecDefResult;

import belvalio.OrderDefault;

import veldaren.OrderFields;

import jutils.Util;

import feature.blotter.OrderEntryPanel;
import feature.clearing.ClearingComboModel;
import feature.clearing.ClearingContext;
import feature.clearing.ClearingRules;
import feature.configure.ConfigRef;
import feature.disaster.DisasterListener;
import feature.selector.SelectorFeature;

import trader.action.ToolbarAction;
import trader.account.ValueListener;
import trader.common.AccountComboHelper;
import trader.common.PanelBorders;
import trader.common.tag.Tags;
import trader.order.OrderSource2;
import trader.tab.TabFrame;

public class OrderTicket extends JPanel implements ValueListener
{
    /**
     * Open/close choices shown in the open/close combo; submitOrder maps OPN to 'O' and any other
     * selection to 'C'.
     */
    private static final String OPEN = "OPN";
    private static final String CLOSING= "CLS";

    /**
     * The put/call choices; only their first character is used, as the option right, when a
     * contract or lookup request is built.
     */
    private static final String[] optionTypes = {"PUT", "CALL"};

    private final jutils.ActionHelper actionHelper = new jutils.ActionHelper(this);
    /**
     * One clearing controller for the whole ticket; the account and clearing-firm combos are both
     * built over it, so a change to one is seen through the shared clearing state.
     */
    private final ClearingController clearing = new ClearingController(this, null);
    private final FixedSizeClearingField accountCombo =
        new FixedSizeClearingField(new ClearingComboModel(clearing, true), clearing, true);

    private final JComboBox exchangeCombo = new SizedComboBox();
    private final FixedSizeClearingField clearingFirmCombo =
        new FixedSizeClearingField(new ClearingComboModel(clearing, false), clearing, false);

    /**
     * strikeField holds the expiry text and priceField the strike text: submitOrder and
     * confirmOrderFlow read them that way.
     */
    private final SizedComboBox openCloseCombo = new SizedComboBox();
    private final TrimmedTextField symbolField = new TrimmedTextField();
    private final QuantityField quantityField = new QuantityField();
    private final TrimmedTextField strikeField = new TrimmedTextField();
    private final TrimmedTextField priceField = new TrimmedTextField();
    private final PriceField limitPriceField = new PriceField();
    private final TrimmedTextField stopPriceField = new TrimmedTextField();
    private final FixedSizePanel orderTypeCombo = new FixedSizePanel();
    private final JComboBox putCallCombo = new SizedComboBox(optionTypes);
    private final SmallComboBox routingCombo = new SmallComboBox();
    private final JButton buyButton;
    private final JButton sellButton;
    private final JButton sellShortButton;
    private final JButton clearButton;

    private final AppContext session;
    private final TradingMenu panelSettings;
    private final Session accountProvider;
    private final Layout speedPanelLayout;

    private final JTextField marketField;
    private final TrimmedTextField pageField = new TrimmedTextField();
    private final SizedComboBox commissionCombo = new SizedComboBox();
    private final TrimmedTextField customerField = new TrimmedTextField();
    private final TrimmedTextField traderField = new TrimmedTextField();

    private final OrderFields shortSaleHandler = new RapidShortSaleHandler(this);

    /**
     * Labels over the buy, sell and clear columns; onRegistryUpdate writes the ask, bid and last
     * price into them.
     */
    private final JLabel labelOne = new JLabel();
    private final JLabel labelTwo = new JLabel();
    private final JLabel labelThree = new JLabel();

    /**
     * Product type of the order types last loaded by setOrderType; onExpiryKeyPress compares it
     * with orderState to skip a repeat request.
     */
    private InstrumentType pendingState;
    /**
     * Attribute key to LayoutListener wrapping its component; filled by registerComponent and read
     * to lay out, place and link focus.
     */
    private final HashMap componentMap = new HashMap();
    /**
     * First component of the focus chain; null until linkFocusOrder finds a focusable, traversable
     * component.
     */
    private LayoutListener firstFocus;
    /**
     * Id of the last definition request; requestQuote raises it before each request, and
     * getSequence exposes it.
     */
    private int sequence = 0;
    /**
     * Instrument type derived from the expiry and strike fields: STK with neither, FUT with only
     * an expiry, OPT with a strike.
     */
    private InstrumentType orderState = InstrumentType.STK;
    private trader.order.entry.SecDefRequester priceFormatter;

    private veldaren.overlay.OverlayPanel overlay;
    private Instrument2 instrument;

    /**
     * The lookup request last started by confirmOrderFlow and whether its answer has been loaded;
     * together they decide between starting a new lookup and showing the overlay.
     */
    private jfix.FundUpdateRequest pendingOrder;
    private boolean ready = true;

    private final veldaren.overlay.OverlayHandler overlayHandler = new DefaultOverlayHandler();

    /**
     * Both timers run their task after a delay of 400; dispose cancels them.
     */
    private final jutils.thread.DelayedTask symbolTimer = jutils.thread.DelayedTask.create(400, new SymbolTimerTask(this));

    private final jutils.thread.DelayedTask expiryTimer = jutils.thread.DelayedTask.create(400, new ExpiryTimerTask(this));

    private final Updatable quoteListener = new RapidQuoteListener(this);

    private final PriceCallback marketDataListener = new jclient.ValueListener(this);

    private final veldaren.overlay.OverlayInputListener overlayInputListener = new RapidOverlayInputListener(this);

    private final veldaren.overlay.OverlayMouseListener overlayMouseListener = new RapidOverlayMouseListener(this);

    /**
     * Set while onAccountChanged rebuilds the clearing state; setUpdatingAccount lets other code
     * set it too.
     */
    private boolean updatingAccount;
    private final DisasterListener disasterListener = new TicketRegionListener(this);
    /**
     * Account passed to OrderTypes.build when the order types are rebuilt; set from outside
     * through setPendingAccount.
     */
    private String pendingAccount;

    /**
     * Builds the components, lays out the label row and component row in the layout's column
     * order, resets every field and links focus. It then registers the ticket for account, group
     * and profile changes, which reach valueChanged.
     */
    protected OrderTicket(
    	AppContext session,
    	Session accountProvider,
    	Layout speedPanelLayout)
    {
        super(new BorderLayout());

        this.session = session;
        panelSettings = session.getTradingMenu();
        this.accountProvider = accountProvider;
        this.speedPanelLayout = speedPanelLayout;
        // The same handler converts strike text to a price and issues definition requests
        // (requestQuote).
        priceFormatter = new QuoteSelectionHandler(this, session);

        // Each button is given its handler name (onBuy, onSell, onSellShort, onClear) and a text
        // colour.
        buyButton = new ActionButton(actionHelper, Language.get("Buy"), "onBuy", Color.blue);
        sellButton = new ActionButton(actionHelper, Language.get("Sell"), "onSell", Color.red);
        sellShortButton = new ActionButton(actionHelper, Language.get("SShort"), "onSellShort", Color.red);
        clearButton = new ActionButton(actionHelper, Language.get("Clear"), "onClear", Color.black);

        final SpeedPanelAttributeCollection attribs = speedPanelLayout.getAttributes();

        // The market setting is shown read-only; submitOrder uses that setting, not the field, as
        // the contract exchange.
        marketField = new JTextField(speedPanelLayout.getSpeedSettings().getMarket());
        marketField.setEnabled(false);

        // An attribute the layout does not define is skipped by registerComponent, so it has no
        // map entry and no component.
        registerComponent(attribs.getAccount(), accountCombo);
        registerComponent(attribs.getClearingFirm(), clearingFirmCombo);
        registerComponent(attribs.getExchange(), exchangeCombo);
        registerComponent(attribs.getOpenClose(), openCloseCombo);
        registerComponent(attribs.getSymbol(), symbolField);
        registerComponent(attribs.getQuantity(), quantityField);
        registerComponent(attribs.getStrike(), strikeField);
        registerComponent(attribs.getPrice(), priceField);
        registerComponent(attribs.getLimitPrice(), limitPriceField);
        registerComponent(attribs.getStopPrice(), stopPriceField);
        registerComponent(attribs.getOrderType(), orderTypeCombo);
        registerComponent(attribs.getRouting(), routingCombo);
        registerComponent(attribs.getPutCall(), putCallCombo);
        registerComponent(attribs.getBuyButton(), buyButton);
        registerComponent(attribs.getSellButton(), sellButton);
        registerComponent(attribs.getSellShortButton(), sellShortButton);
        registerComponent(attribs.getClearButton(), clearButton);
        registerComponent(attribs.getMarket(), marketField);
        registerComponent(attribs.getPage(), pageField);
        registerComponent(attribs.getCommission(), commissionCombo);
        registerComponent(attribs.getCustomer(), customerField);
        registerComponent(attribs.getTrader(), traderField);

        //  Finish setup
        final DocumentListener clearListener = new ClearOnChangeListener(this);
        // Any edit to symbol, market or trader reaches the clear-on-change listener.
        symbolField.getDocument().addDocumentListener(clearListener);
        marketField.getDocument().addDocumentListener(clearListener);
        traderField.getDocument().addDocumentListener(clearListener);

        final ActionListener sendRequestListener = new SendRequestListener(this);
        symbolField.addActionListener(sendRequestListener);
        marketField.addActionListener(sendRequestListener);
        customerField.addActionListener(sendRequestListener);
        traderField.addActionListener(sendRequestListener);
        strikeField.addActionListener(sendRequestListener);
        priceField.addActionListener(sendRequestListener);
        putCallCombo.addActionListener(sendRequestListener);

        final FocusListener fieldListener = new FieldFocusListener(this);
        symbolField.addFocusListener(fieldListener);
        marketField.addFocusListener(fieldListener);
        customerField.addFocusListener(fieldListener);
        traderField.addFocusListener(fieldListener);
        strikeField.addFocusListener(fieldListener);
        priceField.addFocusListener(fieldListener);

        final DocumentListener validationListener = new ValidationListener(this);
        final ActionListener buttonListener = new ButtonStateListener(this);
        symbolField.getDocument().addDocumentListener(validationListener);
        quantityField.getDocument().addDocumentListener(validationListener);
        limitPriceField.getDocument().addDocumentListener(validationListener);
        stopPriceField.getDocument().addDocumentListener(validationListener);
        orderTypeCombo.addActionListener(buttonListener);

        // Arrow keys in the limit field are handled by ArrowKeyAdjuster; adjustPrice gives the
        // tick-stepped value.
        limitPriceField.addKeyListener(new ArrowKeyAdjuster(this));

        // The column count sizes the label row; the component row later adds one component per
        // column, so both rows have the same length and a component's label sits exactly half the
        // component count before it.
        final int componentCount = attribs.getColumnCount();

        //  Create 2-row grid, with fixed spacing between fields
        setLayout(new GridLayout(2, 0, 5, 0));

        //  Populate list of clearing firms
        if (session.getClearingFirms() != null)
        {
            // Clearing firms come as one comma-separated string; each token becomes an item, in
            // order.
            final StringTokenizer tokens =
                new StringTokenizer(this.session.getClearingFirms(), ",");
            while (tokens.hasMoreTokens())
            {
                clearingFirmCombo.addItem(tokens.nextToken());
            }
        }

        //  Populate list of available routes
        this.session.getRouteProvider().populate(routingCombo);

        //  Add the label row: button labels for buttons, text labels for the rest
        for (int i = 0; i < componentCount; i++)
        {
            final SpeedPanelAttributeInfo attributeInfo = attribs.getColumn(i);
            Object o;
            // The buy, sell and clear columns get the quote labels instead of their column labels;
            // every other column, the sell short button included, gets its text label.
            if (attributeInfo == attribs.getBuyButton())
            {
                add(labelOne);
            } else if (attributeInfo == attribs.getSellButton())
            {
                add(labelTwo);
            } else if (attributeInfo == attribs.getClearButton())
            {
                add(labelThree);
            } else
            {
                String label = attribs.getColumnLabel(i);
                o = new JLabel(label);
                add((JLabel) o);
            }
        }

        //  Set clearing fields to appropriate state
        updateAccountCombo();

        // The commission policies are listed only in broker mode, and only when the commission
        // column is visible.
        if (this.session.isBrokerMode())
        {
            if (attribs.getCommission().isVisible())
            {
                FixCommissionPolicy.populate(commissionCombo);
            }
        }

        // A layout with no open/close attribute is treated as hidden, and the combo stays empty.
        if (attribs.getOpenClose() == null ? false :
            attribs.getOpenClose().isVisible())
        {
            openCloseCombo.addItem(OPEN);
            openCloseCombo.addItem(CLOSING);
        }
        //  Place selection attributes
        for (int i = 0; i < attribs.getColumnCount(); i++)
        {
            // Components are added in the same column order as the labels, keeping each label
            // above its field.
            final JComponent o = ((LayoutListener)
                componentMap.get(attribs.getColumn(i).getKey())).getComponent();
            if (o != null)
            {
                add(o);
            }
        }

    //  Now that all the pieces have been laid out on the screen(even if they aren't all
    //  visible), we can tie-off the focus chain, making the last component wrap around to the first.

    orderTypeCombo.addItemListener(new OrderTypeItemListener(this));
    // These listeners are added after layout and before onClear, so the initial resets below
    // already reach them.
    accountCombo.addActionListener(new AccountActionListener(this));
    strikeField.getDocument().addDocumentListener(new StrikeDocumentListener(this));
    priceField.getDocument().addDocumentListener(new PriceDocumentListener(this));

    // onClear sets defaults before onTypeChanged reads the selected order type. onTypeChanged may
    // add or remove the stop and limit columns, so linkFocusOrder runs only after the final
    // layout.
    onClear();       //  Initial field values
    onTypeChanged();
    linkFocusOrder();

    if (firstFocus != null) firstFocus.getComponent().requestFocus();

    // The ticket is its own ValueListener for all three registries; addListeners removes the same
    // three.
    session.getAccountManager().getListenerRegistry().addAccountListener(this);
    session.getAccountManager().getListenerRegistry().addGroupListener(this);
    session.getAccountManager().getListenerRegistry().addProfileListener(this);

    // Only advanced users get the extra mouse listener and, below, the help action.
    if (session.isAdvancedUser())
    {
        addMouseListener(new OrderEntryMouseListener(this));
    }

    //  Switch titles based on use (stocks only vs. options)
    String title = Language.get("Rapid_Order_Entry");
    // The title gets a suffix only for the default (stocks) and simple (stocks/options) speed
    // types; other types keep the plain title.
    if (speedPanelLayout.getSpeedSettings().getType()==SpeedSettings.TYPE_DEFAULT)
    {
        title = title + " (" + Language.get("Stocks") + ")";
    }
    else if (speedPanelLayout.getSpeedSettings().getType()==SpeedSettings.TYPE_SIMPLE)
    {
        title = title + " (" + Language.get("Stocks/Options") + ")";
    }

    // An embedded ticket gets no border, title or toolbar actions.
    if (!accountProvider.isEmbedded())
    {
        final ToolbarAction settingsAction = new RapidConfigAction(this, new trader.common.tag.MenuTag("Rapid_Config"), trader.common.IconCatalog.CONFIG_ICON);
        final ToolbarAction closeAction = new HideRapidAction(this, new trader.common.tag.MenuTag("Hide_Rapid"), trader.common.IconCatalog.HIDE_ICON);
        final ToolbarAction HelpAction = jhelp.HelpLinks.createHelpAction("usersguidebook_specializedorderentry_rapid_order_entry_htm");

        final ToolbarAction[] actionItems =
        session.isAdvancedUser() ? new ToolbarAction[] {settingsAction, HelpAction,
		      closeAction} :
        new ToolbarAction[] {settingsAction, closeAction};
        setBorder(PanelBorders.create(
            title,
            actionItems,
            true,
            true));
    }
}

/**
 * Shows or hides one attribute's column. Hiding removes the component and its label; showing
 * inserts it after the nearest earlier column already on screen. Showing a column already present,
 * or hiding one already absent, does nothing.
 */
private void placeAttribute(SpeedPanelAttributeInfo attrib, boolean show)
    {
        final SpeedPanelAttributeCollection attribs = speedPanelLayout.getAttributes();

        // The component list is taken before any change; the indexes found in it are used before
        // the first add or remove.
        final List components = Arrays.asList(getComponents());
        final JComponent component = ((LayoutListener)
            componentMap.get(attrib.getKey())).getComponent();
        if (component == null) return;

        int index;
        if ( (index = components.indexOf(component) ) < 0 && !show)
        {
            return;
        } else if (!show)
        {
            if (index < 0) return;
            // Components sit in the second half, so a label's index is the component's index minus
            // half the count: with 10 children, a field at 7 has its label at 2. The component is
            // removed first, so the lower label index does not shift.
            int labelIndex = index > 0 ? index - (getComponentCount() / 2) : 0;
            remove(index);
            remove(labelIndex);
            return;
        } else if (index >= 0)
        {
            return;
        }

        // Walks back through earlier attributes until one is found on screen; index then holds
        // that component's position, or stays negative when none is.
        int destintationIndex = attribs.indexOf(attrib);
        {
            //  Find the nearest preceding attribute that is already placed
            int searchIndex = destintationIndex - 1;
            while (searchIndex >= 0)
            {
                final SpeedPanelAttributeInfo searchAttrib = attribs.getAttribute(searchIndex);
                final JComponent searchComponent = ((LayoutListener)
                    componentMap.get(searchAttrib.getKey())).getComponent();
                if (searchComponent != null &&
                    (index = components.indexOf(searchComponent)) >= 0)
                {
                    break;
                }
                searchIndex--;
            }
        }

        //  Place at or after corresponding component
        final int destination = index >= 0 ? index + 1 : getComponentCount() / 2;

        //  Place label at compensating offset
        final int labelLocation = destination - getComponentCount() / 2;
        // With 10 children and the previous column at 6, the component goes to 7 and its label to
        // 7 - 5 = 2. The count is taken before either add. With no earlier column, it goes first
        // in the second row and its label at 0.
        add(component, destination);
        add(new JLabel(attribs.getAttributeLabel(destintationIndex)), labelLocation);
    }

    /**
     * Moves a price by a number of ticks of the loaded instrument. The tick size is the tick
     * rule's value at the current price, e.g. 10.00 with tick 0.01 and steps 3 gives 10.03,
     * rounded by the price format. Negative steps move down. With no instrument, or with blank or
     * non-numeric text, the text comes back unchanged.
     */
    public String adjustPrice(String fromFieldText, int steps)
    {
        if (Instrument2.isEmpty(instrument)) return fromFieldText;
        if (Util.hasText(fromFieldText))
        {
            try
            {
                final double limit = Double.parseDouble(fromFieldText);
                final double increment = instrument.getPriceFormat().getTickRule().getTick(limit);
                return Util.formatPrice(instrument.getPriceFormat().round(limit + increment * steps));
            } catch (NumberFormatException e)
            {
                //  Leave unparsable text unchanged
            }
        }
        return fromFieldText;
    }

    /**
     * Rebuilds the clearing state from the selected account entry. When the entry does not drive
     * clearing, the firm selection is cleared instead.
     */
    protected void onAccountChanged()
    {
        updatingAccount = true;
        final Object o = accountCombo.getSelectedItem();

        //  With allocations, only a configured entry with non-default rules drives the clearing state
        boolean active = true;
        // With allocations, only a ConfigRef entry under non-default rules is active; without
        // allocations, every selection is active.
        if (session.usesAllocations() && (!(o instanceof ConfigRef) ||
            clearing.getRules() == ClearingRules.DEFAULT_INSTANCE))
            active = false;

        if (active)
        {
            // The clearing is reset to unset before the new key, so no clearing from the previous
            // account is carried over.
            ClearingController.setClearing(clearing, (Clearing) ClearingAttrib.UNSET);
            if (o instanceof ConfigRef)
            {
                ClearingController.setSecondKey(clearing, ((ConfigRef) o).getName());
            } else
            {
                ClearingController.setSecondKey(clearing, (String) o);
            }
            // The last argument is true only when the session does not use allocations.
            ClearingContext.sync(clearing, clearing, !session.usesAllocations());
        } else
        {
            clearingFirmCombo.getModel().setSelectedItem(null);
        }

        // The firm combo is enabled when the state is active with more than one firm, or whenever
        // the combo does not use clearing, whatever the state.
        clearingFirmCombo.setEnabled(active && clearing.getRules().getFirmCount() > 1 ||
                    !clearingFirmCombo.usesClearing());
        updatingAccount = false;
    }

    protected void requestOrderTypes(int requestID, String type,
        InstrumentType instrType)
    {
        session.getOrderTypeRequester().request(requestID, type, instrType, clearing);
    }

    /**
     * Unregisters this ticket from the account, group and profile registries the constructor
     * joined, then releases the instrument and its quote listener.
     */
    void addListeners()
    {
        session.getAccountManager().getListenerRegistry().removeAccountListener(this);
        session.getAccountManager().getListenerRegistry().removeGroupListener(this);
        session.getAccountManager().getListenerRegistry().removeProfileListener(this);
        clearInstrument();
    }

    /**
     * Enables the price fields the selected type takes. A stop or limit column is shown when the
     * type uses it or its attribute is visible, so a visible column stays on screen, disabled, for
     * a type without that price.
     */
    void onTypeChanged()
    {
        final OrderTypes type = orderTypeCombo.getOrderType();
        limitPriceField.setEnabled(type.hasLimitPrice());
        stopPriceField.setEnabled(type.hasStopPrice());

        final SpeedPanelAttributeInfo attrib1 = speedPanelLayout.getAttributes().getStopPrice();
        placeAttribute(attrib1, type.hasStopPrice() || attrib1.isVisible());
        final SpeedPanelAttributeInfo attrib2 = speedPanelLayout.getAttributes().getLimitPrice();
        placeAttribute(attrib2, type.hasLimitPrice() || attrib2.isVisible());
    }

    /**
     * Resets the ticket: the defaults for firm, account, exchange and clearing; blank symbol,
     * expiry, strike and prices; the default quantity; and the default order type list and
     * selection.
     */
    public void onClear()
    {
        clearingFirmCombo.setSelectedItem(accountProvider.getDefaultClearingFirm());
        selectDefaultAccount();
        updateExchange();
        clearing.setState(ClearingRules.DEFAULT_INSTANCE);
        symbolField.setText(null);
        strikeField.setText(null);
        priceField.setText(null);
        putCallCombo.setSelectedItem("PUT");
        quantityField.setText(speedPanelLayout.getSpeedSettings().getDefaultQuantity());

        // The order types are reset to the default config before the default type is selected, so
        // the selection is made from the default list.
        resetOrderType();
        orderTypeCombo.selectType(speedPanelLayout.getSpeedSettings().getDefaultOrderType());
        limitPriceField.setText(null);
        stopPriceField.setText(null);
        pageField.setText(null);
        // The commission default is looked up for the current instrument type with no symbol.
        OrderDefault order_default = AppContext.getInstance().getOrderDefaults().findDefaultFor(orderState, null);
        commissionCombo.setSelectedItem(order_default.getAttributes().getCommissionPolicy());

        //  Returns user to the first entry field
        if (firstFocus != null) firstFocus.getComponent().requestFocus();
        clearInstrument();
        // Forgets the last lookup request, after the instrument has been released.
        pendingOrder = null;
    }

    /**
     * The side characters are FIX side codes: 1 buy, 2 sell, 5 sell short.
     */
    public void onBuy()
    {
        placeOrder('1');
    }

    public void onSell()
    {
        placeOrder('2');
    }

    public void onSellShort()
    {
        placeOrder('5');
    }

    /**
     * Records use of the feature, then submits. A rejected or abandoned submission leaves every
     * field as typed. Any exception from building or submitting the order, such as non-numeric
     * price text, is logged and shown, and the fields stay as they are.
     */
    void placeOrder(char side)
    {
        session.getFeatureTracker().record(SelectorFeature.RAPID_ORDER_ENTRY);

        try
        {
            final boolean submitted = submitOrder(side);
            if (!submitted) return;
            // Unless fields are retained, the whole ticket is cleared. Otherwise only the quantity
            // returns to its default and both prices are blanked, so symbol, account and type stay
            // for the next order.
            if (!speedPanelLayout.getSpeedSettings().isRetainFields())
            {
                onClear();
                return;
            }
            quantityField.setText(speedPanelLayout.getSpeedSettings().getDefaultQuantity());
            limitPriceField.setText(null);
            stopPriceField.setText(null);
        } catch (Exception e)
        {
            Util.logException("The order was not transmitted", e);
            Util.showMessage(this, Language.get("The_order_was_not_transmitted") + " - " + e);
        }
    }

    /**
     * Only the first failing check is reported: symbol, quantity, required limit, required stop,
     * then in broker mode page and account. Only the first four move focus to a field.
     */
    boolean validateInput(final OrderTypes type)
    {

        String message = null;
        JComponent field = null;
        if (Util.isBlank(symbolField.getText()))
        {
            message = Language.get("You_must_enter_a_symbol");
            field = symbolField;
        } else if (Util.isBlank(quantityField.getText()))
        {
            message = Language.get("You_must_enter_the_number_of_shares");
            field = quantityField;
        } else if (Util.isBlank(limitPriceField.getText()) && type.requiresLimitPrice())
        {
            message = Language.get("You_must_enter_a_valid_limit_price");
            field = limitPriceField;
        } else if (Util.isBlank(stopPriceField.getText()) && type.requiresStopPrice())
        {
            message = Language.get("You_must_enter_a_valid_stop_or_offset_price");
            field = stopPriceField;
        }
        else if (session.isBrokerMode() && Util.isBlank(pageField.getText()))
            message = Language.get("Page_Inf_16");

        else if (session.isBrokerMode() && (accountCombo == null || accountCombo.getSelectedItem() == null || Util.isBlank(getAccount())))
            message = Language.get("Page_Inf_17");
        else if (!Instrument2.isEmpty(instrument))
        {
            //  Verify that the entered quantity is tradable for this instrument
            final int entered = quantityField.getQuantity();
            // Reached only when every earlier check passed and an instrument is loaded. For
            // example, an entry of 150 that the instrument turns into 100 is refused, and the
            // message also shows what it makes of 0.
            final int tradable = instrument.toTradableQuantity(quantityField.getQuantity());
            if (entered != tradable)
            {
                Util.showMessage(this, Tags.QUANTITY_NOT_TRADABLE.format(
                    new String[]{
                        Integer.toString(entered),
                        Integer.toString(instrument.toTradableQuantity(0)),
                        }));
                return false;
            }
        }
        if (message != null)
        {
            Util.showMessage(this, message);
            if (field != null) field.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Prefers the clearing state's account when the combo uses clearing, then a plain string or a
     * configured entry's name, and falls back to the session default.
     */
    String getAccount()
    {
        //  Account from the clearing state, the selected entry, or the session default
        if (accountCombo.usesClearing())
        {
            return clearing.getAccount();
        } else if (accountCombo.getSelectedItem() instanceof String)
        {
            return (String) accountCombo.getSelectedItem();
        } else if (accountCombo.getSelectedItem() instanceof ConfigRef)
        {
            return ((ConfigRef) accountCombo.getSelectedItem()).getName();
        }
        return session.getDefaultAccount();
    }

    //  Initialize variables from fields, validate input, create profile & order,
    //  and hand the order to the session
    boolean submitOrder(char side)
    {
        // Validation runs before anything is built; a false result means nothing was sent.
        final OrderTypes type = orderTypeCombo.getOrderType();
        if (!validateInput(type)) return false;
        final TabFrame tab = session.getTabs().findTab(accountProvider);

        // The market setting, not the exchange combo, decides canTrade and the contract's
        // exchange.
        final String sharesString = speedPanelLayout.getSpeedSettings().getMarket();
        final String symbol = symbolField.getText().toUpperCase();
        if (AppContext.canTrade(sharesString.toUpperCase(), symbol, tab))
        {
            final ShortSaleSlot shortSaleSource =
                new ShortSaleSlot(symbolField.getText(), getAccount());
            // Confirmation is asked only for sell short when short selling is allowed here;
            // declining it ends the submission. If canShortSell is false, side 5 goes on without
            // it.
            if (side == '5' && canShortSell() &&
                !veldaren.OrderTicket.confirmShortSale(session, shortSaleSource, shortSaleHandler, tab))
            {
                return false;
            }
            final int orderTableIndex =
                session.tableManager.indexFor(this.accountProvider);
            // Type from the fields: an expiry alone gives FUT; an expiry with a strike gives OPT
            // with the put/call right; no expiry gives STK even if a strike is typed.
            final ContractAttributes pro = new ContractAttributes();
            pro.setSymbol(symbol);
            if (Util.hasText(strikeField.getText()))
            {
                pro.setExpiry(strikeField.getText());
                if (Util.hasText(priceField.getText()))
                {
                    // A non-numeric strike throws NumberFormatException here; placeOrder catches
                    // it.
                    final float p = priceFormatter.toPrice(Float.parseFloat(priceField.getText()));
                    pro.setStrike(p);
                    pro.setRight(CharUtil.fromChar(putCallCombo.getSelectedItem().toString().charAt(0)));
                    pro.setInstrumentType(InstrumentType.OPT);
                }
                else
                {
                    pro.setInstrumentType(InstrumentType.FUT);
                }
            }
            else
            {
                pro.setInstrumentType(InstrumentType.STK);
            }
            // safeTrim is applied before toUpperCase on all three texts.
            pro.setExchange(Util.safeTrim(sharesString).toUpperCase());
            pro.setCustomer(Util.safeTrim(customerField.getText()).toUpperCase());
            pro.setTrader(Util.safeTrim(traderField.getText()).toUpperCase());

            final OrderCreator creator = new OrderCreator(OrderSource2.RAPID_ENTRY);
            creator.setSide(side);
            creator.setQuantity(quantityField.getQuantity());
            creator.setOrderType(type);
            creator.setShortSaleSlot(shortSaleSource);
            // The routing value is looked up by the combo's text, with DEFAULT passed as the
            // fallback.
            creator.setRouting((jfix.Instrument2) jfix.TwsEnum.findByText(jfix.Instrument2.values, jfix.Instrument2.DEFAULT, (String) routingCombo.getSelectedItem()));
            // The exchange combo's selection replaces this value further down.
            creator.setExchange(sharesString);
            // An explicit clearing wins; only while it is unset does the clearing firm combo's
            // choice go on the order.
            if (clearing.getClearing() != ClearingAttrib.UNSET)
            {
                creator.getAttributes().setClearing(clearing.getClearing());
            }
            else
            {
                creator.getAttributes().setClearingFirm((String) clearingFirmCombo.getSelectedItem());
            }
            creator.setTransmit(true);

            // Double.MAX_VALUE stands for no limit when the type has no limit price or the field
            // is blank. The value also goes to SingleContractOrder.
            double limit = Double.MAX_VALUE;
            {
                final String fieldText = limitPriceField.getText();
                final boolean enabled = type.hasLimitPrice();
                limit =
                    !enabled || !Util.hasText(fieldText) ? Double.MAX_VALUE :
                    Double.parseDouble(fieldText);
            }

            if (type.hasLimitPrice())
            {
                creator.setLimitPriceType(PriceType.ABSOLUTE);
                creator.setLimitPrice(limit);
            }

            // The stop text is parsed whatever the type, with Double.MAX_VALUE for blank. Trailing
            // types use it as the trailing amount, stop types as both aux and stop price, and
            // other types only pass it to SingleContractOrder.
            double aux = Double.MAX_VALUE;
            {
                final String fieldText = stopPriceField.getText();
                aux =
                !Util.hasText(fieldText) ? Double.MAX_VALUE :
                Double.parseDouble(fieldText);
            }
            //  Set type & stop/trail for regular orders
            if (type.isTrailing())
            {
                creator.setTrailingAmount(aux);
                creator.setAuxPriceType(PriceType.NONE);
            }
            else if (type.hasStopPrice())
            {
                creator.setAuxPriceType(PriceType.ABSOLUTE);
                creator.setAuxPrice(aux);
                creator.setStopPrice(aux);
            }

            final String account = getAccount();

            //  Build any necessary allocation objects when needed
            if (session.usesAllocations())
            {
                // The profile describes this order (creator, rules, account, clearing profile,
                // symbol, type) so that copied allocations can be sized for it.
                final OrderProfile requestProfile =
                    new OrderProfile(
                        creator,
                        clearing.getRules(),
                        account,
                        clearing.getProfileName(),
                        symbolField.getText().toUpperCase(),
                        orderState);

                //  Without an account, allocation must come from the clearing state
                if (Util.isBlank(account) && !clearing.isAllocation())
                {
                    // With no account, allocation has to come from the clearing state; otherwise
                    // the order is refused with a message.
                    Util.showMessage(this, Language.get("faerr"));
                    return false;
                }
                // Parameters load from the clearing profile when the combo uses clearing,
                // otherwise from the account's own name.
                final String profileName = accountCombo.usesClearing() ?
                    clearing.getProfileName() :
                    account;

                final AllocationParams params = new AllocationParams();
                session.getAccountManager().loadParams(profileName, params);

                // When the profile name differs from the account, the account is written into the
                // loaded parameters.
                if (!Util.sameText(profileName, account))
                {
                    params.setAccount(account);
                }

                // An allocation group or allocation clearing gets its own copy of the profile's
                // allocations, but only when the parameters are editable and the profile exists.
                if ((jfix.AccountList.isAllocationGroup(account) ||
                    clearing.isAllocation()) &&
                    params.isEditable())
                {
                    final AllocationProfile profile =
                        (AllocationProfile) session.getAccountManager().getProfiles().find(profileName);
                    if (profile != null)
                    {
                        final AllocationProfile container =
                            new AllocationProfile(profile.getName(),
                            profile.getAllocations().copyFor(null, profile.getName(), requestProfile, Allocation.STANDARD),
                            profile.getType());


                        // Only allocation clearing attaches a listener, so later clearing changes
                        // can update this order's allocation.
                        if (clearing.isAllocation())
                        {
                            container.attach(orderState, creator.getOrderKey(),
                                clearing, new AllocationChangeListener(this, creator, params));

                        }
                        creator.setAllocationProfile(container);
                    }
                }
                creator.setAllocationParams(params);

            } else
            {
                // Without allocations the account goes straight onto the order.
                creator.setAccount(account);
            }

            // The selection is also remembered as the session's last exchange.
            final String exchangeFieldText = (String) exchangeCombo.getSelectedItem();
            creator.setExchange(exchangeFieldText);
            session.setLastExchange(exchangeFieldText);

            // Open/close is set only when the session enables it and the column is visible;
            // anything but OPN is sent as closing.
            if (session.isOpenCloseEnabled())
            {
                if (speedPanelLayout.getAttributes().getOpenClose() !=
                    null ? speedPanelLayout.getAttributes().getOpenClose().isVisible() : false)
                {
                    final String currentOpenCloseFieldText = (String) openCloseCombo.getSelectedItem();
                    if (!currentOpenCloseFieldText.equals(OPEN))
                    {
                        creator.getAttributes().setOpenClose('C');
                    }
                    else
                    {
                        creator.getAttributes().setOpenClose('O');
                    }
                }
            }
            // In broker mode, page and commission are copied only from visible columns.
            if (session.isBrokerMode())
            {
                if (speedPanelLayout.getAttributes().getPage().isVisible())
                {
                    creator.getOrder().setPage(this.pageField.getText());
                }
                if (speedPanelLayout.getAttributes().getCommission().isVisible())
                {
                    creator.getAttributes().setCommissionPolicy(
                        ((FixCommissionPolicy) commissionCombo.getSelectedItem()));

                }
            }
            // An embedded ticket also takes the blotter's order configuration.
            if (accountProvider.isEmbedded()){
                OrderEntryPanel.configureOrder(creator, session.getBlotterConfig());
            }
            //  Create order action listener
            final Instrument2 productInfo = instrument;
            // The row key is built from the account provider's table index, with -1 in the second
            // part.
            final TableRowKey tableKey =
                new TableRowKey(orderTableIndex, -1);
            // Both price sentinels, the creator and the loaded instrument (which may be null) go
            // with the order; the session submits it for the contract.
            SingleContractOrder response = new SingleContractOrder(
                this,
                pro,
                session.tableManager.tableFor(tableKey),
                false,
                session.getOrderHandler(),
                limit,
                aux,
                creator,
                productInfo);
            response.setCreator(creator);
            response.setEnabled(true);
            response.setLevel(speedPanelLayout.getSpeedSettings().getLevel());

            session.submit(pro, response);

            // True means the order was handed to the session, not that it was transmitted.
            return true;
        }

        return false;
    }

    //  Derive the instrument type from the expiry and strike fields
    void onExpiryKeyPress()
    {
        // Sell short stays enabled only when both expiry and strike are empty, i.e. for stocks.
        sellShortButton.setEnabled(!Util.hasText(strikeField.getText()) && !Util.hasText(priceField.getText()));
        final InstrumentType oldState = orderState;
        // A strike makes OPT even with no expiry; otherwise an expiry makes FUT; with neither,
        // STK.
        if (Util.hasText(priceField.getText()))
        {
            orderState = InstrumentType.OPT;
        } else
        {
            orderState = Util.hasText(strikeField.getText()) ?
                InstrumentType.FUT :
                    InstrumentType.STK;
        }
        // A type change resets clearing, requests definitions again and reloads the price and
        // commission defaults. Without a change, a request is sent only when the loaded order
        // types are for a different type than orderState.
        if (oldState != orderState)
        {
            updateOverlay();
            return;
        } else
        {
            if (pendingState == orderState) return;
            sendRequest();
            return;
        }
    }

    private void requestQuote()
    {
        // The id is raised before the request, so the first request uses 1 and each later one a
        // new id.
        priceFormatter.requestSecDef(++sequence, symbolField.getText().toUpperCase(), marketField.getText().toUpperCase(), orderState, customerField.getText().toUpperCase(), traderField.getText().toUpperCase());
    }

    /**
     * The clearing state goes back to the default rules first, so a new instrument type does not
     * keep rules from the old one.
     */
    private void updateOverlay()
    {
        clearing.setState(ClearingRules.DEFAULT_INSTANCE);
        requestQuote();
        PriceFieldHelper.configure(limitPriceField, session, orderState, symbolField.getText());
        OrderDefault order_default = AppContext.getInstance().getOrderDefaults().findDefaultFor(orderState, symbolField.getText());
        commissionCombo.setSelectedItem(order_default.getAttributes().getCommissionPolicy());
    }

    private void confirmOrderFlow()
    {
        //  Build a request from the current field contents
        final FundUpdateRequest response = new FundUpdateRequest();
        // The request mirrors the fields; its strike is 0 when the strike field is blank.
        response.setSymbol(symbolField.getText().toUpperCase());
        response.setInstrumentType(orderState);
        response.setExchange(marketField.getText().toUpperCase());
        response.setCustomer(customerField.getText().toUpperCase());
        response.setTrader(traderField.getText().toUpperCase());
        response.setExpiry(strikeField.getText());
        final float price =
            Util.isBlank(priceField.getText()) ?
            0 :
            priceFormatter.toPrice(Float.parseFloat(priceField.getText()));
        response.setStrike(price);
        response.setRight(CharUtil.fromChar(putCallCombo.getSelectedItem().toString().charAt(0)));
        // For the same request as last time: nothing happens once its answer is loaded. Otherwise
        // the overlay is shown, created on first use and not shown again while it already has a
        // host.
        if (response.sameAs(pendingOrder))
        {
            if (ready) return;
            if (overlay == null)
            {
                overlay = new veldaren.overlay.OverlayPanel(overlayInputListener, overlayHandler, overlayMouseListener);
            }
            if (overlay.getHost() != null) return;
            overlay.showOn(this);
            return;
        }

        //  Store current request while it is resolved
        pendingOrder = response;
        // A new request is pending and not yet loaded until an answer arrives.
        ready = false;

        //  Reset display for blank symbol request
        if (Util.isBlank(response.getSymbol()))
        {
            // A blank symbol does no lookup: the instrument is released and the request counts as
            // settled.
            clearInstrument();
            ready = true;
            return;
        }

        // The listener is bound to this request object, so its reply can be tied to it.
        AppContext.getInstance().getSecDefService().request(response, new SecDefResponseListener(this, response));
    }

    /**
     * Loads a definition's instrument only when none is loaded or its key differs; the same key
     * leaves the subscriptions and order types alone.
     */
    private void changeInstrument(SecDefinition definition)
    {
        final Instrument2 newInstrument = AppContext.getInstance().instrumentCache.get(definition);
        if (Instrument2.isEmpty(instrument) ||
            !newInstrument.getKey().equals(instrument.getKey()))
        {
            clearInstrument();
            instrument = newInstrument;
            // The conid is passed as the request id, so a positive conid loads that instrument's
            // order type config instead of the default.
            setOrderType(newInstrument.getConid(), newInstrument.getExchange(), newInstrument.getInstrumentType());
            newInstrument.addListener(quoteListener, 6);

            // Waits for the last price with the short timeout; subscriptions are flushed right
            // after the listeners change.
            newInstrument.getMarketData().waitFor(PriceType.LAST, MarketDataSubscription.SHORT_TIMEOUT_MS, marketDataListener);
            AppContext.getInstance().flushSubscriptions();

            // The current market data is pushed once to the quote listener, so the labels fill
            // before the next update.
            quoteListener.update2(newInstrument.getMarketData());
            ready = true;
            updateButtonStates();
        }
    }

    /**
     * Removes the quote listener and flushes subscriptions before dropping the instrument; the
     * cleared task runs later on the event thread.
     */
    private void clearInstrument()
    {
        if (!Instrument2.isEmpty(instrument))
        {
            instrument.removeListener(quoteListener);
            AppContext.getInstance().flushSubscriptions();
            instrument = null;

            SwingUtilities.invokeLater(new InstrumentClearedTask(this));
        }
        // ready is set false even when no instrument was loaded.
        ready = false;
    }

    /**
     * Both helpers post their work to the event thread, so they may be called from other threads.
     */
    private void showMessageLater(final feature.messages.Message m)
    {
        SwingUtilities.invokeLater(() -> Util.showMessage(this, m.getText()));
    }

    private void updateLastPriceLater(double price)
    {
        SwingUtilities.invokeLater(new UpdateLastPriceTask(this, price));
    }

    /**
     * The symbol goes to the confirm service; the callback gets the candidate instruments with the
     * original request.
     */
    private void confirmOrder(FundUpdateRequest requestedOrder, DefList instruments)
    {
        AppContext.getInstance().getConfirmService().sendMessage(requestedOrder.getSymbol(), new SelectionCallback(this, instruments, requestedOrder));
    }

    protected void hideOverlay()
    {
        if (overlay == null) return;
        overlay.hide();
    }

    /**
     * A null result is ignored. Otherwise the instrument is loaded, and customer and trader are
     * filled from the result only where their columns are visible.
     */
    protected void updateQuote(final SecDefResult value)
    {
        if (value != null)
        {
            changeInstrument(value.getSecDefinition());
            final SpeedPanelAttributeCollection attributes = speedPanelLayout.getAttributes();
            if (attributes.getCustomer().isVisible())
            {
                customerField.setText(value.getDetails().getCustomer());
            }
            if (attributes.getTrader().isVisible())
            {
                traderField.setText(value.getSecDefinition()
                    .getTrader());
            }
        }
    }

    public void focusFirstField()
    {
        if (firstFocus == null) return;
        firstFocus.getComponent().requestFocus();
    }

    public void sendRequest()
    {
        requestQuote();
    }

    /**
     * Request id 0 makes setOrderType use the default config with no route and type NONE.
     */
    public void resetOrderType()
    {
        setOrderType(0, null, InstrumentType.NONE);
    }

    public void setOrderType(int requestID, String route,
        InstrumentType productType)
    {
        // pendingState is set before the build, so it changes even when no order types result.
        pendingState = productType;
        final String orderConfig = speedPanelLayout.getSpeedSettings().getMarket();
        OrderTypeInfo info = null;

        // A positive id loads the config for that request, route, customer, product and trader;
        // zero or less uses the default config. The market setting, orderState and pendingAccount
        // also shape the list.
        info = OrderTypes.build(
            requestID > 0 ?
                AppContext.getInstance().getOrderTypeConfig(
                    requestID, route, customerField.getText(), productType,
                    traderField.getText(), null) :
                    OrderTypeConfig.DEFAULT,
            orderConfig,
            orderState,
            FixOrderState.A,
            (jfix.Instrument2) jfix.TwsEnum.findByText(jfix.Instrument2.values, jfix.Instrument2.DEFAULT, (String) routingCombo.getSelectedItem()),
            null,
            OrderTypes.DEFAULT_SET,
            false,
            pendingAccount);

        // When no order types can be built, the error is logged and the combo keeps its previous
        // list.
        if (info == null)
        {
            Util.logError("Error: no valid order types on speed panel.");
            return;
        }
        // The current selection is passed along with the new list.
        orderTypeCombo.setTypes(info, -1, orderTypeCombo.getSelectedItem());
    }

    //  Update next focus for all visible/ present components
    public void linkFocusOrder()
    {
        // Chains focus through the attributes in order, skipping those that are not focusable or
        // whose component cannot take focus, and wraps the last back to the first.
        LayoutListener first = null;
        LayoutListener previous = null;
        final SpeedPanelAttributeCollection attributeCollection = speedPanelLayout.getAttributes();
        for (int index = 0; index < attributeCollection.getAttributeCount(); index++)
        {
            final SpeedPanelAttributeInfo attributeInfo = attributeCollection.getAttribute(index);
            if (attributeInfo == null) continue;
            if (!attributeInfo.isFocusable())
            {
                continue;
            }
            final LayoutListener layerListener = (LayoutListener)
                componentMap.get(attributeInfo.getKey());

            if (!layerListener.getComponent().isFocusTraversable())
            {
                continue;
            }
            // The first qualifying component becomes firstFocus; it is not linked to anything yet.
            if (first == null)
            {
                previous = layerListener;
                first = layerListener;
                firstFocus = layerListener;
                continue;
            }
            previous.getComponent().setNextFocusableComponent(layerListener.getComponent());
            previous = layerListener;
        }

        // With no qualifying component nothing is linked, and firstFocus keeps any earlier value.
        if (previous == null) return;
        if (firstFocus == null) return;
        previous.getComponent().setNextFocusableComponent(firstFocus.getComponent());
    }

    //  Map each attribute to the component that represents it
    private void registerComponent(SpeedPanelAttributeInfo attribute,
        JComponent component)
    {
        // A null attribute is skipped, leaving no entry for it in the map.
        if (attribute != null)
        {
            componentMap.put(attribute.getKey(), new LayoutListener(component));
        }
    }

    /**
     * An account, group or profile the ticket listens to changed: the account choices are
     * refilled.
     */
    public void valueChanged()
    {
        // Any account, group or profile change reaches refreshAccount.
        refreshAccount();
    }

    /**
     * The account list is not refilled while the combo uses clearing.
     */
    public void refreshAccount()
    {
        if (accountCombo.usesClearing()) return;
        updateAccountCombo();
    }

    /**
     * Only a visible account column is refilled. With allocations, the list comes from the account
     * manager, is fixed and the default is reselected; without them it is editable only in broker
     * mode.
     */
    private void updateAccountCombo()
    {
        final SpeedPanelAttributeCollection attributes = speedPanelLayout.getAttributes();
        if (attributes.getAccount() == null ||
            !attributes.getAccount().isVisible())
        {
            return;
        }
        // Clearing the items first keeps a refill from repeating entries.
        accountCombo.removeAllItems();
        if (session.usesAllocations())
        {
            session.getAccountManager().fillAccounts(accountCombo, null);
            accountCombo.setEditable(false);

            //  Select the default account
            selectDefaultAccount();
            return;
        }

        AccountComboHelper.populate(accountCombo);
        accountCombo.setEditable(session.isBrokerMode());
    }

    private void selectDefaultAccount()
    {
        // The account provider's group is preferred over its single account.
        final Object item = accountProvider.getAccountInfo().hasGroup() ?
            accountProvider.getAccountInfo().getGroup() :
            accountProvider.getAccountInfo().getAccount();
        accountCombo.setSelectedItem(item);
    }

    //  Get valid exchanges based on user's account settings
    private void updateExchange()
    {
        // Only a visible exchange column is filled. It shows the session's exchange for this
        // provider and market, and stays disabled, so the user cannot change it.
        final SpeedPanelAttributeCollection attribs = speedPanelLayout.getAttributes();
        if (attribs.getExchange() == null ||
            !attribs.getExchange().isVisible())
        {
            return;
        }
        session.getAccountManager().fillExchanges(exchangeCombo, accountProvider.getExchanges());
        exchangeCombo.setSelectedItem(session.getExchange(accountProvider, speedPanelLayout.getSpeedSettings().getMarket()));
        exchangeCombo.setEnabled(false);
    }

    //  Enable/disable buttons based on input-field contents
    private void updateButtonStates()
    {
        // Buy and sell need a symbol, a non-zero quantity, each price the type requires, and a
        // loaded instrument. Options skip the instrument rule, e.g. an OPT ticket with symbol,
        // quantity 5 and a market type enables both.
        final OrderTypes type = orderTypeCombo.getOrderType();
        final boolean enableButtons =
            Util.hasText(symbolField.getText()) &&
            Util.hasText(quantityField.getText()) &&
            quantityField.getQuantity() != 0 &&
            (
                !type.requiresLimitPrice() ||
                Util.hasText(limitPriceField.getText())
            ) &&
            (
                !type.requiresStopPrice() ||
                Util.hasText(stopPriceField.getText())
            ) &&
            (
                orderState == InstrumentType.OPT ||
                !Instrument2.isEmpty(instrument)
            );

        buyButton.setEnabled(enableButtons);
        sellButton.setEnabled(enableButtons);
        // Sell short also needs canShortSell; the open/close combo is enabled only for options
        // that can be shorted.
        sellShortButton.setEnabled(enableButtons ? canShortSell() : false);
        openCloseCombo.setEnabled(orderState == InstrumentType.OPT ?
            canShortSell() :
            false);
    }

    /**
     * Short selling needs a shortable clearing and an account that allows it; the clearing state's
     * account is checked, not getAccount.
     */
    private boolean canShortSell()
    {
        return clearing.getClearing().isShortable() ? jfix.AccountList.allowsShortSale(clearing.getAccount()) : false;
    }

    /**
     * The fields that the clearing controller keeps in step with the clearing.
     */
    public FixedSizeClearingField getAccountCombo() {
        return accountCombo;
    }

    public FixedSizeClearingField getClearingCombo() {
        return clearingFirmCombo;
    }

    public JComboBox getExchangeCombo() {
        return exchangeCombo;
    }

    /** Marks that the clearing state is changing for a new account. */
    public void setUpdatingAccount(boolean updating) {
        updatingAccount = updating;
    }

    /** Re-evaluates the buttons against the current state. */
    public void invokeUpdateButtonStates() {
        updateButtonStates();
    }

    /** Shows the normal cursor again once the pages are restored. */
    public void restoreCursor() {
        setCursor(null);
    }

    /**
     * Lets go of the instrument and stops the timers; the panel is no longer used.
     */
    public void dispose() {
        // Releases the instrument first, then cancels both timers.
        clearInstrument();
        symbolTimer.cancel();
        expiryTimer.cancel();
    }

    /**
     * Accessors for the listener classes of this panel.
     */
    static Instrument2 getInstrument(OrderTicket panel) {
        return panel.instrument;
    }

    static PriceField getLimitPriceField(OrderTicket panel) {
        return panel.limitPriceField;
    }

    static QuantityField getQuantityField(OrderTicket panel) {
        return panel.quantityField;
    }

    static jutils.thread.DelayedTask getExpiryTimer(OrderTicket panel) {
        return panel.expiryTimer;
    }

    static Session getAccountProvider(OrderTicket panel) {
        return panel.accountProvider;
    }

    /**
     * The main window the ticket's actions run in; a page toolbar made before its page has a
     * ticket (panel null) runs in the session's main window, as every ticket does.
     */
    static TradingMenu getSettings(OrderTicket panel) {
        // A null panel falls back to the session's main window.
        return panel != null ? panel.panelSettings : AppContext.getInstance().getTradingMenu();
    }

    static void invokeClearInstrument(OrderTicket panel) {
        panel.clearInstrument();
    }

    static void invokeConfirmOrderFlow(OrderTicket panel) {
        panel.confirmOrderFlow();
    }

    static void invokeChangeInstrument(OrderTicket panel, SecDefinition definition) {
        panel.changeInstrument(definition);
    }

    static void invokeConfirmOrder(OrderTicket panel, FundUpdateRequest request, DefList instruments) {
        panel.confirmOrder(request, instruments);
    }

    static void invokeUpdateOverlay(OrderTicket panel) {
        panel.updateOverlay();
    }

    static void invokeUpdateButtonStates(OrderTicket panel) {
        panel.updateButtonStates();
    }

    /**
     * The quote of the loaded instrument changed: the label over the buy button shows the ask,
     * the one over the sell button the bid, and the one over the clear button the last price.
     */
    static void onRegistryUpdate(OrderTicket panel, ObserverRegistry registry) {
        // Only a PriceMath registry carries ask, bid and last; any other registry leaves the
        // labels unchanged.
        if (!(registry instanceof PriceMath)) {
            return;
        }
        PriceMath pm = (PriceMath) registry;
        panel.labelOne.setText(PriceMath.format(pm.getAsk()));
        panel.labelTwo.setText(PriceMath.format(pm.getBid()));
        panel.labelThree.setText(PriceMath.format(pm.getLast()));
    }

    static jutils.thread.DelayedTask getSymbolTimer(OrderTicket panel) {
        return panel.symbolTimer;
    }

    static void invokeRequestQuote(OrderTicket panel) {
        panel.requestQuote();
    }
    static ClearingController getClearing(OrderTicket panel) {
        return panel.clearing;
    }

    static FixedSizePanel getOrderTypeCombo(OrderTicket panel) {
        return panel.orderTypeCombo;
    }

    static DisasterListener getDisasterListener(OrderTicket panel) {
        return panel.disasterListener;
    }

    static String getPendingAccount(OrderTicket panel) {
        return panel.pendingAccount;
    }

    /**
     * The value takes effect the next time setOrderType builds the order types.
     */
    static void setPendingAccount(OrderTicket panel, String account) {
        panel.pendingAccount = account;
    }

    /**
     * The id of the latest definition request.
     */
    static int getSequence(OrderTicket panel) {
        return panel.sequence;
    }

    static AppContext getSession(OrderTicket panel) {
        return panel.session;
    }

    static Layout getSpeedPanelLayout(OrderTicket panel) {
        return panel.speedPanelLayout;
    }

    static void invokeUpdateLastPriceLater(OrderTicket panel, double price) {
        panel.updateLastPriceLater(price);
    }
}
