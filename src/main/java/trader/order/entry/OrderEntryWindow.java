package trader.order.entry;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;

import jfa.profiles.Profile;

import jfix.InstrumentType;

import norrivio.algo.AlgoExchanges;

import belvalio.IContentProvider;
import belvalio.PanelRegistry;
import belvalio.TagRegistry;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import veldaren.OrderFields;

import jmarketrules.MarketRules;

import jutils.AdjustmentSettings;

import ji18n.Language;

import syvivio.InstrumentInfo;
import syvivio.OrderTypes;

import feature.clearing.ClearingOwner;
import feature.clearing.ClearingRules;

import trader.common.FilterException;
import trader.common.composite.ComponentElement;
import trader.order.OrderSource;
import trader.order.allocation.ClearingAllocationPanel;
import trader.order.entry.scale.ScaleEntryPanel;
import trader.order.entry.scale.ScaleFields;
import trader.order.entry.scale.ScaleOrderPanel;
import trader.order.entry.scale.ScaleSettings;

/**
 * The order entry window: a dialog that shows one order at a time in the sections of its layout
 * (side, quantity, price, clearing, allocation, the scale parts …) above its button strip. Loading
 * an order runs every section's loadFromOrder; Accept and Transmit validate and save every section
 * into the order, and the order's source hears what the user did when the window closes.
 */
public class OrderEntryWindow extends JDialog implements RequestTarget, IContentProvider, ResettablePanel
{
  /** Field codes that onFieldChanged hands the sections. */
  static final int ALL_FIELDS = 1;
  static final int TIF_FIELD = 2;
  static final int ORDER_TYPE_FIELD = 4;

  private Order quote;
  private OrderSource source = null;
  private ComponentElement focusElement;
  private String layoutType = EntryPanel.TABBED_TYPE;
  private boolean standalone;
  private boolean compact;
  private boolean scaleMode;
  private Refreshable refreshable;
  private OrderWindowManager host;

  private final OrderTicketConfig config = new OrderTicketConfig();
  private final Map settingsStore = new HashMap();
  private final PanelRegistry panelRegistry = new PanelRegistry();
  private final TagRegistry tagRegistry = new TagRegistry();
  private final Map components = new HashMap();
  private final PanelLayout panelLayout = new PanelLayout();
  private final OrderFields sizeSource = new SizeSupplier(this);
  private final OrderHotkeyContext hotkeys = new OrderHotkeyContext(this);
  /** The window as it is kept: the group it links to among them. */
  private final WindowConfiguration windowConfiguration = new WindowConfiguration();
  private final ConfigSelector configSelector = new ConfigSelector();

  /** The sections in the order they are shown; the steps of the window run through them. */
  private final List sections = new ArrayList();
  private final JPanel sectionPanel = new JPanel();

  private final ClearingSelector clearingSelector;
  private final SideSelectionPanel sidePanel;
  private final QuoteModel quoteModel;
  private final OrderActionHandler pricePanel;
  private final TifPanel tifPanel;
  private final ClearingAllocationPanel allocationPanel;
  private final StrategyPanel strategyPanel;
  private final AlgoSection algoSection = new AlgoSection(this);
  private final DeltaNeutralOrderPanel deltaNeutralPanel;
  private final VolatilityPanel volatilityPanel;
  private final CrossOrderPanel crossPanel;
  private final ScaleOrderPanel scaleOrderPanel = new ScaleOrderPanel();
  private final ScaleSettings scaleSettings = new ScaleSettings();
  private final ScaleFields scaleFields = new ScaleFields();
  /** The scale section of the ticket: component sizes, price step and profit offset of a new order. */
  private final ScaleEntryPanel scaleEntryPanel = new ScaleEntryPanel();
  /** The scale parts of the ticket, shown while the window is in scale mode. */
  private final JPanel scalePanel = new JPanel();
  private final OrderEntryPanel buttonPanel;

