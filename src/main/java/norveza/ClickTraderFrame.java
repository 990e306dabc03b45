/*
 * Runs the Book Trader ladder window for one instrument at a time. The window holds a price ladder
 * (a ClickTraderTable model shown by a ClickTraderTable2 view in a scroll pane), a quote panel, a
 * button bar, an info bar, a footer, an activity log in a split pane, a toolbar and a status bar.
 * The constructor builds these in a fixed order, because later steps read fields set by earlier
 * ones, and it ends by binding the first instrument through applyBook. Instrument changes from the
 * window group or from lookups flow back through the ClickTraderWindow controller into
 * setInstrument. setActive takes everything down again. The static frozen flag, which all frames
 * share, switches most methods onto a second path.
 */
package norveza;

import feature.group.GroupEvent;
import feature.group.GroupListener;
import feature.group.GroupManager;
import feature.group.TraderFrame;
import feature.messages.MessageFlags;
import feature.selector.SelectorModes;

import solleza.settings.TimePeriod;
import solleza.settings.TimePeriods;

import jalrotor.AccountOrGroup;
import jalrotor.AccountSelection;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.BoundedRangeModel;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import lannovio.BaseBookWindow;
import lannovio.BookHost;
import lannovio.BookStatusBar;
import lannovio.BookWindow;
import lannovio.IRestrictedWindow;

import jclient.AppContext;
import jclient.OrderActionHandler;
import jclient.Instrument2;
import jclient.Locator;
import jclient.Order;
import jclient.OrderFactory;
import jclient.RowType;
import jclient.MenuHost;

import jfix.ConidExchangePair;
import jfix.InstrumentType;

import jhelp.HelpManager;

import pelbetec.CancelAllOrdersAction;
import pelbetec.HotkeyMgr;
import pelbetec.HotkeyTarget;
import pelbetec.RecenterAction;
import pelbetec.ShowHotkeyPopup;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProviderSource;
import pelbetec.selection.TableSelectionProvider;

import ji18n.Language;

import elrelin.DefList;
import elrelin.SecDef;
import elrelin.SecDefListener;
import elrelin.SecDefRequester;
import elrelin.SecDefWindowDialog;

import belvalio.WindowGroup;
import belvalio.AbstractContent;
import belvalio.ClickTraderContent;
import belvalio.IContentProvider;
import belvalio.OrderDefault;
import belvalio.OrderDefaultSet;
import belvalio.PanelRegistry;
import belvalio.TagRegistry;
import belvalio.WindowConfiguration;

import veldaren.ResizableSplitPane;
import veldaren.TitleSpec;
import veldaren.TraderMenu;
import veldaren.TraderMenuBar;
import veldaren.TranslatedMenu;
import veldaren.plaf.ThemeBorder;
import veldaren.plaf.ThemeColor;
import veldaren.spinner.InstrumentSizeModel;
import veldaren.spinner.SizeSpinner;

import jutils.Colors;
import jutils.Flag;
import jutils.Log;
import jutils.thread.CoalescingTimer;
import jutils.thread.Timers;

import trader.action.ActionException;
import trader.action.ActionSource;
import trader.action.ActionSourceProvider;
import trader.action.ActionTarget;
import trader.action.ActionTargetProvider;
import trader.action.HelpAction;
import trader.action.WindowAction;
import trader.common.AccountState;
import trader.common.BorderFactory2;
import trader.common.DisplaySettingsListener;
import trader.common.HelpTopic;
import trader.common.HotkeyBinding;
import trader.common.IconCatalog;
import trader.common.InfoPanel;
import trader.common.OrderState;
import trader.common.TitleBarAction;
import trader.common.TradeListener;
import trader.common.activity.ActivityManager;
import trader.common.activity.ActivityMonitor;
import trader.common.activity.ActivitySources;
import trader.common.activity.ActivityTracker;
import trader.common.activity.ActivityTrackerProvider;
import trader.common.activity.ActivityView;
import trader.common.buttons.ButtonBar;
import trader.common.data.table.ClickTraderContext;
import trader.common.factory.OrderSourceProvider;
import trader.common.hotkey.ComponentHotkeyBinding;
import trader.common.hotkey.HotkeyHandler;
import trader.common.log.ActivityLog;
import trader.common.order.OrderList;
import trader.common.quote.QuotePanel;
import trader.common.tag.LabelTag;
import trader.common.tag.MenuTag;
import trader.common.tag.TagCheckBox;
import trader.common.tag.Tags;
import trader.order.OrderSource2;

/**
 * Window for one book. Package helper classes reach its private state through the static methods
 * at the end of the class.
 */