  public OrderEntryWindow(Frame parent, Order quote)
  {
    super(parent);
    this.quote = quote;
    clearingSelector = new ClearingSelector(this);
    sidePanel = new SideSelectionPanel(this);
    quoteModel = new QuoteModel(this);
    pricePanel = new OrderActionHandler(this);
    tifPanel = new TifPanel(this);
    allocationPanel = new ClearingAllocationPanel(this);
    strategyPanel = new StrategyPanel(this);
    deltaNeutralPanel = new DeltaNeutralOrderPanel(this);
    volatilityPanel = new VolatilityPanel(this);
    crossPanel = new CrossOrderPanel(this);
    buttonPanel = new OrderEntryPanel(this);
    init();
  }

  public OrderEntryWindow(Dialog parent, Order quote)
  {
    super(parent);
    this.quote = quote;
    clearingSelector = new ClearingSelector(this);
    sidePanel = new SideSelectionPanel(this);
    quoteModel = new QuoteModel(this);
    pricePanel = new OrderActionHandler(this);
    tifPanel = new TifPanel(this);
    allocationPanel = new ClearingAllocationPanel(this);
    strategyPanel = new StrategyPanel(this);
    deltaNeutralPanel = new DeltaNeutralOrderPanel(this);
    volatilityPanel = new VolatilityPanel(this);
    crossPanel = new CrossOrderPanel(this);
    buttonPanel = new OrderEntryPanel(this);
    init();
  }