public class ClickTraderFrame extends TraderFrame implements HotkeyTarget,
		SelectionProviderSource, ClickTraderContext, DisplaySettingsListener,
		IContentProvider, OrderSourceProvider, ActivityTrackerProvider, ActionTargetProvider,
		ActionTarget, ActionSourceProvider, GroupListener, BookWindow, SecDefRequester, BookHost {
	public static final int MODE_NORMAL = 0;
	public static final int MODE_COMPACT = 1;
	public static final int MODE_FULL = 2;
	public static final TimePeriod DEFAULT_TIME_PERIOD = TimePeriods.DEFAULT;
	public static final String WINDOW_NAME = "ClickTrader";
	/**
	 * Returned by getDefaultSize: 370 pixels wide and 650 tall.
	 */
	private static final Dimension DEFAULT_SIZE = new Dimension(370, 650);
	private AppContext client;
	private ClickTraderTable tableModel;
	private ClickTraderTable2 table;
	private JScrollPane scrollPane;
	/**
	 * Written only through the static setAutoCentering helper.
	 */
	private boolean autoCentering;
	private JPanel tablePanel;
	private final InfoPanel infoBar;
	/**
	 * Set to Instrument2.NONE first and then to the constructor's instrument. Compared by identity
	 * in setBookVisible and onSelectionChanged, so an equal but distinct instrument object counts
	 * as a change.
	 */
	private Instrument2 currentBook;
	private final OrderHotkeyHandler hotkeyContext;
	private final TableSelectionProvider selectionManager;
	private JToolBar toolBar;
	private TraderMenuBar menuBar;
	private final ActivityTracker activityTracker;
	private final HotkeyBinding orderHotkeyMgr;
	private final HotkeyBinding quoteHotkeyMgr;
	private final ClickTraderFooter footer;
	/**
	 * Read by rebuildLayout. When true, the window shows only the ladder. Written through the
	 * static access$902 helper, which does not rebuild the layout by itself.
	 */
	private boolean compactMode;
	/**
	 * Controller passed to the constructor. It supplies the group link, the order filter and the
	 * setInstrument path that group changes go through.
	 */
	private final ClickTraderWindow sideChangeCallback;
	private boolean detached;
	private boolean suspended;
	private ActivityManager activityManager;
	private OrderState orderState;
	private AccountState accountState;
	private String accountName;
	private final TradeListener tradeListener;
	private final ShowHotkeyPopup hotkeyPopup;
	private WindowAction closeAction;
	private WindowAction clearLogAction;
	private WindowAction cancelAllAction;
	private WindowAction recenterAction;
	private WindowAction configureAction;
	private WindowAction hotkeyDetailsAction;
	private JComponent configureButton;
	private JComponent clearLogButton;
	private JComponent cancelAllButton;
	private JComponent recenterButton;
	private JComponent hotkeyDetailsButton;
	private final Observer configObserver;
	/**
	 * Created with a 500 ms period and a RefreshTask. requestRefresh triggers it.
	 */
	private final CoalescingTimer refreshTimer;
	/**
	 * Receives instruments from lookups and from onBookSelected. The dialog in dataHandler is
	 * built around it.
	 */
	private final SecDefListener orderListener;
	private final SecDefWindowDialog dataHandler;
	private final JCheckBox pinnedCheckBox;
	private final JCheckBox sellAsShortBox;
	private final SizeSpinner sizeSpinner;
	private final QuotePanel quoteTable;
	private final ResizableSplitPane splitPane;
	private final ActivityView activityView;
	private final ButtonBar buttonPanel;
	private final BookStatusBar bottomBar;
	private JPanel optionsPanel;
	private StatusPanel extraPanel;
	private final QuoteTransferHandler quoteTransferHandler;
	private final ClickTraderHotkeyHandler shortcutSupport;
	/**
	 * Mirrors pinnedCheckBox. applyPinned and loadPinned keep the two in step.
	 */
	private Flag pinSetting;
	/**
	 * Set by applyBook for each new instrument and cleared at the start of centerOnRow.
	 */
	private boolean pendingCenter;
	/**
	 * Shared by every frame in the process. A constructor flips it when Log.verbose is on, so the
	 * frames built afterwards take the other branch of each frozen test.
	 */
	public static boolean frozen;
	/**
	 * These three stores back the IContentProvider getters and are created once per frame.
	 */
	private final Map settingsStore = new HashMap();
	private final PanelRegistry panelRegistry = new PanelRegistry();
	private final TagRegistry tagRegistry = new TagRegistry();
	public static boolean altFlow;

	public Instrument2 getInstrument() {
		return currentBook;
	}

	public ClickTraderTable2 getTable() {
		return table;
	}

	/** The view of the window's ladder, which the ladder's model tells of its changes. */
	public ClickTraderTable2 getView() {
		return table;
	}

	/**
	 * Current integer value of the default-size spinner. applyBook sets it from the order
	 * defaults.
	 */
	public int getSizeValue() {
		return sizeSpinner.getIntValue();
	}

	public ClickTraderTable getTableModel() {
		return tableModel;
	}

	public ClickTraderFooter getFooter() {
		return footer;
	}

	/** The bar along the bottom of the window, which shows a pending hotkey action. */
	public BookStatusBar getStatusBar() {
		return bottomBar;
	}

	/**
	 * Read again through the client settings on every call, not cached, so it works only after the
	 * constructor has assigned client.
	 */
	public ClickTraderConfig getConfig() {
		return client.getSettings().getTraderSettings().getClickTraderConfig();
	}

	/**
	 * Needs activityManager, which the constructor creates before its first call to getOrders.
	 */
	public OrderList getOrders() {
		return activityManager.getOrderList();
	}

	public ActivityLog getActivityLog() {
		return activityManager.getLog();
	}

	public HotkeyMgr getHotkeyMgr() {
		return getConfig().getHotkeyMgr();
	}

	public boolean isPendingCenter() {
		return pendingCenter;
	}

	public OrderState getOrderState() {
		return orderState;
	}

	public AccountState getAccountState() {
		return accountState;
	}

	public Component getPinComponent() {
		return pinnedCheckBox;
	}

	public String getAccountName() {
		return accountName;
	}

	public ClickTraderWindow getContext() {
		return sideChangeCallback;
	}

	public JFrame getFrame() {
		return this;
	}

	public SecDefRequester getSecurityDef() {
		return this;
	}

	/**
	 * The quote grid, not the frame, so the component's owner sees the quote table.
	 */
	public Component getComponent() {
		return quoteTable.getQuoteGrid();
	}

	public IRestrictedWindow.Type getWindowType() {
		return IRestrictedWindow.Type.CLICK_TRADER_WINDOW;
	}

	public String getWindowLabel() {
		return Tags.BOOK_TRADER.getText();
	}

	public Flag getPinSetting() {
		return pinSetting;
	}

	public boolean isSellAsShort() {
		return sellAsShortBox.isSelected();
	}

	public ClickTraderHotkeyHandler getShortcutSupport() {
		return shortcutSupport;
	}

	/**
	 * Read once, when the constructor creates the OrderHotkeyHandler. Later changes to the config
	 * do not reach that handler.
	 */
	public long getRefreshInterval() {
		return getConfig().getRefreshInterval();
	}

	/**
	 * Construction order matters. client must be set before getConfig is used, the hotkey handler
	 * must exist before the quote panel, and every panel must exist before resetLayout places
	 * them.
	 */
	ClickTraderFrame(final Instrument2 instrument, final ClickTraderWindow callback) {
		super(AppContext.instance(), "ClickTrader", callback.getGroupLink().getKey(), IconCatalog.CLICK_TRADER, HelpTopic.CLICK_TRADER);
		// Takes the shared flag before anything reads it, so the timer check and the toggle at the
		// end both use the value at entry.
		final boolean wasFrozen = frozen;
		currentBook = Instrument2.NONE;
		menuBar = new TraderMenuBar();
		compactMode = false;
		orderState = new OrderState(OrderSource2.BOOK_TRADER.getLabel());
		accountState = new AccountState();
		tradeListener = new ClickTraderTradeListener(this);
		hotkeyPopup = new ShowHotkeyPopup();
		closeAction = new WindowAction(this, "Close", "onClose");
		clearLogAction = new WindowAction(this, "Clear_Log", IconCatalog.CLEAR_LOG, "onClearLog");
		cancelAllAction = new WindowAction(this, "Cancel_All", IconCatalog.CANCEL_ALL, "onCancelAll", CancelAllOrdersAction.class);
		recenterAction = new WindowAction(this, "Recenter", IconCatalog.RECENTER, "onCenter", RecenterAction.class);
		configureAction = new WindowAction(this, "Configure", IconCatalog.CONFIGURE, "onConfigure");
		hotkeyDetailsAction = new WindowAction(this, "Hotkey_Details", IconCatalog.HOTKEYS, "onHotkeysDetails", ShowHotkeyPopup.class);
		configureButton = configureAction.createButton();
		clearLogButton = clearLogAction.createButton();
		cancelAllButton = cancelAllAction.createButton();
		recenterButton = recenterAction.createButton();
		hotkeyDetailsButton = hotkeyDetailsAction.createButton();
		configObserver = new ConfigObserver(this);
		// Fires RefreshTask on this frame. Nothing triggers it until requestRefresh.
		refreshTimer = CoalescingTimer.create(500, new RefreshTask(this));
		orderListener = new SecDefReceiver(this);
		dataHandler = new SecDefWindowDialog(this, orderListener);
		pinnedCheckBox = new TagCheckBox(Tags.PINNED);
		sellAsShortBox = new TagCheckBox("Sell_as_Short");
		sizeSpinner = new SizeSpinner();
		pinSetting = new Flag(false);
		currentBook = instrument;
		sideChangeCallback = callback;
		// getConfig, getHotkeyMgr and buildMenus all go through client, so they must follow this
		// assignment.
		client = AppContext.instance();
		getCoreSession().getSelectorManager().activate(SelectorModes.CLICK_TRADER);
		client.registerSettings("BookTrader", "Settings", client.getSettingsOwner());
		callback.getGroupLink().register(this);
		// The menus need getHotkeyMgr for their hotkey items, and getHotkeyMgr needs the config
		// that client now provides.
		buildMenus();
		// Created before the quote panel and the selection manager, which both take it.
		hotkeyContext = new OrderHotkeyHandler(sideChangeCallback, getRefreshInterval());
		quoteTable = new QuotePanel(client, this, getConfig(), this, hotkeyContext);
		// The same handler serves the grid and its surrounding panel, so a drop on either lands in
		// one place.
		quoteTransferHandler = new QuoteTransferHandler(quoteTable);
		quoteTable.getQuoteGrid().setTransferHandler(quoteTransferHandler);
		quoteTable.setTransferHandler(quoteTransferHandler);
		// Must come before getOrders, which the hotkey bindings, the tracker and the activity
		// listener below all call.
		activityManager = new ActivityManager(ActivitySources.of(this));
		activityView = activityManager.createView(this, getConfig().getActivitySettings());
		buttonPanel = new ButtonBar(getConfig(), getConfig().getButtonSettings());
		pinnedCheckBox.setSelected(pinSetting.get());
		// The model is built first because the view takes it. The footer later reads the model's
		// tabs.
		tableModel = ClickTraderTable.create(this);
		table = new ClickTraderTable2(this, tableModel);
		table.setBackground(Colors.TABLE_BACKGROUND);
		scrollPane = new JScrollPane(table);
		scrollPane.getVerticalScrollBar().addMouseListener(new HoverAdapter(this));
		scrollPane.setTransferHandler(table.createScrollTransferHandler());
		tablePanel = new JPanel(new BorderLayout());
		tablePanel.add(scrollPane, "Center");
		// Starts with Instrument2.NONE. applyBook gives it the real instrument at the end of the
		// constructor.
		infoBar = new ClickTraderInfoBar(this, getConfig(), Instrument2.NONE, callback.getGroupLink().getGroup());
		infoBar.addTradeListener(tradeListener);
		// Timers start only when the flag was clear at entry, the shared config is not yet
		// started, and its status is ENABLED. startTimers marks the config started, so a second
		// frame does not schedule them again.
		if (!wasFrozen && !getConfig().isStarted() && getConfig().getStatus() == ClickTraderStatus.ENABLED) {
			startTimers();
		}
		getConfig().getChangeNotifier().addObserver(configObserver);
		// Runs before the footer is built from the model's tabs.
		tableModel.refreshColumnSettings();
		footer = new ClickTraderFooter(getTableModel().getTabs());
		footer.setOwner(this);
		BorderFactory2.applyBorder(quoteTable.getQuoteGrid());
		BorderFactory2.applyBorder(table);
		activityManager.start();
		splitPane = new ResizableSplitPane(this, 0, 70);
		splitPane.setOneTouchExpandable(true);
		toolBar = new ClickTraderToolBar(this, Tags.BOOK_TRADER);
		bottomBar = new BookStatusBar(this);
		// Hidden until something needs it; the getter describes it as showing a pending hotkey
		// action.
		bottomBar.setVisible(false);
		// Needs the split pane, toolbar, status bar, footer, info bar, button bar and quote panel,
		// which are all built above.
		resetLayout();
		// Built after layout and before registerHotkeyTargets, which registers the window's
		// components with it.
		selectionManager = new ClickTraderHotkeySelection(this, hotkeyContext);
		orderHotkeyMgr = new ComponentHotkeyBinding(getHotkeyMgr(), getOrders().getTable());
		quoteHotkeyMgr = new ComponentHotkeyBinding(getHotkeyMgr(), quoteTable.getQuoteGrid());
		shortcutSupport = new ClickTraderHotkeyHandler(this);
		addListeners();
		registerHotkeyTargets();
		getTitleBar().addAction(new TitleBarAction(new AccountActionHandler(this, ""),
				Tags.ACCOUNT, Tags.ACCOUNT_TOOLTIP));
		activityTracker = new ActivityTracker(splitPane, getOrders());
		// The log shows its orders' statuses again as the window's orders change (OrderHotkeyHandler.refresh).
		getOrders().getOrderSource().addActivityListener((order, type) -> SwingUtilities.invokeLater(hotkeyContext::refresh));
		// Runs after buttonPanel and tableModel exist, because setAccount pushes the selection
		// into both.
		setAccount(client.getAccount());
		// Binds the instrument given to the constructor, which currentBook now holds, and sets the
		// title, size and short-sale box.
		applyBook(this.currentBook);
		setVisible(true);
		setFocusTraversalPolicy(new ClickTraderFocusPolicy(this));
		// Defers the first layout step on the event thread until the frame is visible.
		SwingUtilities.invokeLater(new InitialLayoutTask(this));
		GroupManager.getInstance().addListener(this);
		// Toggles the shared flag relative to its value at entry, so successive frames built with
		// verbose logging alternate between the two paths.
		if (Log.verbose) {
			frozen = !wasFrozen;
		}
	}

	/**
	 * Passes false, so a saved pin comes back only when the config's restorePinned option is on.
	 */
	private void resetLayout() {
		rebuildLayout(false);
	}

	/**
	 * Clears the content pane and rebuilds it. In compact mode (frozen clear) it saves settings
	 * and the pin state, drops the options and status panels, and shows only the ladder. Otherwise
	 * it puts the activity log and ladder in the split pane and builds a fresh options row. When
	 * frozen, it skips both and reuses the current options panel.
	 */
	private void rebuildLayout(final boolean pinned) {
		getContentPane().removeAll();
		boolean showSellAsShort = this.compactMode;
		if (!frozen) {
			if (showSellAsShort) {
				saveSettings();
				saveOptions();
				this.optionsPanel = null;
				this.extraPanel = null;
				getContentPane().add(this.tablePanel, "Center");
				refreshView();
				return;
			}
			this.splitPane.setLeftComponent(this.activityView);
			this.splitPane.setRightComponent(this.tablePanel);
			this.optionsPanel = new JPanel();
			// Axis 2 is BoxLayout.LINE_AXIS, so the options sit in one row.
			this.optionsPanel.setLayout(new BoxLayout(this.optionsPanel, 2));
			this.optionsPanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
			this.optionsPanel.add(this.pinnedCheckBox);
			this.optionsPanel.add(Box.createHorizontalStrut(10));
			// In the full layout, the sell-as-short box depends on whether the session allows
			// short sales, not on compact mode.
			showSellAsShort = this.client.isShortSaleEnabled();
		}
		if (showSellAsShort) {
			this.optionsPanel.add(this.sellAsShortBox);
			this.optionsPanel.add(Box.createHorizontalStrut(10));
		}
		this.optionsPanel.add(new LabelTag("Default_size"));
		this.optionsPanel.add(Box.createHorizontalStrut(5));
		// Keeps the spinner's preferred height but fixes its width at 70. Equal minimum and
		// maximum sizes stop BoxLayout from stretching it.
		final Dimension preferredSize = this.sizeSpinner.getPreferredSize();
		preferredSize.width = 70;
		this.sizeSpinner.setPreferredSize(preferredSize);
		this.sizeSpinner.setMinimumSize(preferredSize);
		this.sizeSpinner.setMaximumSize(preferredSize);
		this.optionsPanel.add(this.sizeSpinner);
		final JPanel panel = new JPanel();
		// Axis 3 is BoxLayout.PAGE_AXIS. Options, quotes, buttons, info bar and footer stack top
		// to bottom.
		panel.setLayout(new BoxLayout(panel, 3));
		panel.add(BorderFactory2.wrap(this.optionsPanel, "Center"));
		panel.add(this.quoteTable);
		panel.add(this.buttonPanel);
		panel.add(this.infoBar);
		panel.add(this.footer);
		panel.setBackground(ThemeColor.background().get());
		panel.setBorder(new ThemeBorder(ThemeColor.border().get()));
		// The stack stays at its natural height at the top, and the split pane takes the remaining
		// space.
		final JPanel panel2 = new JPanel(new BorderLayout());
		panel2.add(panel, "North");
		panel2.add(this.splitPane, "Center");
		getContentPane().add(this.toolBar, "North");
		getContentPane().add(panel2, "Center");
		getContentPane().add(this.bottomBar, "South");
		// Restores saved sizes before the pin state and before refreshView decides which bars are
		// visible.
		applySettings();
		loadPinned(pinned);
		refreshView();
	}

	/**
	 * Registers the quote grid, the order table, the ladder, the button bar and the group manager.
	 * setActive removes the group manager and releases the rest.
	 */
	private void registerHotkeyTargets() {
		this.selectionManager.register(this.quoteTable.getQuoteGrid());
		this.selectionManager.register(getOrders().getTable());
		this.selectionManager.register(this.table);
		this.selectionManager.register(this.buttonPanel);
		this.selectionManager.register(GroupManager.getInstance());
	}

	/**
	 * With frozen clear, adds File, Book_Trader, Orders and Configure, plus a Help menu only when
	 * the client has help. With frozen set, it appends the help and hotkey items to Configure and
	 * adds only that menu.
	 */
	private void buildMenus() {
		TraderMenu fileMenu = new TranslatedMenu("File");
		fileMenu.add(this.closeAction.createMenuItem());
		fileMenu.complete();
		TraderMenu bookMenu = new TranslatedMenu("Book_Trader");
		bookMenu.add(this.clearLogAction.createMenuItem());
		bookMenu.add(this.recenterAction.createMenuItem(getHotkeyMgr(), true));
		bookMenu.complete();
		TraderMenu ordersMenu = new TranslatedMenu("Orders");
		ordersMenu.add(this.cancelAllAction.createMenuItem(getHotkeyMgr(), true));
		ordersMenu.complete();
		TraderMenu configureMenu = new TranslatedMenu("Configure");
		getConfig().populateMenu(configureMenu);
		TraderMenu menu = configureMenu;
		if (!frozen) {
			menu.complete();
			this.menuBar.add(fileMenu);
			this.menuBar.add(bookMenu);
			this.menuBar.add(ordersMenu);
			this.menuBar.add(configureMenu);
			if (!this.client.hasHelp()) {
				return;
			}
			menu = new TranslatedMenu("Help");
		}
		menu.add(new HelpAction(HelpTopic.CLICK_TRADER).createMenuItem());
		menu.add(ShowHotkeyPopup.ACTION.createMenuItem(getHotkeyMgr()));
		menu.complete();
		this.menuBar.add(menu);
	}

	/**
	 * With frozen clear, drops an order filter that rejects the new instrument, marks a recenter
	 * as pending, and pushes the instrument to each panel and state holder. It also resets the
	 * activity log and the spinner's size model. Then, on both paths, it picks the default size,
	 * title and short-sale state.
	 */
	private void applyBook(final Instrument2 instrument) {
		if (!frozen) {
			if (this.sideChangeCallback.getFilter() != null && !this.sideChangeCallback.getFilter().isEligible(instrument)) {
				this.sideChangeCallback.setFilter((OrderFactory) null);
			}
			this.pendingCenter = true;
			this.currentBook = instrument;
			this.quoteTable.setInstrument(instrument);
			// Binds with two empty sets and no extra argument.
			new InstrumentBinder(this).bind(instrument, Collections.EMPTY_SET, Collections.EMPTY_SET, null);
			this.footer.setInstrument(instrument);
			this.orderState.setInstrument(instrument);
			this.accountState.setContract(instrument.getContract());
			this.activityManager.reset();
			this.sizeSpinner.resetModel();
			this.sizeSpinner.applySizeModel(new InstrumentSizeModel(instrument));
		}
		final OrderDefaultSet defaults = getCoreSession().getOrderDefaults();
		final InstrumentType type;
		if (!frozen) {
			// An empty instrument gives a null type and exchange, so findDefaultFor falls back to
			// whatever default it keeps for no instrument.
			type = Instrument2.isEmpty(instrument) ? null : instrument.getInstrumentType();
		}
		else {
			type = instrument.getInstrumentType();
		}
		final String exchange;
		if (!frozen) {
			exchange = Instrument2.isEmpty(instrument) ? null : instrument.getExchange();
		}
		else {
			exchange = instrument.getExchange();
		}
		final OrderDefault orderDefault = defaults.findDefaultFor(type, exchange);
		final int size;
		if (!frozen) {
			// For a real instrument the default size goes through adjustSize. For an empty one it
			// is used as is.
			size = Instrument2.isEmpty(instrument) ? orderDefault.getDefSize() : instrument.adjustSize(orderDefault.getDefSize());
		}
		else {
			size = instrument.adjustSize(orderDefault.getDefSize());
		}
		this.sizeSpinner.setValue(size);
		// The identity test against NONE drops the " - name" suffix, giving just the translated
		// Book_Trader title.
		this.setWindowTitle(this.client.buildTitle(new TitleSpec("", Language.translate("Book_Trader"), (instrument == Instrument2.NONE) ? "" : (" - " + instrument.getDisplayName()))));
		this.sellAsShortBox.setEnabled(instrument.getSecType().allowsShortSale());
		// A box disabled for this security type is also unchecked, so the previous instrument's
		// choice does not carry over.
		if (!frozen && !this.sellAsShortBox.isEnabled()) {
			this.sellAsShortBox.setSelected(false);
		}
		this.infoBar.setInstrument(instrument);
	}

	/**
	 * Rebinds without forcing the window visible.
	 */
	public void setInstrument(final Instrument2 instrument) {
		setBookVisible(instrument, false);
	}

	/**
	 * With frozen clear, the same instrument object is a no-op. A different one first clears the
	 * ladder, then is applied, and the window is shown only when show is true. With frozen set,
	 * the window is shown without rebinding. Exceptions are logged, not thrown.
	 */
	private void setBookVisible(final Instrument2 instrument, final boolean show) {
		try {
			if (!frozen) {
				if (this.currentBook == instrument) {
					return;
				}
				this.clearTableState();
			}
			if (!frozen) {
				this.applyBook(instrument);
				if (!show) {
					return;
				}
			}
			this.setVisible(true);
		}
		catch (Exception ex) {
			Log.error("error", ex);
		}
	}

	/**
	 * Saves the pin state, then closeAndSave(false) clears the stored content and marks it not
	 * persistent, and setActive tears the window down.
	 */
	public void onClose() {
		HelpManager.getInstance().closeHelp();
		saveOptions();
		this.closeAndSave(false);
		this.setActive(false);
	}

	private void clearTableState() {
		this.tableModel.clear();
	}

	private void addListeners() {
		this.addWindowListener(new WindowStateAdapter(this));
		this.pinnedCheckBox.addActionListener(new CheckBoxSelectionListener(this));
	}

	/**
	 * With frozen clear, single-account sessions return at once, and "All" is replaced by the
	 * default account, so account must not be null there. The flag passed to AccountOrGroup is
	 * true when the name is not a known account. The resulting selection goes to the quotes, the
	 * ladder tabs and the button bar.
	 */
	public void setAccount(String account) {
		boolean flag = AppContext.instance().isMultiAccount();
		if (!frozen) {
			if (!flag) {
				return;
			}
			flag = account.equals("All");
		}
		if (!frozen) {
			if (flag) {
				account = AppContext.instance().getAccounts().getDefaultAccount();
			}
			this.accountName = account;
			flag = AppContext.instance().getAccounts().isAccount(account);
		}
		if (!frozen) {
			flag = !flag;
		}
		final AccountSelection selection = AccountSelection.of(new AccountOrGroup(account, flag));
		this.quoteTable.getQuoteModel().setAccountSelection(selection);
		if (!frozen) {
			if (this.tableModel != null && this.tableModel.getTabs() != null) {
				this.tableModel.getTabs().setAccountSelection(selection);
			}
			// Redraws the quote rows under the new account selection.
			this.quoteTable.getQuoteModel().fireTableDataChanged();
		}
		// Guards the button bar, which exists from the constructor's button-bar step onward.
		if (!frozen && this.buttonPanel == null) {
			return;
		}
		this.buttonPanel.updateAccount();
	}

	/**
	 * Redraws the bars, passes config changes to the model and view, and schedules a recenter. It
	 * starts the timers when the status is ENABLED and they have not started yet.
	 */
	public void refresh() {
		this.refreshView();
		if (!frozen && this.tableModel != null) {
			this.tableModel.onConfigUpdated();
		}
		if (!frozen && this.table != null) {
			this.table.onConfigUpdated();
		}
		if (!frozen && this.tableModel != null) {
			this.scheduleRecenter();
		}
		if (!frozen && this.getConfig().getStatus() != ClickTraderStatus.ENABLED) {
			return;
		}
		if (this.getConfig().isStarted()) {
			return;
		}
		this.startTimers();
	}

	private void setInfoBarVisible(final boolean visible) {
		this.infoBar.setVisible(visible);
	}

	public void onClearLog() {
		this.getActivityLog().clear();
	}

	/**
	 * With frozen clear, turning the pin on asks for confirmation, and a refusal unchecks the box.
	 * Rows are refreshed and repainted only when the value actually changes.
	 */
	private void applyPinned(final boolean selected) {
		if (!frozen && selected && !MessageFlags.PIN_CONFIRMATION.confirm()) {
			this.pinnedCheckBox.setSelected(false);
			return;
		}
		if (selected != this.pinSetting.get()) {
			this.pinSetting.set(selected);
			this.tableModel.refreshAll();
			this.table.repaintRows();
		}
	}

	/**
	 * With frozen clear, flips the box. With frozen set, it writes back the current value.
	 */
	public void toggleSellAsShort() {
		final JCheckBox sellAsShortBox = this.sellAsShortBox;
		boolean b = this.sellAsShortBox.isSelected();
		if (!frozen) {
			b = !b;
		}
		sellAsShortBox.setSelected(b);
	}

	public void addLogEntry(final Order order, final int n) {
		this.getActivityLog().add(order, n);
	}

	/** Same as addLogEntry: the table marks an order it modifies (2) or cancels (1). */
	public void markOrder(final Order order, final int n) {
		this.addLogEntry(order, n);
	}

	/** True while the ladder table is on screen. */
	public boolean isLadderVisible() {
		return this.table != null && this.table.isShowing();
	}

	public void repaintLadder() {
		this.table.repaint();
	}

	/** True while the user drags the ladder's scroll bar. */
	public boolean isUserScrolling() {
		return this.scrollPane != null && this.scrollPane.getVerticalScrollBar().getValueIsAdjusting();
	}

	public void refreshTable() {
		this.tableModel.refreshAll();
	}

	/**
	 * Recomputes the center row in the model, then scrolls to it once queued events have run.
	 */
	public void onCenter() {
		this.tableModel.clearCenter();
		this.tableModel.updateCenter();
		this.scheduleRecenter();
	}

	/**
	 * invokeLater runs centerOnRow on the event thread after events already queued, so the scroll
	 * uses the table's updated rows.
	 */
	private void scheduleRecenter() {
		SwingUtilities.invokeLater(new RecenterTask(this));
	}

	/**
	 * Triggers the 500 ms refresh timer created in the constructor.
	 */
	public void requestRefresh() {
		this.refreshTimer.trigger();
	}

	public boolean isAutoCentering() {
		return this.autoCentering;
	}

	// True when the row is not fully inside the visible part of the table.
	boolean needsScrollToRow(final int row) {
		// The table's y within its viewport is minus the scroll offset. For example, with top 100,
		// viewport height 200 and row height 20, rows 5 to 14 are fully visible, so row 14 gives
		// false and rows 4 and 15 give true. A viewport no taller than one row gives false.
		final int top = -this.table.getBounds().y;
		final int height = this.table.getParent().getHeight();
		final int rowHeight = this.table.getRowBounds(0).height;
		if (frozen) {
			if (height >= rowHeight) {
				return (((row + 1) * rowHeight) & 1) != 0;
			}
			return true;
		}
		if (height <= rowHeight) {
			return false;
		}
		if (row * rowHeight >= top && (row + 1) * rowHeight <= top + height) {
			return false;
		}
		return true;
	}

	/**
	 * Centers the ladder on the model's center row. Row 0 means no center (a warning is logged),
	 * and nothing happens while the model's clock is set or the scroll range is empty.
	 */
	private void centerOnRow() {
		this.pendingCenter = false;
		final int centerRow = this.tableModel.getCenterRow();
		if (!frozen) {
			if (centerRow == 0) {
				Log.warning("Error: no row to center around");
				return;
			}
			if (this.getTableModel().getClock().isSet()) {
				return;
			}
		}
		else if (centerRow != 0) {
			return;
		}
		final BoundedRangeModel model = this.scrollPane.getVerticalScrollBar().getModel();
		final int range = model.getMaximum() - model.getMinimum();
		int extent = range;
		if (!frozen) {
			if (range == 0) {
				return;
			}
			extent = model.getExtent();
		}
		final int rowCount = this.tableModel.getRowCount();
		// Converts the scroll extent into a row count. For example, a range of 2000, an extent of
		// 400 and 100 rows give 20 visible rows.
		final int visibleRows = extent * rowCount / range;
		final int column = this.tableModel.getPriceColumn();
		final Rectangle cellRect = this.table.getCellRect(rowCount - 1, column, false);
		// Scrolls to the bottom first, so the next scroll moves upward and leaves its target at
		// the top edge of the view.
		this.table.scrollRectToVisible(cellRect);
		// With 100 rows, 20 visible rows and center row 30: below is 60 and above is 20, so the
		// view scrolls to row 20, showing rows 20 to 39 with row 30 in the middle.
		final int rowsBelow = rowCount - (centerRow + visibleRows / 2);
		final int rowsAbove = centerRow - visibleRows / 2;
		if (!frozen) {
			if (rowsBelow < rowsAbove) {
				if (centerRow + visibleRows / 2 < rowCount) {
					this.table.scrollRectToVisible(this.table.getCellRect(centerRow + visibleRows / 2, column, false));
				}
				else if (centerRow + 2 < rowCount) {
					this.table.scrollRectToVisible(this.table.getCellRect(centerRow + 2, column, false));
				}
				else {
					this.table.scrollRectToVisible(this.table.getCellRect(centerRow, column, false));
				}
				return;
			}
			if (rowsAbove > 0) {
				this.table.scrollRectToVisible(this.table.getCellRect(centerRow - visibleRows / 2, column, false));
			}
			else if (centerRow - 2 > 0) {
				this.table.scrollRectToVisible(this.table.getCellRect(centerRow - 2, column, false));
			}
			else {
				this.table.scrollRectToVisible(this.table.getCellRect(centerRow, column, false));
			}
			return;
		}
		// With frozen set, this path runs only for center row 0, and it scrolls the center row
		// into view.
		if (rowsBelow - rowsAbove > 0) {
			this.table.getCellRect(centerRow - 2, column, false);
		}
		this.table.scrollRectToVisible(this.table.getCellRect(centerRow, column, false));
	}

	public void applyFont(final Font font) {
		this.table.setFont(font);
		this.activityManager.setFont(font);
	}

	/**
	 * Sets compact drawing on the three views. It changes neither the compactMode field nor the
	 * layout.
	 */
	public void setCompactMode(final boolean b) {
		this.table.setCompact(b);
		this.quoteTable.getQuoteGrid().setCompact(b);
		this.activityManager.setCompact(b);
	}

	public void onIdle() {
	}

	public void onCancelAll() {
		this.tableModel.cancelAllOrders();
	}

	// IContentProvider

	public Map getSettingsStore() {
		return settingsStore;
	}

	public PanelRegistry getPanelRegistry() {
		return panelRegistry;
	}

	public TagRegistry getTagRegistry() {
		return tagRegistry;
	}

	public HotkeyHandler getHotkeyHandler() {
		return hotkeyContext;
	}

	/**
	 * With frozen set, the menu bar is always shown. Otherwise each bar follows its config flag.
	 * validate and repaint then lay out the changed set of visible parts.
	 */
	public void refreshView() {
		this.getRootPane().setJMenuBar(frozen ? this.menuBar : (this.getConfig().isMenuBarVisible() ? this.menuBar : null));
		this.toolBar.setVisible(this.getConfig().isToolBarVisible());
		this.buttonPanel.refresh();
		this.updateExtraPanel();
		this.setInfoBarVisible(this.getConfig().isInfoBarVisible());
		this.validate();
		this.repaint();
	}

	/**
	 * Does nothing while there is no options panel, as in compact mode. The status panel shows
	 * only when the status is ENABLED and the status panel is enabled, and it is added or removed
	 * lazily so at most one instance exists. With frozen set, nothing is added or removed.
	 */
	private void updateExtraPanel() {
		if (!frozen && this.optionsPanel == null) {
			return;
		}
		final boolean showExtra;
		if (!frozen && this.getTableModel().getConfig().getStatus() != ClickTraderStatus.ENABLED) {
			showExtra = false;
		}
		else {
			showExtra = this.getTableModel().getConfig().isStatusPanelEnabled();
		}
		if (!frozen && !showExtra && this.extraPanel != null) {
			this.optionsPanel.remove(this.extraPanel);
			this.extraPanel = null;
		}
		if (showExtra && !frozen && this.extraPanel == null) {
			this.extraPanel = new StatusPanel(this);
			this.optionsPanel.add(this.extraPanel);
		}
	}

	/**
	 * Saves the frame's own settings first, then the ladder, the split position and the activity
	 * view.
	 */
	@Override
	public void saveSettings() {
		super.saveSettings();
		this.table.saveSettings();
		this.splitPane.saveSettings();
		this.activityView.scrapeSettings();
	}

	@Override
	public void applySettings() {
		super.applySettings();
		this.table.applySettings();
		this.splitPane.applySettings();
		this.activityView.applySettings();
	}

	@Override
	public Dimension getDefaultSize() {
		return ClickTraderFrame.DEFAULT_SIZE;
	}

	public void onConfigure() {
		this.client.getSettingsDialogs().show(Tags.CLICK_TRADER_PAGE.getKey(), "Settings", this);
	}

	public void onHotkeysDetails() {
		this.hotkeyPopup.show(AppContext.instance(), this.getTable());
	}

	/**
	 * true keeps the stored configuration, and false clears it.
	 */
	public void closeAndSave(final boolean b) {
		this.saveSettings();
		this.saveConfiguration(b);
	}

	/**
	 * Tears the frame down whatever b is: listeners, tables, timers, hotkey bindings, controller,
	 * settings registration, config observer, help actions and group listener, then dispose. The
	 * first exception is logged and the remaining steps are skipped.
	 */
	public void setActive(final boolean b) {
		try {
			this.infoBar.removeTradeListener(this.tradeListener);
			this.clearTableState();
			this.toolBar.removeAll();
			this.table.destroy();
			this.tableModel.dispose();
			this.client.onWindowClosed();
			this.quoteTable.destroy();
			this.activityManager.stop();
			this.selectionManager.removeTable(GroupManager.getInstance());
			this.selectionManager.release();
			this.orderHotkeyMgr.release();
			this.quoteHotkeyMgr.release();
			this.sideChangeCallback.release();
			this.client.unregisterSettings("BookTrader", "Settings", this.client.getSettingsOwner());
			this.buttonPanel.release();
			this.getConfig().getChangeNotifier().deleteObserver(this.configObserver);
			HelpManager.getInstance().removeAction(this.closeAction);
			HelpManager.getInstance().removeAction(this.clearLogAction);
			HelpManager.getInstance().removeAction(this.cancelAllAction);
			HelpManager.getInstance().removeAction(this.recenterAction);
			HelpManager.getInstance().removeAction(this.configureAction);
			GroupManager.getInstance().removeListener(this);
			this.dispose();
		}
		catch (Exception ex) {
			Log.error("Error", ex);
		}
	}

	/**
	 * With frozen clear, not saving clears the content. Saving stores the instrument pair and the
	 * group, and, only for contracts with an expiry, the resolved contract and exchange. With
	 * frozen set, saving stores the contract and exchange and then clears them.
	 */
	private void saveConfiguration(final boolean save) {
		final WindowConfiguration configuration = this.getConfiguration();
		configuration.setPersistent(save);
		final ClickTraderContent clickTraderContent = (ClickTraderContent) configuration.getContent(ClickTraderContent.class);
		if (!frozen) {
			if (!save) {
				clickTraderContent.clear();
				return;
			}
			clickTraderContent.setConidExchangePair(new ConidExchangePair(this.currentBook));
			clickTraderContent.setGroup(this.sideChangeCallback.getGroupLink().getGroup());
			if (!this.currentBook.hasExpiry()) {
				return;
			}
		}
		else if (!save) {
			return;
		}
		clickTraderContent.setContract(this.currentBook.getContractDetails().getExpiryCalendar().resolve(this.currentBook.getContractDetails().getExpiry()));
		clickTraderContent.setExchange(this.currentBook.getExchange());
		if (frozen) {
			clickTraderContent.clear();
		}
	}

	/**
	 * Stores only the pin state, and marks the configuration persistent.
	 */
	private void saveOptions() {
		final WindowConfiguration configuration = this.getConfiguration();
		configuration.setPersistent(true);
		((ClickTraderContent) configuration.getContent(ClickTraderContent.class)).setPinned(this.pinnedCheckBox.isSelected());
	}

	private void resetPinned() {
		this.loadPinned(false);
	}

	/**
	 * With frozen clear, the pin comes back only if it was stored pinned and either restore is
	 * true or the config's restorePinned is on. For example, a stored pin with restore false and
	 * restorePinned off gives unpinned. setSelected raises no action event, so applyPinned and its
	 * confirmation do not run here.
	 */
	private void loadPinned(final boolean restore) {
		final WindowConfiguration configuration = this.getConfiguration();
		configuration.setPersistent(true);
		final ClickTraderContent clickTraderContent = (ClickTraderContent) configuration.getContent(ClickTraderContent.class);
		final boolean restoreConfigured = this.getCoreSession().getSettings().getTraderSettings().getClickTraderConfig().isRestorePinned();
		boolean selected = restore;
		if (!frozen) {
			selected = (restore || restoreConfigured) && clickTraderContent.isPinned();
		}
		this.pinnedCheckBox.setSelected(selected);
		this.getPinSetting().set(selected);
	}

	@Override
	public MenuTag getMenuTag() {
		return Tags.CLICK_TRADER_MENU;
	}

	public ActivityMonitor getActivityTracker() {
		return this.activityTracker;
	}

	public ActionTarget getActionTarget() {
		return this;
	}

	public void onRefreshAction() throws ActionException {
	}

	public AppContext getCoreSession() {
		return this.client;
	}

	/** Same as getCoreSession. */
	public AppContext getApp() {
		return this.client;
	}

	public SelectionModel getProvider() {
		return this.selectionManager;
	}

	/**
	 * Accepts every row type.
	 */
	public boolean acceptsUpdate(final RowType rowType) {
		return true;
	}

	/**
	 * Looks up the text through MenuHost, with dataHandler taking the results and the quote grid
	 * as the anchor component.
	 */
	public void dispatchAccount(final String text, final RowType rowType) {
		MenuHost.lookup(text, this.dataHandler, this.quoteTable.getQuoteGrid());
	}

	/**
	 * Sends the instrument down the same receiver path that lookup results take, as a one-element
	 * array.
	 */
	public void onBookSelected(final Instrument2 instrument2, final RowType rowType) {
		this.orderListener.receive(new Instrument2[]{instrument2});
	}

	public ClickTraderContent getClickTraderContent() {
		return (ClickTraderContent) this.getConfiguration().getContent(ClickTraderContent.class);
	}

	public ActionSource getActionSource() {
		return this.getOrders();
	}

	/**
	 * The started flag is set before scheduling, so the constructor and refresh do not schedule
	 * the tasks twice. The tasks run at 500 ms and at 30500 ms.
	 */
	private void startTimers() {
		this.getConfig().setStarted(true);
		Timers.schedule(500, new DelayedStartTask(this));
		Timers.schedule(30500, new DelayedCheckTask(this));
	}

	/**
	 * Ignores events for the current instrument object. An open quote cell edit is cancelled, so
	 * its unfinished value is discarded, before the controller switches instruments.
	 */
	public void onSelectionChanged(final GroupEvent event) {
		if (event.getInstrument() != this.currentBook) {
			if (!frozen && this.quoteTable.getQuoteGrid().isEditing()) {
				this.quoteTable.getQuoteGrid().getCellEditor().cancelCellEditing();
			}
			this.sideChangeCallback.setInstrument(event.getInstrument(), false);
		}
	}

	public Window getWindow() {
		return this;
	}

	public boolean isModal() {
		return false;
	}

	public Window getWindow2() {
		return this;
	}

	/**
	 * Uses only the first definition, so the list must not be empty. The switch runs later on the
	 * event thread.
	 */
	public void requestDefs(final Locator locator, final DefList list, final OrderActionHandler orderActionHandler) {
		final Instrument2 instrument = this.client.instruments.fromSecDef((SecDef) list.get(0));
		SwingUtilities.invokeLater(new InstrumentSwitchTask(this, instrument));
	}

	public void setDetached(final boolean detached) {
		this.detached = detached;
	}

	public boolean isDetached() {
		return this.detached;
	}

	public void setSuspended(final boolean suspended) {
		this.suspended = suspended;
	}

	public boolean isSuspended() {
		return this.suspended;
	}

	public BaseBookWindow getBookController() {
		return this.getContext();
	}

	/** The group the window's book is linked in, which its controller keeps. */
	public WindowGroup getWindowGroup() {
		return this.sideChangeCallback.getGroupLink().getGroup();
	}

	@Override
	public AbstractContent getWindowContent() {
		return getClickTraderContent();
	}

	/**
	 * These static helpers let package classes such as the timer, layout and listener tasks read
	 * or change private state. Each takes the frame it acts on.
	 */
	static ClickTraderTable access$000(final ClickTraderFrame clickTraderFrame) {
		return clickTraderFrame.tableModel;
	}

	static void centerOnRow(final ClickTraderFrame clickTraderFrame) {
		clickTraderFrame.centerOnRow();
	}

	static ClickTraderWindow access$200(final ClickTraderFrame clickTraderFrame) {
		return clickTraderFrame.sideChangeCallback;
	}

	/**
	 * Returns the value just stored.
	 */
	static boolean setAutoCentering(final ClickTraderFrame clickTraderFrame, final boolean autoCentering) {
		return clickTraderFrame.autoCentering = autoCentering;
	}

	static JComponent getCancelAllButton(final ClickTraderFrame clickTraderFrame) {
		return clickTraderFrame.cancelAllButton;
	}

	static JComponent getClearLogButton(final ClickTraderFrame clickTraderFrame) {
		return clickTraderFrame.clearLogButton;
	}

	static JComponent getRecenterButton(final ClickTraderFrame clickTraderFrame) {
		return clickTraderFrame.recenterButton;
	}

	static JComponent getConfigureButton(final ClickTraderFrame clickTraderFrame) {
		return clickTraderFrame.configureButton;
	}

	static JComponent getHotkeyDetailsButton(final ClickTraderFrame clickTraderFrame) {
		return clickTraderFrame.hotkeyDetailsButton;
	}

	static boolean access$902(final ClickTraderFrame clickTraderFrame, final boolean compactMode) {
		return clickTraderFrame.compactMode = compactMode;
	}

	static boolean access$1200(final ClickTraderFrame clickTraderFrame) {
		return clickTraderFrame.compactMode;
	}

	/**
	 * Rebuilds the layout. b is passed on to loadPinned as its restore flag.
	 */
	static void access$1000(final ClickTraderFrame clickTraderFrame, final boolean b) {
		clickTraderFrame.rebuildLayout(b);
	}

	static Instrument2 access$1300(final ClickTraderFrame clickTraderFrame) {
		return clickTraderFrame.currentBook;
	}

	static QuotePanel access$1400(final ClickTraderFrame clickTraderFrame) {
		return clickTraderFrame.quoteTable;
	}

	static InfoPanel getInfoBar(final ClickTraderFrame clickTraderFrame) {
		return clickTraderFrame.infoBar;
	}

	static JCheckBox getPinCheckBox(final ClickTraderFrame clickTraderFrame) {
		return clickTraderFrame.pinnedCheckBox;
	}

	static void applyPinned(final ClickTraderFrame clickTraderFrame, final boolean b) {
		clickTraderFrame.applyPinned(b);
	}

	static ClickTraderHotkeyHandler getShortcutSupport(final ClickTraderFrame clickTraderFrame) {
		return clickTraderFrame.shortcutSupport;
	}

	static ShowHotkeyPopup access$1800(final ClickTraderFrame clickTraderFrame) {
		return clickTraderFrame.hotkeyPopup;
	}
}