  private void init()
  {
    config.initialize(AppContext.getInstance());
    setTitle(config.getTitle());
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    addWindowListener(new EntryWindowListener(this));
    addWindowListener(new GroupResetListener(this));
    sectionPanel.setLayout(new BoxLayout(sectionPanel, BoxLayout.PAGE_AXIS));
    getContentPane().setLayout(new BorderLayout());
    // the sections scroll where the window is higher than the screen (fitToScreen), the buttons stay below them
    getContentPane().add(new javax.swing.JScrollPane(sectionPanel), BorderLayout.CENTER);
    getContentPane().add(new FooterPanel(buttonPanel), BorderLayout.SOUTH);
    getContentPane().add(configSelector, BorderLayout.NORTH);
    configSelector.addChangeListener(new WindowConfigListener(this));
    // a change of the ticket's settings sizes a new order from its defaults again
    config.addListener(new ConfigChangeListener(this));
    addSection(sidePanel);
    // the title follows the side chosen
    sidePanel.addActionListener(new WindowRefreshListener(this));
    addSection(quoteModel);
    addSection(pricePanel);
    addSection(tifPanel);
    tifPanel.getComboBox().addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent e) { fireFieldChanged(TIF_FIELD); }
    });
    addSection(algoSection);
    addSection(strategyPanel);
    addSection(allocationPanel);
    // the Clearing box of the allocation section holds the clearing selector's account and clearing fields
    clearingSelector.addComponents(allocationPanel.getGroupPanel());
    // the clearing follows the allocation chosen: its rule is looked up again and its fields shown as the allocation asks
    allocationPanel.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent e)
      {
        if (ClearingSelector.isClearingSupported())
          clearingSelector.refresh();
        activateClearing();
      }
    });
    addSection(deltaNeutralPanel);
    addSection(volatilityPanel);
    addSection(new trader.order.condition.ConditionOrderPanel(this));
    scaleEntryPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(ScaleEntryPanel.scaleElement.getName()));
    sectionPanel.add(scaleEntryPanel);
    scalePanel.setLayout(new BoxLayout(scalePanel, BoxLayout.PAGE_AXIS));
    scalePanel.add(scaleOrderPanel);
    scalePanel.add(scaleSettings);
    scalePanel.add(scaleFields);
    scalePanel.setVisible(false);
    getContentPane().add(scalePanel, BorderLayout.EAST);
    pricePanel.getOrderTypeEditor().addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent e) { fireFieldChanged(ORDER_TYPE_FIELD); }
    });
    panelRegistry.add(sectionPanel, true);
    getRootPane().registerKeyboardAction(new DialogHandleListener(this),
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  //////////////////////////////////////////////////////////////////////////
  //                      Loading and showing an order                    //
  //////////////////////////////////////////////////////////////////////////

  /**
   * Shows the order in the window: the layout is picked by scaleOption (the scale layout for
   * "scale"), every section loads the order, and source hears the action the user ends with.
   */
  public void load(Order quote, OrderSource source, ComponentElement element, String scaleOption)
  {
    this.quote = quote;
    this.source = source;
    this.focusElement = element;
    scaleMode = EntryPanel.SCALE_TYPE.equals(scaleOption);
    // the groups to link to are those of the windows open now
    configSelector.fill(config.getWindowGroup());
    // The view the user picked stays from one order to the next; only scale mode replaces it.
    if (scaleMode)
      layoutType = EntryPanel.SCALE_TYPE;
    else if (EntryPanel.SCALE_TYPE.equals(layoutType))
      layoutType = EntryPanel.TABBED_TYPE;
    buttonPanel.selectView(layoutType);
    buttonPanel.setAction(OrderDialog$Action.CANCEL);
    scalePanel.setVisible(scaleMode);
    scaleEntryPanel.setVisible(!scaleMode);
    refreshWindow();
    // an order made for the cross view (BaseCrossAttribs.fillCrossOrder) opens in it, once the other sections show the order
    if (EntryPanel.BOB_TYPE.equals(scaleOption))
    {
      applyView(scaleOption);
      buttonPanel.selectView(scaleOption);
    }
    // the clearing of the order under the rules of its instrument, where the session clears orders (CMTA or away clearing)
    if (ClearingSelector.isClearingSupported())
    {
      clearingSelector.requestClearing(quote.getInstrument(), null);
      clearingSelector.loadClearing();
    }
    activateClearing();
    // The settings now apply to this order: an order without a quantity takes that of its defaults.
    if (quote.getQuantity() == 0)
      config.runWorker();
    // A standalone window serves as a model of the ticket and is not shown.
    if (!standalone && !isVisible())
    {
      fitToScreen();
      setLocationRelativeTo(getOwner());
      setVisible(true);
    }
  }

  /**
   * The clearing fields are in force (shown, checked and saved into the order) where the session
   * clears orders and the allocation chosen has a clearing to show.
   */
  private void activateClearing()
  {
    clearingSelector.setActive(ClearingSelector.isClearingSupported() && clearingSelector.canShowClearing());
  }

  public void refreshView() { refreshWindow(); }

  /** Loads the order into every section and brings the title and buttons in line. */
  public void refreshWindow()
  {
    for (Iterator it = sections.iterator(); it.hasNext();)
      ((EntryFlags) it.next()).loadFromOrder();
    if (scaleMode)
    {
      scaleOrderPanel.load(quote);
      scaleSettings.load(quote);
      scaleFields.load(quote);
    }
    else
      scaleEntryPanel.load(quote);
    fireFieldChanged(ALL_FIELDS);
    if (refreshable != null)
      refreshable.refresh();
  }

  /** A field that every section reads changed: each section updates what depends on it. */
  void fireFieldChanged(int field)
  {
    for (Iterator it = sections.iterator(); it.hasNext();)
      ((EntryFlags) it.next()).onFieldChanged(field);
    refreshDetails(this);
    updateButtons();
  }

  public Order getQuote() { return quote; }

  /** The order edited in the window. */
  public Order getOrder() { return quote; }

  /** Whether the window shows an order of the instrument (the same instrument, not an equal one). */
  public boolean displays(Instrument2 instrument)
  {
    return isVisible() && quote != null && quote.getInstrument() == instrument;
  }

  /** Whether the order shown was sent already, so that it is modified, not placed. */
  public boolean isExistingOrder()
  {
    return quote != null && quote != Order.EMPTY && !quote.isNew();
  }

  /** The view (comprehensive, compact) may change only while a new order is entered. */
  public boolean allowsViewChange()
  {
    return !isExistingOrder() && !scaleMode;
  }

  public void setInstrument(Instrument2 instrument)
  {
    quote.setInstrument(instrument);
    refreshWindow();
  }

  public void setStandalone(boolean standalone) { this.standalone = standalone; }

  /** The manager that shows orders in this window; none for a standalone window. */
  void setHost(OrderWindowManager host) { this.host = host; }

  public void setRefreshable(Refreshable refreshable) { this.refreshable = refreshable; }

  public ClearingAllocationPanel getClearingPanel() { return allocationPanel; }

  public OrderTicketConfig getConfig() { return config; }

  public OrderTicketConfig getSettings() { return config; }

  /** The price field of the ticket: the value that a volatility order is confirmed at. */
  public jutils.NumberField getEntry() { return pricePanel.getLimitPriceField(); }

  /** The order ticket's settings, its hotkeys among them. */
  public OrderTicketConfig getContext() { return config; }

  /** The hotkeys of the ticket, as pages hand on theirs. */
  public OrderHotkeyContext getHotkeyHandler() { return hotkeys; }

  /**
   * Puts the focus on the component of the element the order was shown for (see setComponent),
   * else on the window.
   */
  public void highlight()
  {
    JComponent target = focusElement == null ? null : (JComponent) components.get(focusElement.getId());
    if (target != null)
      target.requestFocusInWindow();
    else
      requestFocus();
  }

  //////////////////////////////////////////////////////////////////////////
  //                      Accept, transmit and close                      //
  //////////////////////////////////////////////////////////////////////////

  /** Checks every active section and writes its values into the order. */
  public Order buildOrder() throws FilterException
  {
    if (clearingSelector.isActive())
    {
      clearingSelector.validateClearing();
      clearingSelector.refreshAccountBox();
    }
    for (Iterator it = sections.iterator(); it.hasNext();)
    {
      EntryFlags section = (EntryFlags) it.next();
      try
      {
        section.validateEntry();
      }
      catch (trader.common.ValidationException e)
      {
        throw new FilterException(e.getMessage(), section);
      }
      section.saveToOrder();
    }
    if (scaleMode)
    {
      scaleOrderPanel.save(quote);
      scaleSettings.save(quote);
      scaleFields.save(quote);
    }
    // a scale order is one given scale values: then its increment must be given too
    else if (!scaleEntryPanel.isBlank())
      scaleEntryPanel.save(quote);
    return quote;
  }

  /**
   * Saves the ticket into the order and lets the sections confirm it. False when a section's
   * confirmation was declined; a FilterException names an input that cannot be saved.
   */
  public boolean commit() throws FilterException
  {
    buildOrder();
    try
    {
      for (Iterator it = sections.iterator(); it.hasNext();)
        ((EntryFlags) it.next()).confirmOrder();
    }
    catch (ValidationException e)
    {
      AdjustmentSettings.logException(e);
      return false;
    }
    return true;
  }

  /**
   * After an accepted order: the order as it now stands is shown on its confirmation panel, then
   * the window closes as accepted, so that its source stages the order without transmitting it.
   */
  public void showConfirmation()
  {
    refreshWindow();
    trader.order.confirm.OrderConfirmation.showAccepted(this, quote);
    closeWindow();
  }

  /** Hands the user's action on to the order's source before the window goes away. */
  public void prepareClose()
  {
    if (source != null)
      source.onAction(quote, buttonPanel.getAction());
    source = null;
  }

  public void closeWindow()
  {
    prepareClose();
    dispose();
  }

  //////////////////////////////////////////////////////////////////////////
  //                      OrderEntryContext                               //
  //////////////////////////////////////////////////////////////////////////

  public ClearingAllocationPanel getOrderModel() { return allocationPanel; }

  public SideSelectionPanel getTicketState() { return sidePanel; }

  public SideSelectionPanel getSidePanel() { return sidePanel; }

  public PanelLayout getPanelLayout() { return panelLayout; }

  public ClearingSelector getOrderTypeModel() { return clearingSelector; }

  public InstrumentType getOrderBuilder() { return quote.getInstrumentType(); }

  public String getSymbol() { return quote.getSymbol(); }

  public ClearingOwner getClearingInfo() { return clearingSelector; }

  public Profile getProfile() { return Profile.forAccount(getAccount()); }

  public IContentProvider getContentProvider() { return this; }

  public OrderFields getSizeSource() { return sizeSource; }

  public String getOrderType() { return quote.getOrderType() != null ? quote.getOrderType().getCode() : null; }

  /** The order type as the fix order type field gives it; a blank without an order type. */
  public char getOrderTypeCode() { return quote.getOrderType() != null ? quote.getOrderType().fixValue() : ' '; }

  public ClearingRules getClearingBroker() { return clearingSelector.getClearingMode(); }

  public boolean isReadOnly() { return !quote.isModifiable(); }

  public MarketRules getMarketRules() { return quote.getMarketRules(); }

  public InstrumentInfo getInstrument() { return OrderInstrumentInfo.of(quote.getInstrument()); }

  public OrderTypes getBidPrice() { return quote.getOrderType(); }

  public String getDescription() { return quote.getDescription(); }

  public char getSide() { return quote.getSide(); }

  public char getTimeInForce() { return tifPanel.getTifCode(); }

  public int getQuantity() { return quoteModel.getSizeField().getValue().intValue(); }

  public String getAccount() { return clearingSelector.getAccount(); }

  public boolean isLimit() { return quote.getOrderType() != null && quote.getOrderType().hasLimitPrice(); }

  public OrderTypes getAskPrice() { return quote.getOrderType(); }

  public boolean isAdvanced() { return !compact; }

  public Window getOwnerWindow() { return this; }

  public double getPriceIncrement() { return quote.getInstrument().getTickSize(); }

  public boolean isAutoSubmit() { return quote.isTransmit(); }

  public boolean isFlipped() { return scaleMode; }

  public boolean isCompact() { return compact; }

  public String getLayoutType() { return layoutType; }

  public boolean isEditable() { return quote.isModifiable(); }

  public boolean isSimplified() { return compact; }

  public OrderTypes getLastPrice() { return quote.getOrderType(); }

  public void setComponent(String mappingKey, JComponent component) { components.put(mappingKey, component); }

  public void setComponentEnabled(Component ctrl, boolean b) { ctrl.setEnabled(b && isEditable()); }

  public void setComponentVisible(Component ctrl, boolean b) { ctrl.setVisible(b); }

  /** Adds a section below the others; from then on the steps of the window run through it. */
  public void addSection(ScaleSection section) { addSection((EntryFlags) section); }

  private void addSection(EntryFlags section)
  {
    sections.add(section);
    section.setActive(true);
    sectionPanel.add(section);
  }

  public void updateLayout()
  {
    sectionPanel.revalidate();
    fitToScreen();
  }

  /** Packs the window, no higher than the screen's free area (the sections then scroll) and within it. */
  private void fitToScreen()
  {
    pack();
    java.awt.Rectangle screen = getGraphicsConfiguration().getBounds();
    java.awt.Insets insets = getToolkit().getScreenInsets(getGraphicsConfiguration());
    int height = screen.height - insets.top - insets.bottom;
    if (getHeight() > height)
    {
      setSize(getWidth() + new javax.swing.JScrollBar().getPreferredSize().width, height);
      setLocation(getX(), Math.max(screen.y + insets.top, Math.min(getY(), screen.y + insets.top + height - getHeight())));
    }
  }

  /** Whether the button row is the one of an existing order; null before the first row. */
  private Boolean existingRow;

  /**
   * Builds the button row of the order shown (an existing order has its own) where it is not the
   * row shown already, and lays it out. A row built again while a field change runs would take
   * the button out from under a click.
   */
  public void updateButtons()
  {
    boolean existing = isExistingOrder();
    if (existingRow == null || existingRow.booleanValue() != existing)
    {
      existingRow = Boolean.valueOf(existing);
      buttonPanel.updateButtonRow();
      buttonPanel.revalidate();
      buttonPanel.repaint();
    }
  }

  /** Shows the order again as it stands, dropping what was typed. */
  public void resetTicket()
  {
    for (Iterator it = sections.iterator(); it.hasNext();)
      ((EntryFlags) it.next()).reset();
    refreshWindow();
  }

  public void onFlipToScaleTrader()
  {
    load(quote, source, focusElement, EntryPanel.SCALE_TYPE);
  }

  public void onFlipBackToTicket()
  {
    load(quote, source, focusElement, null);
  }

  public boolean isScaleMode() { return scaleMode; }

  /**
   * Shows the ticket in the view of the layout type: the compact view is the tabbed one, and the
   * cross view ("bob") adds the cross section below the others.
   */
  void applyView(String type)
  {
    layoutType = type;
    compact = EntryPanel.TABBED_TYPE.equals(type);
    boolean cross = EntryPanel.BOB_TYPE.equals(type);
    if (cross && !sections.contains(crossPanel))
    {
      addSection(crossPanel);
      crossPanel.loadFromOrder();
    }
    else if (!cross && sections.remove(crossPanel))
    {
      crossPanel.setActive(false);
      sectionPanel.remove(crossPanel);
    }
    updateLayout();
  }

  public OrderActionHandler getEntryPanel() { return pricePanel; }

  public QuoteModel getQuoteModel() { return quoteModel; }

  public DeltaNeutralOrderPanel getOrderData() { return deltaNeutralPanel; }

  public VolatilityPanel getLiquidityCombo() { return volatilityPanel; }

  public ScaleOrderPanel getScaleOrderPanel() { return scaleOrderPanel; }

  public ExclusiveTogglePanel getRiskPanel() { return null; }

  public StrategyPanel getStrategyPanel() { return strategyPanel; }

  public ScaleFields getScaleFields() { return scaleFields; }

  public ScaleSettings getScaleSettings() { return scaleSettings; }

  public CrossOrderPanel getDefaults() { return crossPanel; }

  //////////////////////////////////////////////////////////////////////////
  //                      RequestTarget                                   //
  //////////////////////////////////////////////////////////////////////////

  public void handleRequest(Instrument2 instrument) { setInstrument(instrument); }

  public QuoteModel getSizeSection() { return quoteModel; }

  public OrderActionHandler getPriceSection() { return pricePanel; }

  public OrderActionHandler getOrderPanel() { return pricePanel; }

  public TifPanel getTimeInForceSection() { return tifPanel; }

  /** The ticket's quantity section takes no part in the current layout (not whether it is on the screen yet). */
  public boolean isSizeFieldHidden() { return !quoteModel.isActive(); }

  public Window getParentWindow() { return this; }

  public ShortSaleView getShortSaleModel() { return sidePanel.getShortSaleView(); }

  public ClearingSelector getOrderSettings() { return clearingSelector; }

  public String getExchange() { return quote.getExchange(); }

  public Object getClearingIntent() { return clearingSelector.getClearing(); }

  public Order getComboInfo() { return quote; }

  //////////////////////////////////////////////////////////////////////////
  //                      IContentProvider                                //
  //////////////////////////////////////////////////////////////////////////

  public Map getSettingsStore() { return settingsStore; }

  public PanelRegistry getPanelRegistry() { return panelRegistry; }

  public TagRegistry getTagRegistry() { return tagRegistry; }

  //////////////////////////////////////////////////////////////////////////
  //                      Used by the window's listeners                  //
  //////////////////////////////////////////////////////////////////////////

  static OrderWindowManager hostOf(OrderEntryWindow window) { return window.host; }

  static OrderTicketConfig stateOf(OrderEntryWindow window) { return window.config; }

  /** The window is gone: every section lets go of what it bound to the order. */
  static void cleanUp(OrderEntryWindow window)
  {
    for (Iterator it = window.sections.iterator(); it.hasNext();)
      ((EntryFlags) it.next()).reset();
    window.panelRegistry.unregister(window.sectionPanel);
  }

  static void setWindowGroup(OrderEntryWindow window, WindowGroup group)
  {
    window.config.setWindowGroup(group);
    window.windowConfiguration.select(group);
  }

  /** The window as it is kept, with the group it links to. */
  public WindowConfiguration getWindowConfiguration() { return windowConfiguration; }

  static ConfigSelector getConfigSelector(OrderEntryWindow window) { return window.configSelector; }

  /**
   * The user linked the window to another group: the ticket follows the selection of the group
   * from now on; nothing changes where the group is the one it had.
   */
  static void applyConfiguration(OrderEntryWindow window, WindowGroup previous, WindowGroup selected)
  {
    if (selected == null || selected.equals(previous) && selected.equals(window.config.getWindowGroup()))
      return;
    window.config.setWindowGroup(selected);
    window.refreshWindow();
  }

  /** The title names the order as the ticket shows it: the side and quantity entered, then the rest as the order has it. */
  static void refreshDetails(OrderEntryWindow window)
  {
    String description = window.quote.getDescription();
    window.setTitle(window.config.getTitle() + " - " + (Order.isSell(window.sidePanel.getSide()) ? "SELL " : "BUY ")
        + window.getQuantity() + description.substring(description.indexOf(' ', description.indexOf(' ') + 1)));
  }

  /** Escape pressed in the window: it closes as cancelled, unless another action was chosen. */
  static void onHandleAction(OrderEntryWindow window) { window.closeWindow(); }

  /**
   * The configuration changed: a new order takes lots times the default size of its instrument
   * (see OrderDefault.getDefaultSize); an order sent already keeps its quantity.
   */
  static void updateCount(OrderEntryWindow window, int lots)
  {
    if (window.isExistingOrder() || window.quote.getInstrument() == null)
      return;
    belvalio.OrderDefault defaults = AppContext.getInstance().getOrderDefaults().findDefault(window.quote.getInstrument());
    if (defaults != null && defaults.getDefaultSize() > 0)
    {
      window.quoteModel.getSizeField().setValue(Integer.valueOf(lots * defaults.getDefaultSize()));
      window.fireFieldChanged(ALL_FIELDS);
    }
  }

  /**
   * The algo exchanges of the order came in. While the window still shows that order, its
   * strategy section is editable as enabled says and the algo section shows the algo's
   * parameters; what was typed into the other sections stays.
   */
  static void applyExchanges(OrderEntryWindow window, AlgoExchanges exchanges, Order order, boolean enabled)
  {
    if (window.quote != order || exchanges == null || !exchanges.isAvailable())
      return;
    window.strategyPanel.setEnabled(enabled && window.isEditable());
    window.algoSection.loadFromOrder();
  }

  static void onRefreshAction(OrderEntryWindow window) { window.refreshWindow(); }

  /** The clearing rules of the account came in: the clearing fields follow them. */
  void applyClearingRules(ClearingRules rules, boolean enabled)
  {
    clearingSelector.setClearingMode(rules);
    allocationPanel.setEnabled(enabled && isEditable());
    allocationPanel.loadFromOrder();
  }

  static void loadOrder(OrderEntryWindow window, Order order) { window.load(order, window.source, window.focusElement, null); }

  /** Shows the window in the view of the layout type, with its order loaded afresh. */
  static void reload(OrderEntryWindow window, String type)
  {
    window.applyView(type);
    loadOrder(window, window.quote);
  }

  /** Several algos take the full layout; one algo brings its own. */
  static boolean isMultiAlgo(EntryFlags[] algos) { return algos != null && algos.length > 1; }

  static boolean hasAlgoPanels(EntryFlags[] algos) { return algos != null && algos.length > 0; }
}
