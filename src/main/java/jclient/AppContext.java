package jclient;

import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import feature.bulletin.ChartState;

import feature.selector.FeatureKey;
import feature.selector.FeatureSelector;
import feature.selector.SelectorFeature;
import feature.selector.SelectorManager;
import feature.selector.FeatureTracker;

import ji18n.Language;

import jutils.AdjustmentSettings;
import jutils.Callback;
import jutils.Diagnostics;
import jutils.UserInfo;

import jfix.AccountConfig;
import jfix.AccountList;
import jfix.LogonMessage;

import jfa.FAController;

import belvalio.ApiSettings;
import belvalio.Settings;

import optionmodel.order.OptionModel;

import rallero.MarketDataRequest;

import solleza.HmdsContext;
import solleza.indicator.ArIndicatorDescriptor;

import jplugin.indicator.IndicatorRegistry;

import trader.tab.TabbedWindowFactory;

import talrenex.AccountContext;
import talrenex.ExecutionWindowFactory;
import talrenex.RefreshOwner;

import feature.oats.data.OatsManager;
import feature.selector.FeatureManager;
import feature.slb.FedFundsRateProvider;

import jalrorio.data.ComboRegistry;

import optionmodel.order.HedgeContext;

import belvalio.OrderDefaultSet;
import belvalio.WindowsSettings;

import jconnection.AuthHandler;
import jconnection.BaseConnection;
import jconnection.ConnectionEvent;
import jconnection.ConnectionHost;
import jconnection.CredentialsHandler;
import jconnection.FixConnection;

import syvivio.IbTypeList;

import veldaren.DialogSettings;
import veldaren.TitleSpec;
import veldaren.TitledHeader;
import veldaren.plaf.Theme;

/**
 * The client's context: one instance per running client, reached through getInstance (and its
 * other names). It holds the session's state (connection, login, account modes), the user's
 * settings and the session's managers (each created on first use), where the user's files lie,
 * and the main window, and it runs posted tasks on the event thread.
 * <p>
 * The static switches (flag, bypass, altPath, debug, bypassChecks, guard, flowFlag) are off in a
 * running client; the code reads them to take alternate paths. isTestMode marks a run inside
 * tests, where the start-up skips the steps that need a real installation.
 */
public class AppContext implements AuthHandler, HmdsContext, jextend.DataProvider {

    public static boolean flag;
    public static boolean bypass;
    public static boolean altPath;
    public static boolean debug;
    public static boolean bypassChecks;
    public static boolean guard;
    public static boolean flowFlag;
    public static boolean isTestMode;

    /** Shows the tick type in every market data display, not only for unusual ones. */
    public static boolean ALWAYS_SHOW_TICK_TYPE;

    /** The request that waits for an answer, if any; cleared when it is answered. */
    public static Object pendingRequest;

    private static final String ALARMS_FILE = "alarms.dat";
    private static final String LAYOUT_FILE = "layout.xml";
    private static final String CLEARING_RULES_FILE = "clearing.xml";
    private static final String SORT_MAP_FILE = "sortmap.dat";
    private static final String UPLOAD_DIR = "upload";
    private static final String TEMPLATE_DIR = "templates";
    private static final String AUDIT_DIR = "audit";
    /** The keys of the reference data that list the market cap types and the exchanges that need a cap. */
    private static final String CAP_TYPES = "capTypes";
    private static final String CAP_EXCHANGES = "capExchanges";
    /** The key of the reference data that lists the order attributes each exchange and product type allow. */
    private static final String PRODUCT_RULES = "productRules";
    /** The key of the reference data that holds the exchange list ("name/features/currency/alias;..."). */
    private static final String EXCHANGES = "exchanges";

    private static AppContext instance;
    private static boolean historyEnabled;
    private static boolean upgradeEnabled;
    private static boolean currencyConversion;
    private static MainFrameTab mainFrame;

    private IbTypeList ibTypes = new IbTypeList();
    private String settingsDir = System.getProperty("user.dir");
    private String sessionName;
    private String selectedAccount;
    private String defaultAccountId;
    private final Vector tradeAccounts = new Vector();
    private boolean running;
    private boolean connected;
    private boolean loggedIn;
    private boolean advisor;
    private boolean brokerMode;
    private boolean restricted;
    private boolean readOnly;
    private int chartIds;
    private int nextSeq = 1;
    private String lastExchange;
    private String logonResponse;
    private ConnectionHost host;
    /** The order pages of the session, in the order the tab factory holds them. */
    public final OrderDataList orderList = new OrderDataList();
    /** The order pages of the session as the locators find them (by page id, the place among them). */
    public final OrderDataList pageIndex = orderList;
    /** The rows of the session's order pages by key and locator, as the main window shows them. */
    public final TickerModel tickerModel = new TickerModel(this);
    /** The row keys of the pages, as the security definitions dialog looks up its selection. */
    public final TickerModel rowKeys = tickerModel;
    /** The rows and pages of the session's tables, as the order entry and the tables find them. */
    public final TickerModel tableManager = tickerModel;
    /** The rows of the pages by the locators of their instruments, as the security definition handlers find them. */
    public final TickerModel instrumentRows = tickerModel;
    /** The trade lines of the session's trade tables, by execution key; null until initTradeLines. */
    public talrenex.TradeLineList tradeLines;
    /** The connection to the server; the managers of the session send their requests through it. */
    public FixConnection connection;
    private CredentialsHandler credentials;
    private final ModelCache cache = new ModelCache();
    private final ClientEvents events = new ClientEvents(cache);
    private final PriceFormat priceFormat = new PriceFormat();
    private final MarketSettings market = new MarketSettings();
    private final TradeSettings tradeSettings = new TradeSettings();
    private final ClientOptions options = new ClientOptions();
    private final ClientAccounts accounts = new ClientAccounts(this);
    private final FeatureTracker features = new FeatureTracker();
    private final Map dialogSettings = new HashMap();
    private final Map referenceData = new HashMap();
    private ChartState bulletins;
    /** The news lines of the day that the server sent (35=B), which act on their type. */
    private final NewsFeed newsFeed = new NewsFeed(this);
    private final Diagnostics diagnostics = new Diagnostics();
    private final LinkedList messages = new LinkedList();
    private final List connectionEvents = new ArrayList();
    private final List eventListeners = new ArrayList();
    private final Map pendingActions = Collections.synchronizedMap(new HashMap());
    private final Map accountConfigs = new HashMap();
    private Settings settings;
    private DisplayHandler displayHandler;
    private AccountList accountList;
    /** The account codes the account list was built from. */
    private String accountListCodes;
    private FAController faController;
    private OrderManager orderManager;
    private trader.order.OrderManager orders;
    private OptionModel optionModel;
    private SecDefProcessor secDefProcessor;
    private TabbedWindowFactory tabFactory;
    private RecordProvider recordProvider;
    /** The instruments of the session by contract id (getInstruments), under the names the callers use. */
    public final InstrumentStore instruments = new InstrumentStore(this);
    public final InstrumentStore instrumentCache = instruments;
    public final InstrumentStore instrumentManager = instruments;
    private ColumnConfigurator columnConfigurator;
    private ConfigUtil configure;
    private final MarketDataManager marketData = new MarketDataManager(instruments);
    private DefaultRequester defaultRequester;
    private jclient.page.PageController pageController;
    private boolean ecsRestored;
    private boolean hotkeyTips;
    private int serverVersion;
    private int pageSize;
    private String startupInstrument;
    private String displayMode;
    /** The column collections of the execution windows, each registered once. */
    private final List columnCollections = new ArrayList();
    private final ServiceRegistry serviceRegistry = new ServiceRegistry();
    /** The chart panels the session shows, in the order they opened. */
    private final List chartPanels = new ArrayList();
    private MarketRulesRegistry marketRules;
    private final Object marketRulesLock = new Object();
    private talrenex.AccountSummaryRegistry tradingSummaries;
    private boolean statusEnabled;
    private boolean alternateColumns;
    private boolean underlyingDetails;
    private rallero.MdConnectionManager marketDataConnections;
    private boolean scannerPopupShown;
    /** The index of the order page selected among the session's pages; -1 for none. */
    private int selectedPage = -1;
    private boolean alternatesAllowed;
    private boolean columns3070And3080Enabled;
    private boolean columns3070And3080Hidden;
    private boolean pendingPackage;
    private boolean statusFlags;
    private boolean tabHeaders;
    private boolean accountRequired;
    private boolean cboeDnEnabled;
    private boolean column3040Enabled;
    private boolean column3050Enabled;
    private boolean column3055Enabled;
    private boolean column3470Hidden;
    private boolean column3500Enabled;
    private boolean column3650Enabled;
    private boolean column3690Allowed;
    private boolean column3690Enabled;
    private boolean commissionPolicyEnabled;
    private boolean fullMode;
    private boolean historyLimited;
    private boolean markPriceEnabled;
    private boolean neutralComboEnabled;
    private boolean orderEntryAvailable;
    private boolean precautionEnabled;
    private boolean rfqAllowed;
    private boolean rfqLimited;
    private boolean shortQuantityEnabled;
    private boolean routingStrategySupported;
    private boolean alternateIcons;
    private PopupMenuController popupMenuController;
    private PageManager pageManager;
    private final HandlerRegistry queryHandlers = new HandlerRegistry();
    /** The listeners of the expand updates of contracts, by contract id. */
    private final Map expandListeners = new HashMap();
    private BasketServer basketServer;
    private final UpdateRegistry updateRegistry = new UpdateRegistry();
    /**
     * The requests queued for the server connection to send, in order: each one leaves as soon as
     * it is added while the session is connected, else once it connects (sendRequests).
     */
    private final List requestQueue = Collections.synchronizedList(new LinkedList() {
        public boolean add(Object request) {
            super.add(request);
            sendRequests();
            return true;
        }
    });
    /** The requests sent that wait for their answer (each a StatusCallback), by request id. */
    private final Map waitingRequests = new HashMap();
    /** What runs when the session ends, in the order it was added. */
    private final List sessionListeners = Collections.synchronizedList(new ArrayList());
    private trader.configuration.gui.GuiConfig guiConfig;
    /** The access level the server granted the user; 0 while it granted none. */
    private int accessLevel;
    /** The keys of the feature menu items that the user's settings keep shown. */
    private final java.util.Set menuSettings = new java.util.HashSet();
    private feature.market.ConfigureOnDoubleClick marketController;
    /** The addresses of the broker's site pages; none is configured, so no link opens. */
    private String detailsUrl;
    private String siteName;
    private String fxNewsUrl;
    private String oirNewsUrl;
    private cybezo.settings.ChartWindowConfig chartDefaults;
    /** The service configuration the server announced for the session (routes, active services). */
    private final jconnection.Config serviceConfig = new jconnection.Config();
    private OrderService orderService;
    private SessionWindows windows;
    private Services services;
    private QAHelper accountSettings;
    private OrderSender orderSender;
    private jalrotor.AccountWindowFactory accountWindowFactory;
    private trader.alert.config.AlertsConfig alertsConfig;
    private feature.slb.SlbConfig slbConfig;
    private MenuHost lookupMenu;
    private jfix.FeatureFlags featureFlags;
    private SelectionManager selectionManager;
    private AccountManager accountManager;
    private ClearingSettings clearingSettings;
    private SettingsManager settingsManager;
    private GroupManager groupManager;
    private boolean accountHistoryMode;
    private boolean groupAllocationHidden;
    private boolean clearingFilteringEnabled;
    private boolean defaultClearing;
    private boolean smartForex;
    private boolean closeSizeEnabled;
    private boolean serverDefaults;
    private boolean placeholderEnabled;
    private boolean shortSaleEnabled;
    private boolean accountTyping;
    private boolean accountTracking;
    private boolean advancedMode;
    private boolean alertBlinkEnabled;
    private boolean autoRefresh;
    private boolean automated;
    private boolean cfdEnabled;
    private boolean comboEnabled;
    private boolean commissionEnabled;
    private boolean extendedModify;
    private boolean linkingEnabled;
    private boolean rolloverEnabled;
    private boolean nestedView;
    private boolean oatsRouting;
    private boolean oatsRoutingPermitted;
    private boolean oatsUser;
    private boolean openCloseEnabled;
    private boolean openingPositionEnabled;
    private boolean paidNewsUser;
    private boolean quietMode;
    private boolean submitterShown;
    private boolean volatilityRequired;
    private boolean menuSpacer;
    private boolean clearProfiles;
    private boolean accountSettingsUsed;
    /** The member accounts of the group the user made active; null for a single account. */
    private jfa.groups.ListOfAccts activeAccounts;
    private trader.account.ControlFlags controlFlags;
    private torbenex.IndexMeterManager indexMeterManager;
    private AlarmManager alarms;
    private RouterRegistry routerRegistry;
    private final trader.tab.PageTracker pageTracker = new trader.tab.PageTracker();
    private RefreshOwner refreshOwner;
    private OrderDefaultSet orderDefaultSet;
    private FeatureManager featureManager;
    private HedgeContext hedgeContext;
    private ComboRegistry comboRegistry;
    private OatsManager oatsManager;
    private FedFundsRateProvider fedFundsRateProvider;
    private ExecutionWindowFactory executionWindowFactory;
    private ExecReportManager execReportManager;
    private SelectionService selectionService;
    private final MarketModels marketModels = new MarketModels();
    private final Prices prices = new Prices();

    /** Messages kept for diagnostics. */
    private static final int MAX_MESSAGES = 100;

    protected AppContext() {
        // a new context works in the settings directory chosen before it (Settings.setDir)
        if (instance != null) {
            settingsDir = instance.settingsDir;
        }
        instance = this;
    }

    /**
     * The context of a session that logged in: it becomes the current context.
     *
     * @param host the owner of the connection, which started the session
     * @param connection the connection to the server
     * @param credentials the user's credentials for the session
     */
    public AppContext(ConnectionHost host, FixConnection connection, CredentialsHandler credentials) {
        this();
        this.host = host;
        this.connection = connection;
        this.credentials = credentials;
        this.connected = true;
        // the open scanners end with the session
        scanner.ScannerRegistry.install(this);
        // the user owns a directory among the users of the settings directory, whose copy of the
        // settings (Settings.getUserSettingsFile) a broken settings file can be recovered from
        if (getUserName() != null) {
            UserInfo.setUserId(getUserName());
            UserInfo.setUsersDir(settingsDir);
            new File(settingsDir, getUserName()).mkdirs();
        }
    }

    public ConnectionHost getHost() { return host; }
    public FixConnection getConnection() { return connection; }

    /** The connection as the places that send FIX messages see it. */
    public BaseConnection getFixSender() { return connection; }
    public CredentialsHandler getCredentials() { return credentials; }

    /** The name the user logged in with; null before a login. */
    public String getUserName() {
        jclient.login.LoginInfo info = getLoginInfo();
        return info == null ? null : info.getUsername();
    }

    /** What the user logged in with; null before a login. */
    public jclient.login.LoginInfo getLoginInfo() {
        return credentials == null ? null : credentials.getLoginInfo();
    }

    public jclient.login.LoginInfo getLogin() { return getLoginInfo(); }

    // ---- the instance

    /** The context, created on first use. */
    public static synchronized AppContext getInstance() {
        if (instance == null) {
            new AppContext();
        }
        return instance;
    }

    /** The session of the current context. */
    public static AppContext getCurrentSession() { return getInstance(); }
    public static AppContext getSession() { return getInstance(); }

    private TicketAlerts ticketAlerts;
    private AccountMonitor accountMonitor;
    private ConnectionService connectionService;
    private CommissionCache commissionCache;
    private AlgoServices algoServices;
    private DestinationGuard destinationGuard;
    private ContractDetailsLoader contractDetailsLoader;

    /** Looks contracts up by id and exchange for the rate providers (resolve(conid, exchange, id, listener)). */
    public ContractResolver contractResolver() { return new ContractResolver(this); }

    /** Answers whether the market data of an instrument may be shown (request(instrument, pair, listener)). */
    public PermissionRequests permissionRequests() { return new PermissionRequests(this); }

    /** Whether the orders of the session take allocation parameters: the session is an advisor's. */
    public boolean takesAllocations() { return isAdvisor(); }

    /** The account the orders of the session are for (getAccount()). */
    public AccountChoice accountChoice() { return new AccountChoice(this); }

    /** The session's algo services; the XML algos' choices per contract among them. */
    public synchronized AlgoServices algos() {
        if (algoServices == null) {
            algoServices = new AlgoServices();
        }
        return algoServices;
    }

    /** What keeps orders from going to an exchange that needs a market cap the user did not confirm. */
    public synchronized DestinationGuard destinationGuard() {
        if (destinationGuard == null) {
            destinationGuard = new DestinationGuard(this);
        }
        return destinationGuard;
    }

    /** Whether the execution reports are read with their commissions whether or not a file of them exists. */
    public boolean forceLoad() { return isCommissionEnabled(); }

    /** The listeners of the region status of each account; made on first use. */
    public synchronized AccountMonitor getAccountMonitor() {
        if (accountMonitor == null) {
            accountMonitor = new AccountMonitor();
        }
        return accountMonitor;
    }

    /** What announces the order tickets the blotter receives; made on first use. */
    public synchronized TicketAlerts getAlerts() {
        if (ticketAlerts == null) {
            ticketAlerts = new TicketAlerts();
        }
        return ticketAlerts;
    }

    /** The commissions reported for the session's trades; made on first use. */
    public synchronized CommissionCache getCommissionCache() {
        if (commissionCache == null) {
            commissionCache = new CommissionCache();
        }
        return commissionCache;
    }

    /** What tells its listeners that the connection is (re)established; made on first use. */
    public synchronized ConnectionService getConnectionService() {
        if (connectionService == null) {
            connectionService = new ConnectionService();
        }
        return connectionService;
    }

    /** What fills in the details of the rows' contracts; made on first use. */
    public synchronized ContractDetailsLoader getContractDetailsLoader() {
        if (contractDetailsLoader == null) {
            contractDetailsLoader = new ContractDetailsLoader(this);
        }
        return contractDetailsLoader;
    }

    /** The positions of the account shown by currency (find(currency)): the context. */
    public AppContext getCurrencyPositions() { return this; }

    /** The position of the account shown in the currency; null before a summary came or for a currency it has none in. */
    public jalrotor.CurrencyPosition find(String isoCurrencyCode) {
        trader.account.AccountSummary summary = getSummary();
        return summary == null ? null : summary.getPosition(isoCurrencyCode);
    }

    /** The session's dividend schedules, as getDividendService. */
    public DividendService getDividendsService() { return getDividendService(); }

    /** The news of the workspace, which the feed action loads again. */
    public feature.rss.RssContext getFeed() { return getWorkspace().getRssContext(); }

    /** How the account windows show numbers (getNumberFormat()): the context. */
    public AppContext getFormatSettings() { return this; }

    /** The format of the account values: converted through the account's currency positions. */
    public jalrotor.AccountNumberFormat getNumberFormat() { return jalrotor.AccountNumberFormat.DEFAULT; }

    /** The page a header row is created in: the page the user works in. */
    public OrderData getHeaderRowHandler() { return getCurrentPage(); }

    /** The name the market data of the broker's own farms goes by in the data source column. */
    public String getIbDataSourceName() { return rallero.IMktDataRecipient.DataSource.IB.getId(); }

    /**
     * The product type of the contract (its instrument type's code) and whether the user may trade
     * it: not while the session is restricted. The exchange, currency, symbol and filter do not
     * change the answer.
     */
    public syvivio.IbTypeInfo getIbTypeInfo(int conid, String exchange, String currency,
            jfix.InstrumentType type, String symbol, Object filter) {
        return new syvivio.IbTypeInfo(new syvivio.IbType(type == null ? "" : type.fixCode()), !isRestricted());
    }

    /** The pages of the session's windows, the blotter among them (getBlotter()). */
    public trader.tab.TabbedWindowFactory getMainPanel() { return getTabFactory(); }

    private SessionListeners listenerRegistry;
    private LinkedOrderHandler linkedOrderHandler;
    private feature.clearing.ClearingService clearingService;
    private ClearingMap clearingMap;
    private ConfigService configService;
    private ConfigActions configActions;
    private CurrencyCloser currencyCloser;
    /** The special account type the server gave the session; null for none. */
    private CustomAccountType customType;
    /** Where the session's market data comes from. */
    private rallero.IMktDataRecipient.DataSource dataSource = rallero.IMktDataRecipient.DataSource.IB;
    private PendingPageFiller pendingPageFiller;
    private DividendService dividendService;
    private HoursManager hoursManager;
    private RolloverWatch rollover;
    private RouteTable routeTable;
    private QuoteFeed quoteFeed;
    /** The pages the features add to the settings, by key, and their titles. */
    private final Map configPages = new java.util.LinkedHashMap();
    private final Map configPageTitles = new HashMap();

    /** Adds the factory's pages to the settings under the key; a second call with the key replaces the first. */
    public synchronized void addConfigPage(String key, String title, trader.configuration.data.ConfigFactory factory) {
        configPages.put(key, factory);
        configPageTitles.put(key, title);
    }

    /** The configuration commands of the features; made on first use. */
    public synchronized ConfigActions getActionRegistry() {
        if (configActions == null) {
            configActions = new ConfigActions();
        }
        return configActions;
    }

    /** The default clearing codes by exchange and instrument type; made on first use. */
    public synchronized ClearingMap getClearingMap() {
        if (clearingMap == null) {
            clearingMap = new ClearingMap();
        }
        return clearingMap;
    }

    /** What answers the requests for clearing rules; made on first use. */
    public synchronized feature.clearing.ClearingService getClearingService() {
        if (clearingService == null) {
            clearingService = new feature.clearing.ClearingService();
        }
        return clearingService;
    }

    public synchronized ConfigService getConfigService() {
        if (configService == null) {
            configService = new ConfigService();
        }
        return configService;
    }

    /** What closes the cash positions of other currencies than the base one; made on first use. */
    public synchronized CurrencyCloser getCurrencyCloser() {
        if (currencyCloser == null) {
            currencyCloser = new CurrencyCloser(this);
        }
        return currencyCloser;
    }

    public CustomAccountType getCustomType() { return customType; }

    public rallero.IMktDataRecipient.DataSource getDataSource() { return dataSource; }

    /** What fills the pending pages when the windows are restored; made on first use. */
    public synchronized PendingPageFiller getDefaults() {
        if (pendingPageFiller == null) {
            pendingPageFiller = new PendingPageFiller();
        }
        return pendingPageFiller;
    }

    public synchronized DividendService getDividendService() {
        if (dividendService == null) {
            dividendService = new DividendService();
        }
        return dividendService;
    }

    /** What takes the linked orders that a selection is applied to; made on first use. */
    public synchronized LinkedOrderHandler getHandler() {
        if (linkedOrderHandler == null) {
            linkedOrderHandler = new LinkedOrderHandler(this);
        }
        return linkedOrderHandler;
    }

    public synchronized HoursManager getHoursManager() {
        if (hoursManager == null) {
            hoursManager = new HoursManager();
        }
        return hoursManager;
    }

    /** The listeners of account data and of row types; made on first use. */
    public synchronized SessionListeners getListenerRegistry() {
        if (listenerRegistry == null) {
            listenerRegistry = new SessionListeners();
        }
        return listenerRegistry;
    }

    public synchronized RolloverWatch getRollover() {
        if (rollover == null) {
            rollover = new RolloverWatch(this);
        }
        return rollover;
    }

    public synchronized RouteTable getRouteTable() {
        if (routeTable == null) {
            routeTable = new RouteTable();
        }
        return routeTable;
    }

    /**
     * Asks for the details (the security definition) of the contract of the pair; the handler
     * gets them, in the update context given.
     *
     * @return the id of the request
     */
    public String requestContractDetails(jfix.ConidExchangePair pair, UpdateContext context, String reqId, SelectionHandler handler) {
        return getSecDefProcessor().requestSecDefForPair(pair, context, reqId, handler);
    }

    /**
     * Asks for the security definitions of the route; the handler, a selection handler, gets them.
     * Returns the request id; null where there is no route, and nothing is asked.
     */
    public String requestDefinitions(jfix.ConidExchangePair route, UpdateContext context, String reqId, OrderActionHandler handler) {
        return route == null ? null : getSecDefProcessor().requestSecDefForPair(route, context, reqId, (SelectionHandler) handler);
    }

    /** The feed of instruments as they become ready; made on first use. */
    public synchronized QuoteFeed getQuoteFeed() {
        if (quoteFeed == null) {
            quoteFeed = new QuoteFeed();
        }
        return quoteFeed;
    }

    /** The sub-type (6040) of a server's system command (58 its text), such as the upload of a log. */
    private static final int SYSTEM_COMMAND = 50;
    /** The sub-types (6040) of the account's data: its values, its balances per currency, a position. */
    private static final int ACCOUNT_VALUES = 6, CURRENCY_POSITION = 7, PORTFOLIO_POSITION = 8;
    /** The sub-type (6040) of a trade of the day (jfix.TradeRequest asks for them). */
    private static final int TRADE = 72;
    private FileUploader fileUploader;

    private FontManager fontManager;

    /** The fonts of the client's pages and tables, built from the settings; made on first use. */
    public synchronized FontManager getFontManager() {
        if (fontManager == null) {
            fontManager = new FontManager();
        }
        return fontManager;
    }

    /** What runs the server's system commands; made on first use. */
    public synchronized FileUploader getFileUploader() {
        if (fileUploader == null) {
            fileUploader = new FileUploader(this);
        }
        return fileUploader;
    }

    /** The session's sender of contract requests, which keeps their replies by symbol; made on first use. */
    public synchronized MessageSender getConfirmService() {
        if (messageSender == null) {
            messageSender = new MessageSender();
        }
        return messageSender;
    }
    private MessageSender messageSender;

    /** The sender of the session's contract requests: the context. */
    public AppContext getContractRequester() { return this; }

    /** Sends the contract request to the server; false where the session has no connection or the send failed. */
    public boolean request(jfix.ContractSpec spec) {
        return connection != null && connection.send(spec);
    }

    /** The session's column layouts, kept in the settings. */
    public jcolumn.ArLayout getLayout() { return getSettings().getArLayout(); }

    /** The trading tool that orders entered in the blotter carry: "Blotter", as the blotter's own entry uses. */
    public String getBlotterConfig() { return "Blotter"; }

    /** The session's FX price display. */
    public FxDisplay getFxDisplay() { return fxDisplay; }
    private final FxDisplay fxDisplay = new FxDisplay();

    /** The rules that pick the extra columns of the trades table. */
    public ExecutionRules getExecutionRules() { return executionRules; }
    private final ExecutionRules executionRules = new ExecutionRules();

    /** The session's automatic logoff, made on first use. */
    public synchronized AutoLogoff autoLogoff() {
        if (autoLogoff == null) {
            autoLogoff = new AutoLogoff(this);
        }
        return autoLogoff;
    }
    private AutoLogoff autoLogoff;

    /** The session's tab layout choice. */
    public LayoutKeys getLayoutKeys() { return layoutKeys; }
    private final LayoutKeys layoutKeys = new LayoutKeys();

    /** The liquid hours of instruments: the session's trading hours cache. */
    public TradingHoursCache getLiquidHours() { return getTradingHoursCache(); }

    /**
     * Asks the user to confirm a lookup sent to the exchange for the underlying; true when the
     * request may go.
     */
    public static boolean confirm(String exchange, String underlying, java.awt.Component parent) {
        return feature.messages.MessageFlags.CONFIRM_DESTINATION_CHANGE.confirmWith(parent,
                new String[] { exchange, underlying });
    }

    public static AppContext instance() { return getInstance(); }
    public static AppContext current() { return getInstance(); }
    public static AppContext getCurrent() { return getInstance(); }
    public static AppContext get() { return getInstance(); }
    public static AppContext getDefault() { return getInstance(); }
    public static AppContext getContext() { return getInstance(); }

    /** The core of the client, which the rows reach for the session's shared services: the context. */
    public static AppContext getCore() { return getInstance(); }

    /** The main session of the client: the context itself. */
    public AppContext getMainSession() { return this; }

    /** The trading client of the session: the context itself. */
    public AppContext getClient() { return this; }

    public static synchronized boolean hasInstance() {
        return instance != null;
    }

    /** Whether a context exists and its client runs. */
    public static boolean isAvailable() {
        return hasInstance() && getInstance().running;
    }

    public static boolean isRunning() {
        return isAvailable();
    }

    public static boolean isTestMode() {
        return isTestMode;
    }

    /** Whether the client logs the details of its work: the debug switch. */
    public boolean isVerbose() {
        return debug;
    }

    /** Whether the client runs without a connection to a server. */
    public boolean isStandalone() {
        return connection == null;
    }

    public static boolean isHeadless() {
        return java.awt.GraphicsEnvironment.isHeadless();
    }

    // ---- state of the session

    public void start() {
        running = true;
    }

    /**
     * The server accepted the login: the session is logged in and runs, in the accounts the
     * response lists (field 6095, separated by commas; the first is the default). On the first
     * login the main window opens, after the welcome on a first run, and the login window closes.
     *
     * @param response the server's logon response
     */
    public void start(String response) {
        synchronized (this) {
            logonResponse = response;
            featureFlags = null;
        }
        jfix.FeatureFlags flags = getFeatureFlags();
        applyFarms(jfix.FieldDecoder.parse(response).get(6150));
        // the server's version (6960) decides which of its services the session offers
        serverVersion = jfix.FieldDecoder.parse(response).getInt(6960);
        // option exercise requests go out from a live session only
        getOptions().getExercise().setAllowed(flags != null && flags.isLive());
        List accounts = jutils.TextUtil.split(jfix.FieldDecoder.parse(response).get(6095), ",");
        if (!accounts.isEmpty()) {
            tradeAccounts.clear();
            tradeAccounts.addAll(accounts);
            defaultAccountId = getFirstAccount();
            // the session is named after its default account: the account of its hotkeys and position closes
            setSessionName(defaultAccountId);
        }
        // a user who reports orders to OATS has the feature OATS in the logon answer's list (6542)
        oatsUser = jutils.TextUtil.split(jfix.FieldDecoder.parse(response).get(6542), ",").contains("OATS");
        // the algo destinations of each type (6543 name=value;...): what the algo choices of the orders start from
        if (jfix.FieldDecoder.parse(response).get(6543) != null) {
            getRequests().onReply(null, RequestChannel.toMap(jfix.FieldDecoder.parse(response).get(6543)));
        }
        // a desk that works the order management system's tickets (FORCEBLOTTER) has the blotter's controller
        if (blotterController == null && flags != null && flags.isForceBlotter()) {
            // on the first login its tickets wait for the main window's pages (releaseTickets)
            heldTickets = loggedIn ? null : new ArrayList();
            blotterController = new feature.blotter.BlotterController(this);
        }
        // a user of several accounts is an advisor: the orders take allocations, whose groups and profiles the server keeps
        setAdvisor(isMultiAccount());
        if (isAdvisor()) {
            getFAController().init();
        }
        boolean first = !loggedIn;
        connected = true;
        loggedIn = true;
        start();
        // the session's messages go to the day's audit trail (the audit trail viewer reads it)
        if (connection != null && settingsDir != null) {
            new java.io.File(auditDirectory()).mkdirs();
            connection.cleanupAuditFile(auditDirectory(), jutils.DateUtils.today());
            connection.setBuffered(true);
        }
        // the account's values and positions come now and as they change
        getPortfolioManager().refresh();
        // and the trades of the day
        jalrotor.trades.ReportStorage.getOrCreate(jutils.DateUtils.today(), System.currentTimeMillis()).sendRequest(true);
        if (first) {
            // the timed trade export runs from the times of the export settings (loaded here first,
            // so that a settings recovery asks the user on this thread, not on the export's)
            belvalio.Settings settings = getSettings();
            new AutoExportThread().start();
            new feature.welcome.WelcomeController(this).show(settings, new Runnable() {
                public void run() {
                    getTabFactory().restoreFromHibernation();
                    // the pages show the font of the settings (the view options)
                    getMainWindow().updateFont(getFontManager().loadBaseFont());
                    host.closeFrame();
                    releaseTickets();
                }
            });
        }
    }

    public String getLogonResponse() { return logonResponse; }

    /** The controller of the blotter of a desk that works tickets (see start); null for other users. */
    private feature.blotter.BlotterController blotterController;

    public feature.blotter.BlotterController getBlotterController() { return blotterController; }

    /** The desk's ticket messages that came before the main window's pages were there, in order; null when none wait. */
    private List heldTickets;

    /** Keeps the ticket message while the main window is yet to open or the held ones are being staged; false after that. */
    private synchronized boolean holdTicket(jfix.FieldDecoder fields) {
        return heldTickets != null && heldTickets.add(fields);
    }

    /** The main window is open: the tickets that waited for it are staged on its current page, in order. */
    private void releaseTickets() {
        for (;;) {
            jfix.FieldDecoder next;
            synchronized (this) {
                if (heldTickets == null || heldTickets.isEmpty()) {
                    heldTickets = null;
                    return;
                }
                next = (jfix.FieldDecoder) heldTickets.remove(0);
            }
            blotterController.onTicket(next);
        }
    }

    /**
     * The market data farms the logon response announced (6150, name:EXCHANGE,EXCHANGE;... with *
     * for any exchange) route the market data of their exchanges; with one the service is active.
     */
    private void applyFarms(String farms) {
        if (farms == null) {
            return;
        }
        String[] entries = farms.split(";");
        for (int i = 0; i < entries.length; i++) {
            int colon = entries[i].indexOf(':');
            if (colon > 0) {
                String[] exchanges = entries[i].substring(colon + 1).split(",");
                for (int j = 0; j < exchanges.length; j++) {
                    serviceConfig.setRoute(exchanges[j].trim(), new jconnection.service.ConnectionKey(entries[i].substring(0, colon)));
                }
            }
        }
        serviceConfig.setActive(jconnection.service.ServiceType.MARKET_DATA, true);
        // what was asked for before goes to the farms now
        getMarketDataManager().disconnect();
        flushSubscriptions();
    }

    /**
     * The features the server granted the session, read from the fields of its logon response;
     * null before the login.
     */
    public synchronized jfix.FeatureFlags getFeatureFlags() {
        if (featureFlags == null && logonResponse != null) {
            featureFlags = new jfix.FeatureFlags(jfix.FieldDecoder.parse(logonResponse));
        }
        return featureFlags;
    }

    /** A message from the server after the login. */
    public void onMessage(String message) {
        processMessage(message);
    }

    /** Hands the message to the session as if the server had sent it. */
    public void sendMessage(String message) {
        onMessage(message);
    }

    /**
     * The session's one dispatcher: keeps the message among the last ones received and hands it to
     * its consumer by its MsgType (tag 35), a user message ('U') by its sub-type (tag 6040). An
     * answer to a company search goes to the search.
     */
    public synchronized void processMessage(String message) {
        messages.addLast(message);
        if (messages.size() > MAX_MESSAGES) {
            messages.removeFirst();
        }
        getServices().getCompanySearch().handle(message);
        jfix.FieldDecoder fields = jfix.FieldDecoder.parse(message);
        String type = fields.get(35);
        if (type == null) {
            type = "";
        }
        switch (type) {
            case "W":
                onRequestAnswer(fields);
                break;
            case "B":
                onBulletin(fields);
                break;
            case "d":
                onSecDef(message);
                break;
            case "j":
                getSecDefProcessor().postError(new jfix.RejectMessage(fields));
                break;
            case "X":
                getMarketDataManager().onMarketData(message);
                break;
            case "Y":
                getMarketDataManager().onReject(fields);
                break;
            case "8":
                onExecReport(fields);
                break;
            case "S":
                onQuote(fields);
                break;
            case "U":
                switch (fields.getInt(6040)) {
                    case 5:
                        getConfirmService().store(jfix.ContractReply.parse(message));
                        break;
                    case SYSTEM_COMMAND:
                        getFileUploader().handleCommand(fields.get(58));
                        break;
                    case ACCOUNT_VALUES:
                        onAccountValues(message);
                        break;
                    case CURRENCY_POSITION:
                        onCurrencyPositions(message);
                        break;
                    case PORTFOLIO_POSITION:
                        onPortfolioPosition(fields, message);
                        break;
                    case TRADE:
                        // a trade of the day asked for: its contract is resolved, then it joins the executions
                        talrenex.ExecReportRequester.requestExecReport(new talrenex.Contract(fields), AccountContext.getInstance(), true);
                        break;
                    case 90:
                        // algo parameters or dividends (6118 name=value;...): the answer to a request (320)
                        getRequests().onReply(fields.get(320), RequestChannel.toMap(fields.get(6118)));
                        break;
                    case feature.blotter.BlotterController.TICKET:
                        // a ticket of the order management system for the desk, new, replaced or cancelled (39)
                        if (blotterController != null && !holdTicket(fields)) {
                            blotterController.onTicket(fields);
                        }
                        break;
                    case 43:
                        // an OATS report filed, dropped or listed (6336 the request id, 6338 the action)
                        final jfix.FieldDecoder oats = fields;
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                getOatsManager().handleMessage(oats);
                            }
                        });
                        break;
                    case 80:
                        // the advisor's groups (6321=4), profiles (8) or aliases (9) as XML (6322)
                        final jfix.AdvisorConfigMessage fa = new jfix.AdvisorConfigMessage(fields);
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                getFAController().handleMessage(fa);
                            }
                        });
                        break;
                    case 74:
                        // an account's margin now and with portfolio margining, asked for from the account window
                        onMarginStatus(new jfix.MarginStatus(fields));
                        break;
                    case AlertService.STATUS:
                        final jfix.FieldDecoder status = fields;
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                getServices().getAlertService().onStatus(AppContext.this, status);
                            }
                        });
                        break;
                    default:
                        break;
                }
                break;
            default:
                // The client's own bulletins (torviria.MessageCycler, the private hotkeys) carry no
                // MsgType: a message with a bulletin text (field 148) is a bulletin.
                if (fields.get(148) != null) {
                    onBulletin(fields);
                }
                break;
        }
    }

    /**
     * The account's values (8001 key, 15 currency, 8004 value, 6529 account): a full answer (one
     * with the account type) first resets the account's listeners; then each value goes to them,
     * one by one and all together.
     */
    private void onAccountValues(String message) {
        jalrotor.AccountInfo info = new jalrotor.AccountInfo(message);
        jalrotor.AccountDataListener[] listeners = { getListenerRegistry(), getSummary() };
        jalrotor.Account[] accounts = new jfix.AccountInfo(message).getAccounts();
        jalrotor.AccountValue[] values = new jalrotor.AccountValue[accounts.length];
        for (int i = 0; i < accounts.length; i++) {
            values[i] = new jalrotor.AccountValue(accounts[i].getAccountCode(), accounts[i].getKey(), accounts[i].getMnemonic(), accounts[i].getValue());
            if ("NetLiquidation".equals(accounts[i].getKey())) {
                // the account's net liquidation is given in its base currency
                getUserInfo().setBaseCurrency(accounts[i].getMnemonic());
            }
        }
        for (int i = 0; i < listeners.length; i++) {
            if (info.hasAccountType()) {
                listeners[i].onReset(info);
            }
            for (int j = 0; j < values.length; j++) {
                listeners[i].updateAccountValue(values[j], true);
            }
            listeners[i].onAccountValues(values);
        }
    }

    /** The margin status shows in a what-if dialog over the account window; the server's warning, where it gives one, instead. */
    private void onMarginStatus(final jfix.MarginStatus status) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                javax.swing.JFrame owner = jalrotor.AccountWindowFactory.getFrame(getAccountWindowFactory());
                if (status.hasWarning()) {
                    JOptionPane.showMessageDialog(owner, status.getWarning(), Language.get("WhatIf"), JOptionPane.WARNING_MESSAGE);
                } else {
                    new jalrotor.WhatIfDialog(owner, status);
                }
            }
        });
    }

    /** The account's balances per currency go to the account's listeners, as the default portfolio's. */
    private void onCurrencyPositions(String message) {
        // the parser reads the positions alone, from the first 8001 to the checksum
        int end = message.lastIndexOf("\u000110=");
        jfix.AccountMessageParser parser = new jfix.AccountMessageParser(message.substring(message.indexOf("\u00018001=") + 1, end < 0 ? message.length() : end));
        for (int i = 0; i < parser.getMessageCount(); i++) {
            jalrotor.CurrencyPosition position = parser.getMessage(i);
            getListenerRegistry().updatePosition(position, jalrotor.AccountType2.DEFAULT);
            getSummary().updatePosition(position, jalrotor.AccountType2.DEFAULT);
        }
    }

    /**
     * A position of an account (1 account, 6008 conid, 55, 167, 207, 15, 6064 position, 6065
     * market price, 6099 market value, 6067 average cost, 6483 unrealized and 6242 realized P&L,
     * a stock loan's lending lots 6628 to 6645 as the order parser reads them) goes to the session's portfolio,
     * its market price and value, average cost and P&L to the portfolio analysis's position in the contract.
     */
    private void onPortfolioPosition(jfix.FieldDecoder fields, String message) {
        // the position held takes the new figures, so that the views that show it find it again
        brabeto.ExpandRequest position = getPortfolioManager().getSummary().getPosition(fields.getInt(6008));
        if (position == null || !jutils.AdjustmentSettings.sameText(fields.get(1), position.getAccountName())) {
            position = new brabeto.ExpandRequest(fields.get(1), fields.getInt(6008));
        }
        position.setSymbol(fields.get(55));
        position.setInstrumentType(jfix.InstrumentType.fromName(fields.get(167)));
        position.setExchange(fields.get(207));
        position.setCurrency(fields.get(15));
        position.setPosition(fields.getDouble(6064));
        position.setMarketPrice(fields.getDouble(6065));
        position.setMarketValue(fields.getDouble(6099));
        position.setAverageCost(fields.getDouble(6067));
        position.setUnrealizedPnl(fields.getDouble(6483));
        position.setRealizedPnl(fields.getDouble(6242));
        position.getSlbLots().clear();
        // only a stock loan's position carries lending lots, which the order parser reads
        if (position.getInstrumentType() == jfix.InstrumentType.SLB) {
            position.getSlbLots().addAll(((brabeto.ExpandRequest) new jfix.OrderParser(message).getItem(0)).getSlbLots());
        }
        // the contract's reference price is the one the server values the position at
        Instrument2 held = getInstruments().getInstrument(position.getConid());
        if (held != null) {
            held.getContract().setReference(position.getMarketPrice());
        }
        // the account's position in the contract as the day's trades see it takes the server's total
        getRefreshOwner().getPosition(position.getAccountName(), position.getConid()).updateFromSnapshot(position.getPosition(), position.getAverageCost());
        getPortfolioManager().getSummary().updatePosition(position);
        // the portfolio analysis's position in the contract shows the session's market price and value, average cost and P&L
        brabeto.PortfolioBase analysis = brabeto.Message.getInstance().getDefaultAccount();
        brabeto.ExpandRequest analysed = analysis.getPosition(position.getConid());
        if (analysed != null) {
            analysed.setMarketPrice(position.getMarketPrice());
            analysed.setMarketValue(position.getMarketValue());
            analysed.setAverageCost(position.getAverageCost());
            analysed.setUnrealizedPnl(position.getUnrealizedPnl());
            analysed.setRealizedPnl(position.getRealizedPnl());
            analysis.positionChanged(analysed);
        }
    }

    /**
     * A bulletin: the news feed acts on its type (popups, refreshes, contracts marked dead or
     * alive), and the bulletins take it (their display shows it, blinks and tells their handlers).
     */
    private void onBulletin(jfix.FieldDecoder fields) {
        newsFeed.handleMessage(new jfix.NewsMessage(fields));
        getBulletinManager().onBulletin(new jfix.BulletinRecord(fields));
    }

    /**
     * A security definition answer (35=d) goes to the request that waits for its id, on the event
     * thread, once the market rules and trading hours it brought are known; an answer to a company
     * search was taken by the search.
     */
    private void onSecDef(String message) {
        final elrelin.SecurityDefinition definition = elrelin.SecurityDefinition.parse(message);
        getMarketRulesRegistry().register(definition.getRules());
        getHoursManager().putAll(message);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                getSecDefProcessor().handleSecDefResponse(definition);
            }
        });
    }

    /**
     * An execution report: the answer to a probe (what-if) goes to the session's order dispatcher,
     * a report of a cross order to that order. The report of an order of the session, found by its
     * client order id (tag 11), moves the order on the event thread; the report of an order the
     * session does not know makes that order once its contract is known. A fill joins the
     * session's executions, and the order recovery hears of every report.
     */
    private void onExecReport(jfix.FieldDecoder fields) {
        talrenex.Contract report = new talrenex.Contract(fields);
        trader.order.OrderDispatcher dispatcher = getOrderDispatcher();
        if (dispatcher.isHandled(report)) {
            if (report.getOrderStatus() == '8') {
                dispatcher.onOrderEvent(report);
            } else {
                dispatcher.onFixMessage(fields, report);
            }
            return;
        }
        getOrders().getRecovery().onExecutionReport(report);
        if (report.getExecId() != null && report.getLastShares() > 0) {
            AccountContext.getInstance().addExec(report, true, true);
            // the fill reaches the position reports, which the portfolio analysis hears of
            getPositionService().publish(report);
        }
        if (norrivio.attribs.cross.BaseCrossAttribs.isCrossOrder(report)) {
            norrivio.attribs.cross.BaseCrossAttribs.handleExecReport(report.getExecId(), report);
            return;
        }
        Order order = getOrders().find(report.getFixId().getId());
        if (order != null) {
            getExecutionProcessor().process(report, order, report.getTimeMillis(), report.getOrderStatus() == '8',
                    report.getNotice());
        } else {
            getReportProcessor().process(null, report);
        }
    }

    /**
     * The quote that answers a request for quote (131 the request's client id; 132/133 bid and ask,
     * 134/135 their sizes): the contract of the request shows it, and its RFQ timer stops.
     */
    private void onQuote(jfix.FieldDecoder fields) {
        Order request = getOrders().find(new jfix.ContractInfo(fields.get(131)).getId());
        if (request == null) {
            return;
        }
        Instrument2 instrument = request.getInstrument();
        synchronized (jutils.AdjustmentSettings.getLock()) {
            if (instrument.rfqTimer != null) {
                instrument.rfqTimer.stop();
                instrument.rfqTimer = null;
            }
        }
        PriceMath quote = instrument.getPriceMath();
        quote.setBidPrice(fields.getDouble(132));
        quote.setAskPrice(fields.getDouble(133));
        quote.setBidSize(fields.getInt(134));
        quote.setAskSize(fields.getInt(135));
        quote.fireChanged();
    }

    private trader.order.OrderDispatcher orderDispatcher;

    /** What routes the answers to the session's probes (what-if checks) to those who wait for them. */
    public synchronized trader.order.OrderDispatcher getOrderDispatcher() {
        if (orderDispatcher == null) {
            orderDispatcher = new trader.order.OrderDispatcher();
        }
        return orderDispatcher;
    }

    private ExecutionProcessor executionProcessor;

    synchronized ExecutionProcessor getExecutionProcessor() {
        if (executionProcessor == null) {
            executionProcessor = new ExecutionProcessor();
        }
        return executionProcessor;
    }

    /** The last messages received, oldest first. */
    public synchronized List getReceivedMessages() {
        return new ArrayList(messages);
    }

    /** Keeps the connection's events for diagnostics. */
    public synchronized void onConnectionEvent(ConnectionEvent event) {
        connectionEvents.add(event);
    }

    public synchronized List getConnectionEvents() {
        return new ArrayList(connectionEvents);
    }

    /** The listener is told of each event the session handles, until it is removed. */
    public synchronized void addListener(Callback<LogonMessage> listener) {
        eventListeners.add(listener);
    }

    public synchronized void removeListener(Callback<LogonMessage> listener) {
        eventListeners.remove(listener);
    }

    public void addCallback(Callback<LogonMessage> listener) { addListener(listener); }
    public void removeCallback(Callback<LogonMessage> listener) { removeListener(listener); }

    /**
     * Hands the event to each listener of the context; a listener may remove itself while it is told.
     */
    public static void handleEvent(AppContext context, LogonMessage event) {
        Object[] listeners;
        synchronized (context) {
            listeners = context.eventListeners.toArray();
        }
        for (int i = 0; i < listeners.length; i++) {
            ((Callback<LogonMessage>) listeners[i]).onEvent(event);
        }
    }

    /** Writes the state of the session to the log, for diagnostics. */
    public synchronized void dump() {
        AdjustmentSettings.log("session " + sessionName + ": running=" + running + " connected=" + connected
                + " loggedIn=" + loggedIn + " advisor=" + advisor + " brokerMode=" + brokerMode
                + " restricted=" + restricted + " readOnly=" + readOnly);
        AdjustmentSettings.log("accounts " + tradeAccounts + ", selected=" + selectedAccount + ", default=" + defaultAccountId);
        for (Iterator it = messages.iterator(); it.hasNext();) {
            AdjustmentSettings.log("message: " + it.next());
        }
    }

    /** The sequence number of the next message sent in the session. */
    public synchronized int getNextSeq() {
        return nextSeq++;
    }

    /**
     * Name of the file that keeps a user's history for one client id, e.g. "jdoe.7".
     */
    public static String buildFileName(String userName, int clientId) {
        return userName + "." + clientId;
    }

    /** Starts the client's work once the first task needs it; a running client stays as it is. */
    public void startup() {
        if (!running) {
            start();
        }
    }

    /** Ends the session: disconnected, logged out, not running; what waits for the end of the session runs. */
    public void reset() {
        running = false;
        connected = false;
        loggedIn = false;
        synchronized (waitingRequests) {
            waitingRequests.clear();
        }
        Object[] listeners = sessionListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            ((Runnable) listeners[i]).run();
        }
    }

    /** Whether the session is connected to the server. */
    public boolean isConnected() {
        return connected;
    }

    public static boolean isOnline() {
        return hasInstance() && getInstance().connected && getInstance().loggedIn;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
        if (connected) {
            sendRequests();
            sendReports();
        }
        Object[] listeners;
        synchronized (farmListeners) {
            listeners = farmListeners.toArray();
        }
        for (int i = 0; i < listeners.length; i++) {
            if (connected) {
                ((rallero.ConnectionListener) listeners[i]).onConnected();
            } else {
                ((rallero.ConnectionListener) listeners[i]).onDisconnected(NOT_CONNECTED);
            }
        }
    }

    /** The reason the history farm listeners are given when the session's connection is down. */
    public static final int NOT_CONNECTED = 0;

    /** The listeners of the history data path (send), told when the session's connection comes up or goes down. */
    private final List farmListeners = new ArrayList();

    /**
     * Sends the batch of history queries (or their cancels) as one message of the type, each
     * query's XML in a 6118 field, over the session's connection. The listener is told from now on
     * when the connection comes up or goes down, and at once where the batch cannot be sent.
     *
     * @return whether the batch was sent
     */
    public boolean send(final List queries, char type, rallero.ConnectionListener listener) {
        synchronized (farmListeners) {
            if (listener != null && !farmListeners.contains(listener)) {
                farmListeners.add(listener);
            }
        }
        jfix.FixMessage message = new jfix.FixMessage(type) {
            public void encode(StringBuffer sb) {
                for (Iterator it = queries.iterator(); it.hasNext();) {
                    appendField(sb, 6118, mivalia.XmlGenerator.getXml(it.next(), ""));
                }
            }
        };
        boolean sent = connection != null && connected && connection.send(message);
        if (!sent && listener != null) {
            listener.onDisconnected(NOT_CONNECTED);
        }
        return sent;
    }
    public boolean isLoggedIn() { return loggedIn; }
    public void setLoggedIn(boolean loggedIn) { this.loggedIn = loggedIn; }
    public boolean isReady() { return running && connected && loggedIn; }

    public String getSessionName() { return sessionName; }

    public void setSessionName(String name) {
        sessionName = name;
        if (mainFrame != null) {
            mainFrame.updateTitle();
        }
    }

    // ---- accounts

    public String getSelectedAccount() { return selectedAccount; }
    public void setSelectedAccount(String account) { selectedAccount = account; }
    public String getAccountId() { return selectedAccount != null ? selectedAccount : defaultAccountId; }
    public String getDefaultAccountId() { return defaultAccountId; }
    public void setDefaultAccountId(String id) { defaultAccountId = id; }
    public boolean isAccountSelected() { return selectedAccount != null; }
    public synchronized void clearAccount() { selectedAccount = null; activeAccounts = null; }

    /** The account that orders go to where none is chosen. */
    public String getDefaultAccount() { return defaultAccountId; }
    public String getDefaultAccountCode() { return defaultAccountId; }
    public String getPrimaryAccount() { return defaultAccountId; }
    public String getCurrentAccount() { return getAccountId(); }

    /** The first of the accounts the user trades in, or null where there is none. */
    public String getFirstAccount() {
        return tradeAccounts.isEmpty() ? null : String.valueOf(tradeAccounts.get(0));
    }

    /** The account used where no primary account is known: the first trade account. */
    public String getFallbackAccount() { return getFirstAccount(); }

    /** The names of the accounts the user trades in. */
    public List getAccountNames() { return new ArrayList(tradeAccounts); }

    /**
     * The account the user trades in whose name is the one given, letter case aside; null where
     * the name is no such account.
     */
    public String findAccount(String name) {
        if (name == null) {
            return null;
        }
        for (int i = 0; i < tradeAccounts.size(); i++) {
            String account = String.valueOf(tradeAccounts.get(i));
            if (account.equalsIgnoreCase(name)) {
                return account;
            }
        }
        return null;
    }

    /** The accounts the user trades in, separated by commas. */
    public String getAccountCodes() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tradeAccounts.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(tradeAccounts.get(i));
        }
        return sb.toString();
    }

    /** The name of the account the session works in: the selected one, else the default. */
    public String getAccountName() { return getAccountId(); }
    public String getUserAccount() { return getAccountId(); }

    /** Trade tables always show the account column where the user trades in several accounts. */
    public boolean isAccountColumnForced() { return isMultiAccount(); }

    /** The accounts the user trades in; an advisor has several. */
    public Vector getTradeAccounts() { return tradeAccounts; }

    public boolean isMultiAccount() { return tradeAccounts.size() > 1; }
    public boolean hasMultipleAccounts() { return isMultiAccount(); }
    public boolean isAdvisor() { return advisor; }
    public boolean isAdvisorMode() { return advisor; }
    public boolean isFinancialAdvisor() { return advisor; }
    public void setAdvisor(boolean advisor) { this.advisor = advisor; }
    public boolean usesAllocations() { return advisor && isMultiAccount(); }
    public boolean isAllocationEnabled() { return usesAllocations(); }
    public boolean isAllocationMode() { return usesAllocations(); }
    public boolean hasAllocations() { return usesAllocations(); }
    public boolean showsAllocations() { return usesAllocations(); }
    public boolean isFaUser() { return advisor; }
    public boolean isBrokerMode() { return brokerMode; }
    public boolean isBrokerSite() { return brokerMode; }
    public void setBrokerMode(boolean brokerMode) { this.brokerMode = brokerMode; }
    public boolean isRestricted() { return restricted || readOnly; }
    public boolean isRestrictedMode() { return isRestricted(); }
    public void setRestricted(boolean restricted) { this.restricted = restricted; }
    public void setReadOnly(boolean readOnly) { this.readOnly = readOnly; }

    /** Whether the account selectors pick accounts for the account history (no live selection). */
    public boolean isAccountHistoryMode() { return accountHistoryMode; }
    public void setAccountHistoryMode(boolean accountHistoryMode) { this.accountHistoryMode = accountHistoryMode; }

    /** Whether the clearing panels leave out the allocation to a group. */
    public boolean isGroupAllocationHidden() { return groupAllocationHidden; }
    public void setGroupAllocationHidden(boolean groupAllocationHidden) { this.groupAllocationHidden = groupAllocationHidden; }

    /** Whether the clearing rules of group accounts are filtered (deferred) rather than applied at once. */
    public boolean isFilteringEnabled() { return clearingFilteringEnabled; }
    public void setFilteringEnabled(boolean enabled) { this.clearingFilteringEnabled = enabled; }

    /** Whether master accounts take the default clearing without a rule lookup. */
    public boolean useDefaultClearing() { return defaultClearing; }
    public void setUseDefaultClearing(boolean defaultClearing) { this.defaultClearing = defaultClearing; }

    /** Whether forex orders of a group account (name ending in A) go without an allocation. */
    public boolean isSmartForex() { return smartForex; }
    public void setSmartForex(boolean smartForex) { this.smartForex = smartForex; }

    /** Whether the order defaults may size an order from the position it closes. */
    public boolean isCloseSizeEnabled() { return closeSizeEnabled; }
    public void setCloseSizeEnabled(boolean closeSizeEnabled) { this.closeSizeEnabled = closeSizeEnabled; }

    /**
     * The account selector made an account, group or configuration active (or inactive): an
     * active name becomes the selected account, with the group's member accounts; the name that
     * goes inactive, if it is the selected one, is cleared.
     *
     * @param accounts the group's member accounts, null for a single account
     */
    public synchronized void setAccountActive(boolean active, String name, jfa.groups.ListOfAccts accounts) {
        if (active) {
            selectedAccount = name;
            activeAccounts = accounts;
        } else if (name != null && name.equals(selectedAccount)) {
            selectedAccount = null;
            activeAccounts = null;
        }
    }

    /**
     * As above for a name alone: when it names a group, the group manager's member accounts of
     * that group go with it.
     */
    public void setAccountActive(boolean active, String name, boolean group) {
        jfa.groups.Group found = group && hasGroupManager() ? getGroupManager().getGroups().findGroup(name) : null;
        setAccountActive(active, name, found == null ? null : found.getAccounts());
    }

    /** The member accounts of the active group; null when a single account is active. */
    public synchronized jfa.groups.ListOfAccts getActiveAccounts() { return activeAccounts; }

    /** Orders can be submitted only from a session that is ready and may trade. */
    public boolean canSubmit() { return isReady() && !isRestricted(); }
    public boolean canModifyOrders() { return canSubmit(); }

    /** The account of an order may be changed unless the session is restricted. */
    public boolean canEditAccount() { return !isRestricted(); }

    /** An advisor whose session is restricted may not close positions. */
    public boolean isFaRestricted() { return isFaUser() && isRestricted(); }

    /**
     * What the session may do (close positions, edit the price columns of quotes, choose the
     * account, see restricted columns): the context, from the restrictions of the session.
     */
    public AppContext getPermissions() { return this; }

    /**
     * Whether the user's permissions let the session act on the instrument (whatever the
     * instrument's own tradability): a session that is not restricted may.
     */
    public boolean allows(Instrument2 instrument) { return instrument != null && !isRestricted(); }

    public boolean canClosePositions() { return !isFaRestricted(); }
    public boolean canCloseAllPositions() { return canClosePositions(); }

    /** The account of an order may be chosen where it may be changed. */
    public boolean isAccountSelectionAllowed() { return canEditAccount(); }

    /** The price and size columns of a quote may be edited where the session may modify orders. */
    public boolean canEditPriceColumn() { return canModifyOrders(); }
    public boolean canEditLinkedColumns() { return canModifyOrders(); }
    public boolean canEditUnlinkedColumns() { return canModifyOrders(); }

    /** A restricted session does not show the restricted columns. */
    public boolean isColumnRestricted() { return isRestricted(); }

    // ---- switches of the session

    // The grants of the server are read from the logon response (getFeatureFlags): none before the login.

    /** Whether the server lets the session give its orders a clearing (CMTA). */
    public boolean isClearingEnabled() {
        jfix.FeatureFlags flags = getFeatureFlags();
        return flags != null && flags.isCmtaEnabled();
    }
    public boolean isClearingAllowed() { return isClearingEnabled(); }
    public boolean isClearingAvailable() { return isClearingEnabled(); }

    /** Whether the clearing of orders is not granted, so that a ticket's clearing is dropped. */
    public boolean isClearingDisabled() { return !isClearingEnabled(); }

    /** Whether orders may be cleared away from the clearing firm of the account. */
    public boolean isAwayClearingEnabled() {
        jfix.FeatureFlags flags = getFeatureFlags();
        return flags != null && flags.isAwayCmtaRev();
    }

    /** Whether the user trades for a customer account, whose orders carry the customer origin. */
    public boolean isCustomer() {
        jfix.FeatureFlags flags = getFeatureFlags();
        return flags != null && flags.isCustAcct();
    }

    /** Whether the server lets the session place its own order types (the order menus of a row). */
    public boolean supportsIBOrders() {
        jfix.FeatureFlags flags = getFeatureFlags();
        return flags != null && flags.isOrdersEnabled();
    }

    /** Whether the session's read only switch is on (isRestricted also holds for a restricted session). */
    public boolean isReadOnly() { return readOnly; }

    /** Whether the session restricts what may be done, so that restricted rows and actions stay hidden. */
    public boolean hasRestrictions() { return isRestricted(); }

    /** Trade tables may show the account column where the user is an advisor. */
    public boolean isAccountColumnAllowed() { return isAdvisor(); }

    /** Whether the orders go to all the accounts of an advisor: no single account is selected. */
    public boolean isAllAccountsMode() { return isAdvisor() && isMultiAccount() && selectedAccount == null; }

    /** Whether the orders of the session go to one fixed account: the user trades in one account only. */
    public boolean isFixedAccountMode() { return !isMultiAccount(); }

    /** Whether clearing rules were set for the session's accounts. */
    public boolean hasClearingRules() {
        ClearingSettings clearing = getClearingSettings();
        return clearing.getDefaultsList() != null && !clearing.getDefaultsList().isEmpty()
                || clearing.getPairs() != null && !clearing.getPairs().isEmpty();
    }

    /** The allocation sections of the account configuration leave out groups where the user is no advisor. */
    public boolean isSimpleMode() { return !isAdvisor(); }

    /** Whether market data can be had: the session is connected and logged in. */
    public boolean hasMarketData() { return isReady(); }

    /** Market depth is subscribed to only while the session is connected and logged in. */
    public boolean canSubscribeDepth() { return isReady(); }

    /** Whether the order's origin (customer or firm) may be chosen: in a broker's session. */
    public boolean isOriginSelectable() { return isBrokerMode(); }

    /** Whether several users share the session: a broker's session. */
    public boolean isMultiUser() { return isBrokerMode(); }

    /** Whether the submitter of executions may be shown: in a broker's session. */
    public boolean isSubmitterAllowed() { return isBrokerMode(); }

    /** Whether the server sent OATS defaults for the session's accounts. */
    public boolean hasServerDefaults() { return serverDefaults; }

    /** Whether the customer panel shows a placeholder where it holds no ticker. */
    public boolean isPlaceholderEnabled() { return placeholderEnabled; }

    /** Whether sell orders may be marked as short sales. */
    public boolean isShortSaleEnabled() { return shortSaleEnabled; }
    public void setShortSaleEnabled(boolean enabled) { shortSaleEnabled = enabled; }

    /** Whether the account of an order may be typed in, not only chosen. */
    public boolean canTypeAccount() { return accountTyping; }

    /** Whether the clearing selector follows the account chosen in the order entry. */
    public boolean isAccountTrackingEnabled() { return accountTracking; }

    /** Whether the user works in the advanced mode, with the settings and extra actions of the order entry. */
    public boolean isAdvancedUser() { return advancedMode; }

    /** Whether the tool bar blinks on alerts. */
    public boolean isAlertBlinkEnabled() { return alertBlinkEnabled; }

    /** Whether the windows refresh by themselves once an execution report arrived. */
    public boolean isAutoRefresh() { return autoRefresh; }

    /** Whether the OATS reports of the session are made and sent without the user. */
    public boolean isAutomated() { return automated; }

    /** Whether contracts for difference may be traded, with their own order defaults. */
    public boolean isCfdEnabled() { return cfdEnabled; }

    /** Whether the trade menus offer combos. */
    public boolean isComboEnabled() { return comboEnabled; }

    /** Whether the order configuration shows the commission. */
    public boolean isCommissionEnabled() { return commissionEnabled; }

    /** Whether the trading menus offer the extended modify actions. */
    public boolean isExtendedModifyEnabled() { return extendedModify; }

    /** Whether linked rows of the pages follow the instrument they are linked to. */
    public boolean isLinkingEnabled() { return linkingEnabled; }

    /** Whether the futures of the pages roll over to the next expiry. */
    public boolean isRolloverEnabled() { return rolloverEnabled; }

    /** Whether the execution windows show combos nested under their legs, not flat. */
    public boolean isNestedView() { return nestedView; }

    /** Whether the user chose OATS routing for the orders. */
    public boolean isOatsRoutingEnabled() { return oatsRouting; }

    /** Whether OATS routing is permitted for the session. */
    public boolean isOatsRoutingPermitted() { return oatsRoutingPermitted; }

    /** Whether the user reports orders to OATS. */
    public boolean isOatsUser() { return oatsUser; }

    /** Whether orders carry whether they open or close a position. */
    public boolean isOpenCloseEnabled() { return openCloseEnabled; }

    /** Whether the trade menus offer to open a position. */
    public boolean isOpeningPositionEnabled() { return openingPositionEnabled; }

    /** Whether the user subscribed to the paid news. */
    public boolean isPaidNewsUser() { return paidNewsUser; }

    /** Whether execution reports come without a notice to the user. */
    public boolean isQuietMode() { return quietMode; }

    /** Whether the execution windows show the submitter of executions. */
    public boolean isSubmitterShown() { return submitterShown; }

    /** Whether the orders of the session need a volatility. */
    public boolean isVolatilityRequired() { return volatilityRequired; }

    /** Whether the trading menus put a spacer after their first items. */
    public boolean needsMenuSpacer() { return menuSpacer; }

    /** Whether a clearing result with an allocation profile is cleared in place. */
    public boolean shouldClearProfiles() { return clearProfiles; }

    /** Whether the account configuration shows the settings of each account. */
    public boolean useAccountSettings() { return accountSettingsUsed; }

    public boolean isAdvancedEnabled() { return isAdvancedUser(); }

    /** Whether the portfolio reviewed the upgrade history of the settings. */
    public static boolean isHistoryEnabled() { return historyEnabled; }

    /** Whether the settings of a session are upgraded to the current layout once. */
    public static boolean isUpgradeEnabled() { return upgradeEnabled; }

    /** Whether the scanner may list the alternate instruments. */
    public boolean allowsAlternates() { return alternatesAllowed; }

    /** Whether the order tables may show the columns 3070 and 3080. */
    public boolean areColumns3070And3080Enabled() { return columns3070And3080Enabled; }

    /** Whether the order tables hide the columns 3070 and 3080. */
    public boolean areColumns3070And3080Hidden() { return columns3070And3080Hidden; }

    /** Whether an update package waits to be installed. */
    public boolean hasPendingPackage() { return pendingPackage; }

    /** Whether the layouts show the status flags of the book. */
    public boolean hasStatusFlags() { return statusFlags; }

    /** Whether the ticker tabs show a header panel. */
    public boolean hasTabHeaders() { return tabHeaders; }

    /** Whether every order must name its account. */
    public boolean isAccountRequired() { return accountRequired; }

    /** Whether the CBOE DN prices are shown for the candidates. */
    public boolean isCboeDnEnabled() { return cboeDnEnabled; }

    /** Whether the order tables may show the column 3040. */
    public boolean isColumn3040Enabled() { return column3040Enabled; }

    /** Whether the order tables may show the column 3050. */
    public boolean isColumn3050Enabled() { return column3050Enabled; }

    /** Whether the order tables may show the column 3055. */
    public boolean isColumn3055Enabled() { return column3055Enabled; }

    /** Whether the order tables hide the column 3470. */
    public boolean isColumn3470Hidden() { return column3470Hidden; }

    /** Whether the order tables may show the column 3500. */
    public boolean isColumn3500Enabled() { return column3500Enabled; }

    /** Whether the order tables may show the column 3650. */
    public boolean isColumn3650Enabled() { return column3650Enabled; }

    /** Whether the order tables are allowed the column 3690. */
    public boolean isColumn3690Allowed() { return column3690Allowed; }

    /** Whether the order tables may show the column 3690. */
    public boolean isColumn3690Enabled() { return column3690Enabled; }

    /** Whether orders carry a commission policy, so that its column is required. */
    public boolean isCommissionPolicyEnabled() { return commissionPolicyEnabled; }

    /** Whether dialogs show all their buttons (full mode). */
    public boolean isFullMode() { return fullMode; }

    /** Whether the chart history is limited, so that the go-to dialog fixes the period. */
    public boolean isHistoryLimited() { return historyLimited; }

    /** Whether mark prices are shown. */
    public boolean isMarkPriceEnabled() { return markPriceEnabled; }

    /** Whether the order menus offer delta neutral combos. */
    public boolean isNeutralComboEnabled() { return neutralComboEnabled; }

    /** Whether the order entry window may be opened for allocations. */
    public boolean isOrderEntryAvailable() { return orderEntryAvailable; }

    /** Whether position reversals are checked before they are sent. */
    public boolean isPrecautionEnabled() { return precautionEnabled; }

    /** Whether requests for quotes are allowed. */
    public boolean isRfqAllowed() { return rfqAllowed; }

    /** Whether requests for quotes are allowed up to a limit. */
    public boolean isRfqLimited() { return rfqLimited; }

    /** Whether the short sale panel sends the short quantity. */
    public boolean isShortQuantityEnabled() { return shortQuantityEnabled; }

    /** Whether the order tables show the routing strategy. */
    public boolean supportsRoutingStrategy() { return routingStrategySupported; }

    /** Whether the main window uses the alternate icons. */
    public boolean useAlternateIcons() { return alternateIcons; }

    /** Whether the account column of orders may be edited for the clearing: clearing is granted. */
    public boolean isClearingMode() { return isClearingEnabled(); }

    /** Whether orders need a clearing before they go out: clearing is granted. */
    public boolean requiresClearing() { return isClearingEnabled(); }

    /** Whether the main window blinks on new bulletins: the settings' flash bulletin switch. */
    public boolean isBlinkEnabled() { return getSettings().isFlashBulletin(); }

    /** Whether the order entry offers the extended (BOB) panel: the server granted it. */
    public boolean isExtendedMode() {
        jfix.FeatureFlags flags = getFeatureFlags();
        return flags != null && flags.isBobUser();
    }

    /** Whether market data comes in: the session is connected and logged in. */
    public boolean isMarketDataOn() { return hasMarketData(); }

    /** Whether orders of an advisor's accounts carry whether they open or close a position. */
    public boolean supportsOpenClose() { return isFaUser(); }

    /** Whether portfolio values are converted to the base currency. */
    public static boolean isCurrencyConversionOn() { return currencyConversion; }

    /** The user's details as the order messages see them: the accounts, with the default one. */
    public ClientAccounts getUserInfo() { return accounts; }
    public ClientAccounts getUser() { return getUserInfo(); }

    /** The bulletins of the session: their display and the handlers of new ones; created on first use. */
    public synchronized ChartState getBulletinManager() {
        if (bulletins == null) {
            bulletins = new ChartState();
        }
        return bulletins;
    }

    /** The reference data the server sent for the session (such as the lists of OATS codes), by key. */
    public Map getReferenceData() { return referenceData; }

    /**
     * The handlers of the modify and cancel requests that wait for the server's answer, by the
     * order id of the execution they act on: a handler is put when its request is sent and removed
     * once the answer came.
     */
    public Map getPendingActions() { return pendingActions; }

    // ---- the session's shared services

    /** The models the views share, by key. */
    public ModelCache getCache() { return cache; }

    /** The queue that records post their change tasks to. */
    public ClientEvents getEvents() { return events; }

    public PriceFormat getPriceFormat() { return priceFormat; }
    public MarketSettings getMarket() { return market; }
    public TradeSettings getTradeSettings() { return tradeSettings; }
    public TradeSettings getTradingSettings() { return getTradeSettings(); }
    public ClientOptions getOptions() { return options; }
    public ClientAccounts getAccounts() { return accounts; }

    /** The features of the session that the user switched on or off, and when each was last used. */
    public FeatureSelector getFeatureSelector() { return features; }

    /** The session's feature selector, as the places that record the use of a feature see it. */
    public FeatureTracker getFeatureTracker() { return features; }
    public FeatureSelector featureSelector() { return features; }
    public SelectorManager selectorManager() { return features; }
    public FeatureTracker getFeatures() { return features; }

    /** The builder of the feature items of the session's menus (getMenus) and where popups register for them (getSelectionService). */
    public feature.selector.SelectorMenuBuilder getMenus() { return features.getMenus(); }
    public AppContext getGui() { return this; }
    public synchronized SelectionService getSelectionService() {
        if (selectionService == null) {
            selectionService = new SelectionService(this);
        }
        return selectionService;
    }
    public FeatureSelector getSelector() { return features; }
    public FeatureSelector getSelectorRegistry() { return features; }
    public FeatureSelector getSelectorManager() { return features; }
    public FeatureTracker getSelectors() { return features; }
    public FeatureTracker getUsageTracker() { return features; }
    public boolean hasFeatureSelector() { return features != null; }

    /** Whether the user has the feature switched on. */
    public boolean isFeatureEnabled(FeatureKey feature) { return features.isEnabled(feature); }
    public boolean isEnabled(FeatureKey feature) { return isFeatureEnabled(feature); }

    public boolean isBlotterEnabled() { return isFeatureEnabled(SelectorFeature.BLOTTER); }
    public boolean isSolicitationEnabled() { return isFeatureEnabled(SelectorFeature.SOLICITATION); }
    public boolean supportsScaleOrders() { return isFeatureEnabled(SelectorFeature.SCALE_ORDERS); }
    public boolean isNewsEnabled() { return isFeatureEnabled(SelectorFeature.NEWS); }
    public boolean isToolbarEnabled() { return isFeatureEnabled(SelectorFeature.TOOLBAR); }

    /** Whether orders may cross, and the order entry shows the cross order view. */
    public boolean isCrossingAllowed() { return isFeatureEnabled(SelectorFeature.CROSS_ORDERS); }
    public boolean isCrossViewEnabled() { return isCrossingAllowed(); }

    /** Whether the stock lending and borrowing (SLB) displays and actions are offered. */
    public boolean isSlbEnabled() { return isFeatureEnabled(SelectorFeature.SLB_DISPLAY_TYPE); }

    /** Whether positions are shown and may be used, as in conditions and menus. */
    public boolean isPositionEnabled() { return isFeatureEnabled(SelectorFeature.STOCK_POSITION); }
    public boolean isPositionsEnabled() { return isPositionEnabled(); }
    public boolean isPortfolioEnabled() { return isPositionEnabled(); }
    public boolean canShowPositions() { return isPositionEnabled(); }
    public boolean showsPositions() { return isPositionEnabled(); }

    /** Whether shares may be lent and borrowed from the trading menus: the SLB displays are on. */
    public boolean isShareLendingEnabled() { return isSlbEnabled(); }

    /** Whether the symbol columns show the underlying of a derivative. */
    public boolean showsUnderlying() { return isFeatureEnabled(SelectorFeature.UNDERLYING); }

    /** The settings (such as the bounds) of the dialog with that name, kept for the session. */
    public synchronized DialogSettings getDialogSettings(String name) {
        DialogSettings settings = (DialogSettings) dialogSettings.get(name);
        if (settings == null) {
            settings = new DialogSettings(name);
            dialogSettings.put(name, settings);
        }
        return settings;
    }

    // ---- settings and files

    /**
     * The user's settings, created on first use and loaded from the settings file of the session
     * (offering the saved copies where that file does not load).
     */
    public synchronized Settings getSettings() {
        if (settings == null) {
            // kept before it loads, so that what the load runs reaches this instance
            settings = new Settings();
            // a user without a settings file starts with the defaults
            if (!settings.loadSettingsWithRecovery(this, Settings.getSettingsFile(this))) {
                settings.initDefaults(this);
                settings.applyDefaults();
            }
        }
        return settings;
    }

    public Settings settings() { return getSettings(); }

    private talrenex.TradeExporter exporter;

    private SessionsManager sessionsManager;

    /** The sessions with the server as the session watchdog checks them; created on first use. */
    public synchronized SessionsManager getSessionsManager() {
        if (sessionsManager == null) {
            sessionsManager = new SessionsManager(this);
        }
        return sessionsManager;
    }

    /** The trade export of the session, which the timed export (AutoExportThread) runs. */
    public synchronized talrenex.TradeExporter exporter() {
        if (exporter == null) {
            exporter = new talrenex.TradeExporter(this);
        }
        return exporter;
    }
    public Settings getConfig() { return getSettings(); }
    public Settings getPreferences() { return getSettings(); }

    /** The parts of the user's settings that the windows read (display and trader settings). */
    public synchronized SettingsManager getSettingsManager() {
        if (settingsManager == null) {
            settingsManager = new SettingsManager(this);
        }
        return settingsManager;
    }

    /** The clearing part of the user's settings (clearing pairs, clearing defaults). */
    public synchronized ClearingSettings getClearingSettings() {
        if (clearingSettings == null) {
            clearingSettings = new ClearingSettings(getSettings());
        }
        return clearingSettings;
    }

    /**
     * Writes the user's settings, with the windows open now and the order defaults, to the settings file of the session,
     * and the copy named by the user that a broken settings file is recovered from.
     */
    public void saveSettings() {
        getTabFactory().storeFrames();
        if (orderDefaultSet != null) {
            getSettings().setOrderDefaultRoot(orderDefaultSet.toNode());
        }
        getSettings().saveSettings(this, null);
    }

    /** Saves the workspaces of the session, which the user's settings hold. */
    public void saveWorkspace() { saveSettings(); }

    /** The hotkeys of the main window, part of the user's settings. */
    public pelbetec.MainWinHotkeyMgr getHotkeyManager() { return getSettings().getHotkeyMgr(); }
    public pelbetec.MainWinHotkeyMgr getHotkeyMgr() { return getHotkeyManager(); }
    public pelbetec.MainWinHotkeyMgr hotkeyMgr() { return getHotkeyManager(); }

    /** The sort order the user chose for each security type, kept in the display settings. */
    public elrelin.MapSecTypeToSorter getSorterFactory() { return getSettings().getUi().getMapSecTypeToSorter(); }

    /** The settings of the API connections, part of the user's settings. */
    public ApiSettings getApi() { return getSettings().getApi(); }

    /** What tells the windows of the session that a display setting changed; created on first use. */
    public synchronized DisplayHandler getDisplayHandler() {
        if (displayHandler == null) {
            displayHandler = new DisplayHandler(this);
        }
        return displayHandler;
    }

    /** The alias and managed short account settings of the session's accounts; created on first use. */
    public synchronized QAHelper getAccountSettings() {
        if (accountSettings == null) {
            accountSettings = new QAHelper();
        }
        return accountSettings;
    }

    /** What collects the garbage and tells the memory of the client on request: the session's QA helper. */
    public QAHelper getMemoryManager() { return getAccountSettings(); }

    /** The windows of the active workspace as the user's settings keep them, by window name. */
    public WindowsSettings getWindowsSettings() { return getSettings().getActiveWindowsSettings(); }

    /** The settings of the indicator plug-ins, part of the user's settings. */
    public jplugin.PluginSettings getPluginSettings() { return getSettings().getPluginSettings(); }

    /** The sort keys of the execution windows, part of the user's settings. */
    public jutils.MapOfStrings getSortSettings() { return getSettings().getMiscSettings().getExecutionFrameSortKeyMap(); }

    /** The features of the user's settings; created on first use. */
    public synchronized FeatureManager getFeatureManager() {
        if (featureManager == null) {
            featureManager = new FeatureManager(getSettings().getArFeatures());
        }
        return featureManager;
    }

    /** The installed chart indicators. */
    public ArIndicatorDescriptor getIndicatorDescriptor() {
        return IndicatorRegistry.getInstance().getDescriptors();
    }

    /** Where the charts of extensions take their data from: the session. */
    public jextend.DataProvider getDataProvider() { return this; }

    /** Sends the market data request of the charted instruments to the server, while connected. */
    public void requestData(List instruments, char durationUnit, MarketDataRequest request) {
        if (connection != null && connected) {
            connection.send(request);
        }
    }

    // ---- the session's managers

    /**
     * The accounts of the session as the account lists and choices see them, built from the
     * accounts the user trades in (and built anew once those change).
     */
    public synchronized AccountList getAccountList() {
        String codes = getAccountCodes();
        if (accountList == null || !codes.equals(accountListCodes)) {
            accountList = new AccountList(codes, null, null, null, null, null, null, null, null, null, null);
            accountListCodes = codes;
        }
        return accountList;
    }

    /** The accounts, groups and allocation profiles of the session as the trading windows use them; created on first use. */
    public synchronized AccountManager getAccountManager() {
        if (accountManager == null) {
            accountManager = new AccountManager(this);
        }
        return accountManager;
    }

    /** The account groups of the session by name (getGroupManager). */
    public GroupManager getGroupStore() { return getGroupManager(); }

    /** The session's instruments, whose symbols tell a known name from a missing group. */
    public InstrumentStore getSymbols() { return instruments; }

    /** The advisor's account groups; a session has them when its user is an advisor. */
    public boolean hasGroupManager() { return isFaUser(); }

    public synchronized GroupManager getGroupManager() {
        if (groupManager == null) {
            groupManager = new GroupManager(getAccountManager());
        }
        return groupManager;
    }

    /**
     * The controls of the account window that the other account views follow (the account shown,
     * the currency of the values, whether positions may be closed); created on first use.
     */
    public synchronized trader.account.ControlFlags getControlFlags() {
        if (controlFlags == null) {
            controlFlags = new trader.account.ControlFlags();
        }
        return controlFlags;
    }

    /**
     * The configuration of the account with that name; null where the account has none. An
     * account the session trades in has one: where the server gave none, a plain one (type unset,
     * enabled for OATS reports where the user reports orders) is kept for it.
     */
    public synchronized AccountConfig getAccountConfig(String account) {
        AccountConfig config = (AccountConfig) accountConfigs.get(account);
        if (config == null && account != null && getAccountNames().contains(account)) {
            config = new AccountConfig(account, oatsUser ? "1" : null, null, null, null, null, null, null, ' ', null);
            accountConfigs.put(account, config);
        }
        return config;
    }

    public AccountConfig getAccount(String account) { return getAccountConfig(account); }

    /** The account the session works in: the selected one, else the default. */
    public String getAccount() { return getAccountId(); }

    /** The named configurations of the session (accounts, switches such as "new_ui_flag"): the context. */
    public AppContext getConfigurations() { return this; }

    /** The names that configurations are kept under. */
    public synchronized List getNames() { return new ArrayList(accountConfigs.keySet()); }

    /** The keys of the feature menu items that the user's settings keep shown; none until the settings name some. */
    public java.util.Set getMenuSettings() { return menuSettings; }

    /** The names of the configurations, as the account selections list them. */
    public List getEntries() { return getNames(); }

    /** The configuration kept under the name; null where none is. */
    public synchronized Object getConfiguration(String name) { return accountConfigs.get(name); }

    /** The allocation groups and profiles of an advisor's accounts; created on first use. */
    public synchronized FAController getFAController() {
        if (faController == null) {
            faController = new FAController(this);
        }
        return faController;
    }

    public FAController getFaController() { return getFAController(); }
    public FAController getFaManager() { return getFAController(); }

    /** Creates the trade lines that the trade tables of the session share, once. */
    public synchronized void initTradeLines() {
        if (tradeLines == null) {
            tradeLines = new talrenex.TradeLineList();
        }
    }

    /** The orders of the session. */
    public synchronized OrderManager getOrderManager() {
        if (orderManager == null) {
            orderManager = new OrderManager();
        }
        return orderManager;
    }

    /** What sends the session's orders over its connection; created on first use. */
    public synchronized OrderSender getOrderSender() {
        if (orderSender == null) {
            orderSender = new OrderSender(connection);
        }
        return orderSender;
    }

    /** What tells whether an order is one of the session's (isTracked): the session's orders. */
    public OrderManager getOrderTracker() { return getOrderManager(); }

    /** Whether the order was placed in this session (one of the session's orders), so that it is reported from here. */
    public boolean isLocalOrder(Order order) { return getOrderManager().isTracked(order); }

    /** The order of the session with the id; null where there is none. */
    public Order getOrder(int orderId) { return getOrderManager().getOrder(orderId); }

    private final Map pendingViews = new HashMap();

    /** What gives the pending pages that orders are placed through (getPendingView): the context. */
    public AppContext getOrderFactory() { return this; }

    /** The session's pending page of the type (day, good till cancelled, ...); made on first use with the default columns. */
    public synchronized PendingView getPendingView(jfix.PendingType type) {
        PendingView view = (PendingView) pendingViews.get(type);
        if (view == null) {
            view = new PendingView(jcolumn.ColumnCodec.DEFAULT.createLayout(), type);
            pendingViews.put(type, view);
        }
        return view;
    }

    private final ContractStatus contractStatus = new ContractStatus();

    /** The contracts the server's news marked dead, until it marks them alive again. */
    public ContractStatus getContractStatus() { return contractStatus; }

    /** What drops the dead contracts from the definitions the session is sent: the contract status. */
    public ContractStatus getContractFilter() { return contractStatus; }

    /** Where the contracts chosen among definitions go (select): the main window's requester. */
    public DefaultRequester getSecDefSelector() { return getDefaultRequester(); }

    /** What shows the changed data again when the server's news asks for it (refresh): the context. */
    public AppContext getRefreshHandler() { return this; }

    private final List valueListeners = Collections.synchronizedList(new ArrayList());

    /** Where the panels that show the account values register (getListeners): the context. */
    public AppContext getValueCenter() { return this; }

    /** The listeners of the account values, told by valuesChanged. */
    public List getListeners() { return valueListeners; }

    /** The account values changed: each listener is told. */
    public void valuesChanged() {
        Object[] all = valueListeners.toArray();
        for (int i = 0; i < all.length; i++) {
            ((trader.account.ValueListener) all[i]).valueChanged();
        }
    }

    /** What measures how far the session's orders of a combo lie from its price (distance): the context. */
    public AppContext getComboDistance() { return this; }

    /**
     * How far the price of the nearest working order of the session for the combo lies from the
     * combo's price, in price units; PriceMath.NO_PRICE while there is none or a price is unknown.
     */
    public double distance(Instrument2 combo) {
        double market = combo.getPrice();
        double nearest = PriceMath.NO_PRICE;
        if (!PriceMath.isPriceSet(market)) {
            return nearest;
        }
        for (Iterator it = getOrderManager().getOrders().iterator(); it.hasNext();) {
            Order order = (Order) it.next();
            if (order.getInstrument() == combo && order.isActive() && PriceMath.isPriceSet(order.getPrice())) {
                nearest = Math.min(nearest, Math.abs(order.getPrice() - market));
            }
        }
        return nearest;
    }

    /** What makes the pages that page requests fill (create): the context. */
    public AppContext getPageFactory() { return this; }

    /** A new page of the session, with the title, layout and account of the page given, joins the session's pages. */
    public OrderData create(Session owner) {
        OrderData page = OrderData.create(owner.getTitle(), null, null, null, null, owner.getLayoutSpec(), null,
                owner.getAccount(), null, null);
        getPageManager().addPage(page, null, null, null);
        return page;
    }

    /** The selection of the session, which follows the table or panel the user worked in last. */
    public pelbetec.selection.SelectionModel getSelection() { return getSelectionManager().getSelection(); }

    /** The window the dialogs of the private hotkeys show over: the main frame. */
    public MainFrameTab getDialogs() { return getMainFrame(); }

    /** What decides whether the private hotkeys may run (isAllowed): the context. */
    public AppContext getAccess() { return this; }

    /** Whether the private hotkeys may run: in the developer mode only. */
    public boolean isAllowed() { return AdjustmentSettings.devMode; }

    /** The session's market data subscriptions, as the private hotkeys reach them. */
    public MarketDataManager getMarketDataFeed() { return getMarketDataManager(); }

    /** The routes of the session's exchanges. */
    public RouteTable getRouter() { return getRouteTable(); }

    /** What describes the price calculation of an order (format): the context. */
    public AppContext getFormatter() { return this; }

    /** The price calculation of a volatility order: its volatility and type, the reference price type, the model price and the limit price. */
    public StringBuffer format(Order order) {
        norrivio.Attributes attributes = order.getAttributes();
        StringBuffer text = new StringBuffer();
        text.append("volatility=").append(attributes.getVolatility()).append(' ').append(attributes.getVolatilityType());
        text.append(" reference=").append(attributes.getReferencePriceType());
        text.append(" model=").append(getMarketModels().forOrder(order).getModelPrice());
        text.append(" price=").append(order.getPrice());
        return text;
    }

    /** What shows the feature dialogs of the private hotkeys (showNewFeatures, showLastUsed): the context. */
    public AppContext getFeatureDialogs() { return this; }

    /**
     * Shows the features the user has not used yet (those of the feature usage list without a
     * date of use); with quiet set, nothing is shown where there is none.
     */
    public void showNewFeatures(boolean quiet) {
        StringBuffer text = new StringBuffer();
        feature.selector.ArFeatureUsage usage = getSettings().getArLastUsedFeatures();
        for (int i = 0; usage != null && i < usage.size(); i++) {
            feature.selector.FeatureUsage feature = (feature.selector.FeatureUsage) usage.get(i);
            if (feature.getLastUsed() == null) {
                text.append(feature.getName()).append('\n');
            }
        }
        if (!quiet || text.length() > 0) {
            AdjustmentSettings.showMessage(getMainFrame(), text.length() > 0 ? text.toString() : "-");
        }
    }

    /**
     * Shows when each feature was last used, the features never used left out, and keeps the time
     * the dialog was shown (the LAST_USED_DIALOG entry of the settings); with quiet set, nothing
     * is shown where no feature was used.
     */
    public void showLastUsed(boolean quiet) {
        StringBuffer text = new StringBuffer();
        feature.selector.ArFeatureUsage usage = getSettings().getArLastUsedFeatures();
        for (int i = 0; usage != null && i < usage.size(); i++) {
            feature.selector.FeatureUsage feature = (feature.selector.FeatureUsage) usage.get(i);
            if (feature.getLastUsed() != null) {
                text.append(feature.getName()).append(": ").append(feature.getLastUsed()).append('\n');
            }
        }
        if (getSettings().getLastFSAccessTime() != null) {
            getSettings().touchLastFSAccess();
        }
        if (!quiet || text.length() > 0) {
            AdjustmentSettings.showMessage(getMainFrame(), text.length() > 0 ? text.toString() : "-");
        }
    }

    /** The region that the private hotkey takes out of service and back (toggle). */
    private static final String TOGGLED_REGION = "America";
    private DisasterMonitor regions;
    private boolean regionAffected;

    /** The trading regions of the session, whose outages the user is told of (toggle): the context. */
    public AppContext getRegions() { return this; }

    /**
     * Simulates an outage of the America region, or its end where one is simulated: the region
     * monitor of the session (made on first use) tells the user of the change.
     */
    public void toggle() {
        DisasterMonitor monitor;
        boolean affected;
        synchronized (this) {
            if (regions == null) {
                regions = new DisasterMonitor();
            }
            monitor = regions;
            affected = regionAffected = !regionAffected;
        }
        monitor.update(TOGGLED_REGION, affected);
    }

    /** What hands a message on an order to the session as received (send): the context. */
    public AppContext getSender() { return this; }

    /**
     * Hands the message to the session as if the server had sent it, and the execution report to
     * the session's order of its client order id (an order the session does not know is left).
     */
    public void send(String message, talrenex.Contract report) {
        sendMessage(message);
        Order order = getOrderManager().getOrder(report.getOrderId().asLong());
        if (order != null) {
            order.onExecReport(report);
        }
    }

    /** What places orders on contracts given by their terms (placeOrder): the context. */
    public AppContext getTradingService() { return this; }

    /**
     * Places an order ticket on the session's contract of the terms (a blank term matches any) on
     * the current page, untransmitted; the handler gets the order.
     *
     * @throws IllegalArgumentException where the session knows no such contract
     */
    public Order placeOrder(String symbol, String exchange, String currency, jfix.InstrumentType type, String expiry,
            String right, String tradingClass, trader.order.OrderHandler handler) {
        Instrument2 instrument = null;
        for (Iterator it = getInstruments().getAll().iterator(); instrument == null && it.hasNext();) {
            Instrument2 candidate = (Instrument2) it.next();
            if (matches(symbol, candidate.getSymbol()) && matches(exchange, candidate.getExchange())
                    && matches(currency, candidate.getCurrency()) && (type == null || type == candidate.getType())
                    && matches(expiry, candidate.getExpiry()) && matches(right, candidate.getRight())
                    && matches(tradingClass, candidate.getTradingClass())) {
                instrument = candidate;
            }
        }
        if (instrument == null) {
            throw new IllegalArgumentException("no contract " + symbol + " " + exchange + " " + currency + " " + type + " " + expiry);
        }
        OrderCreator creator = new OrderCreator(trader.order.OrderSource2.EMPTY);
        creator.setTransmit(false);
        return getOrders().placeOrder(instrument, creator, getCurrentRow(), handler);
    }

    /** Whether the term is blank or names the value. */
    private static boolean matches(String term, String value) {
        return !AdjustmentSettings.hasText(term) || term.equals(value);
    }

    private feature.slb.SlbRerateMgr slbRerateMgr;

    /** The securities lending rerates of the session (getManager): the context. */
    public AppContext getSlbRerate() { return this; }

    /** What tells the SLB views of the rerates and blinks the SLB tab on one; made on first use. */
    public synchronized feature.slb.SlbRerateMgr getManager() {
        if (slbRerateMgr == null) {
            slbRerateMgr = new feature.slb.SlbRerateMgr(this);
        }
        return slbRerateMgr;
    }

    /**
     * Plays back the server messages recorded in the file, one a line: each is handed to the
     * session as if the server had sent it. A file that cannot be read is logged.
     */
    public void loadPlayback(String path) {
        try {
            java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader(path));
            try {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    if (line.length() > 0) {
                        sendMessage(line);
                    }
                }
            } finally {
                reader.close();
            }
        } catch (java.io.IOException e) {
            AdjustmentSettings.logError("Playback of " + path + " failed", e);
        }
    }

    /** Where the contracts of the session are found by id, as news tags name them (findSecurity): the context. */
    public AppContext getSecurities() { return this; }

    /** The security of the session's contract of the id; null where the session knows no contract of it. */
    public Security findSecurity(int conid) {
        Instrument2 instrument = getInstruments().getInstrument(conid);
        return instrument == null ? null : Security.of(instrument);
    }

    /** Where the panel that shows a page in its tab is found (findPanel): the context. */
    public AppContext getPanelRegistry() { return this; }

    /** The active panel of the tab that shows the page; null where no tab of the session shows it. */
    public trader.tab.TabPanel findPanel(Session page) {
        trader.tab.Page tab = page instanceof OrderData ? getTabFactory().findPageOf((OrderData) page) : null;
        return tab instanceof trader.tab.BaseTab ? ((trader.tab.BaseTab) tab).getActivePanel() : null;
    }

    /** The fields kept apart from their messages (jfix.FixEntry), in the order they were added. */
    private final List itemStore = Collections.synchronizedList(new ArrayList());

    /** The item store of the session. */
    public static List getItemStore(AppContext context) { return context.itemStore; }

    /** What shows the network state again when it changes (refresh: the windows repaint): the context. */
    public AppContext getNetworkMonitor() { return this; }

    private final ToolbarFactory toolbarFactory = new ToolbarFactory();

    /** What makes the toolbar entries the trade tabs share (the extra button). */
    public ToolbarFactory getToolbarFactory() { return toolbarFactory; }

    /** What shows the market data of an instrument again (applyRefresh): the context. */
    public AppContext getRefresher() { return this; }

    /** The observers of the instrument's market data are told again; with resubscribe the session's subscriptions are refreshed too. */
    public void applyRefresh(Instrument2 instrument, boolean resubscribe) {
        instrument.getMarketData().refresh();
        if (resubscribe) {
            refreshSubscriptions();
        }
    }

    /** What knows the fills the server reported for the session's orders (getFilled): the context. */
    public AppContext getFillTracker() { return this; }

    /** The quantity filled of the session's order of the id, as the server reported it; 0 for an order the session does not hold. */
    public int getFilled(long orderId) {
        Order order = getOrderManager().getOrder(orderId);
        return order == null ? 0 : order.getFilled();
    }

    /** The events of the session's orders, which their observers hear. */
    public OrderEvents getOrderEvents() { return getOrderManager().getOrderEvents(); }

    /** Where a restored order is listed on the session's pages (addOrder): the rows of the pages. */
    public TickerModel getOrderTable() { return tickerModel; }

    /** The session's orders as the order entry and the charts place them. */
    public synchronized trader.order.OrderManager getOrders() {
        if (orders == null) {
            orders = new trader.order.OrderManager(getOrderManager());
        }
        return orders;
    }

    /** The option model that prices the volatility orders and finds their hedge contracts. */
    public synchronized OptionModel getOptionModel() {
        if (optionModel == null) {
            optionModel = new OptionModel();
        }
        return optionModel;
    }

    /** What requests and keeps the security definitions of the session. */
    public synchronized SecDefProcessor getSecDefProcessor() {
        if (secDefProcessor == null) {
            secDefProcessor = new SecDefProcessor(this);
        }
        return secDefProcessor;
    }

    public SecDefProcessor getSecDefService() { return getSecDefProcessor(); }
    /** What looks contracts up by their id (lookup), as the basket loads read it. */
    public SecDefProcessor getSecDefs() { return getSecDefProcessor(); }

    /** The factory of the session's tabbed windows. */
    public synchronized TabbedWindowFactory getTabFactory() {
        if (tabFactory == null) {
            tabFactory = new TabbedWindowFactory(this);
        }
        return tabFactory;
    }

    /** The tabs of the session, which the tab factory opens and finds. */
    public TabbedWindowFactory getTabs() { return getTabFactory(); }
    public TabbedWindowFactory getTabManager() { return getTabFactory(); }

    /** What requests the market data records of symbols for the session. */
    public synchronized RecordProvider getRecordProvider() {
        if (recordProvider == null) {
            recordProvider = new RecordProvider(this);
        }
        return recordProvider;
    }

    /** The instruments of the session by contract id; created on first use. */
    public InstrumentStore getInstruments() {
        return instruments;
    }

    /** The column layouts of the session's tables by name, and the dialog that configures them; created on first use. */
    public synchronized ColumnConfigurator getColumnConfigurator() {
        if (columnConfigurator == null) {
            columnConfigurator = new ColumnConfigurator(this);
        }
        return columnConfigurator;
    }

    /** The configuration window of the client (getWindow) and the state of a configuration import; created on first use. */
    public synchronized ConfigUtil getConfigure() {
        if (configure == null) {
            configure = new ConfigUtil();
        }
        return configure;
    }

    /** The windows of the session (the main window, the tabs, the windows opened by name): the tab factory. */
    public TabbedWindowFactory getWindowManager() { return getTabFactory(); }

    /** The workspace the user works in now, or null before the workspaces are loaded. */
    public trader.workspace.Workspace getWorkspace() { return getSettings().getWorkspace(); }

    /** The configurations of the session (getEntries ...): the context. */
    public AppContext getConfiguration() { return this; }

    /** What requests the contract definitions and details of the session: the security definitions processor. */
    public static SecDefProcessor getContractService() { return getInstance().getSecDefProcessor(); }
    public SecDefProcessor getContractManager() { return getSecDefProcessor(); }

    /** The order actions of the session, as the blotter sends, cancels and removes its tickets. */
    public OrderService orders() { return getOrderService(); }

    /**
     * The settings of the user as the tables and hotkeys read them (the upgrade history, the
     * advanced mode, the restrictions and allocations of the session): the context.
     */
    public AppContext getUserSettings() { return this; }

    /** The GUI configuration of the user (attached order hotkeys ...); null while none was loaded. */
    public trader.configuration.gui.GuiConfig getGuiConfig() { return guiConfig; }

    /** The history of the upgrades done on the user's settings. */
    public belvalio.UpgradeHistory getUpgradeHistory() { return getSettings().getUpgradeHistory(); }

    /** Whether the user works in the advanced mode, with the extended column sets. */
    public boolean isAdvancedMode() { return isAdvancedUser(); }

    /** Whether the session may not act for the account: a restricted session may not act for any. */
    public boolean isRestricted(String account) { return isRestricted(); }

    public boolean useAllocations() { return usesAllocations(); }

    /**
     * The market data of the session: the instruments whose data is wanted and requested. Not
     * synchronized: SyncTask asks for it holding the settings lock, which processMessage's
     * listeners take while it holds this context's lock.
     */
    public MarketDataManager getMarketDataManager() {
        return marketData;
    }

    public MarketDataManager getDataManager() { return getMarketDataManager(); }
    public MarketDataManager getSubscriptions() { return getMarketDataManager(); }
    public MarketDataManager getMarketData() { return getMarketDataManager(); }

    /**
     * Brings the session's market data requests in line with its instruments (SyncTask runs it
     * under the shared lock): each instrument a user subscribed to is requested, and where
     * requests may be cancelled, those that no user holds any more are dropped.
     */
    static void syncState(AppContext app, boolean canCancel) {
        app.getMarketDataManager().refresh();
        app.getMarketDataManager().check(canCancel);
    }

    /** The market data side of the session (getSubscriptions): the context. */
    public AppContext getDataCenter() { return this; }

    /** The subscriptions changed: the market data of every instrument a user subscribed to is requested. */
    /** Brings the market data requests in line with the instruments' users, on the event thread (SyncTask). */
    public void flushSubscriptions() { post(new SyncTask(this, true)); }
    public void refreshSubscriptions() { flushSubscriptions(); }
    public void subscriptionsChanged() { flushSubscriptions(); }
    public void flushRequests() { flushSubscriptions(); }
    public void flush() { flushSubscriptions(); }
    public void updateSubscriptions() { flushSubscriptions(); }

    /** The deep book of the contract on the exchange was subscribed to, or is no more. */
    public void addDepthSubscription(int conid, String exchange) { getMarketDataManager().addDepthSubscription(conid, exchange); }
    public void removeDepthSubscription(int conid, String exchange) { getMarketDataManager().removeDepthSubscription(conid, exchange); }

    /** The service configuration of the session: the farm that serves each exchange, the active services. */
    public jconnection.Config getServiceConfig() { return serviceConfig; }

    /** Where the security definitions the main window asked for go: rows of the located page; created on first use. */
    public synchronized DefaultRequester getDefaultRequester() {
        if (defaultRequester == null) {
            defaultRequester = new DefaultRequester(this);
        }
        return defaultRequester;
    }

    public DefaultRequester getSecDefRequester() { return getDefaultRequester(); }

    /** The handler of the main window's orders: where their definitions go, and what cancels them. */
    public DefaultRequester getOrderHandler() { return getDefaultRequester(); }

    /** The window settings that new chart windows take (time period, bars); created on first use. */
    public synchronized cybezo.settings.ChartWindowConfig getChartDefaults() {
        if (chartDefaults == null) {
            chartDefaults = new cybezo.settings.ChartWindowConfig();
        }
        return chartDefaults;
    }

    /** The main frame of the client, as its tab pane, trading panel and layout are reached. */
    public MainFrameTab getDesktop() { return mainFrame; }

    /** The toolbar of the main window, which every frame shares, also before the main frame is up. */
    public ToolbarManager getToolbarManager() { return MainFrameTab.getSharedToolbarManager(); }
    public ToolbarManager getToolbarPanel() { return getToolbarManager(); }

    /** The orders of the session as the order book, the monitors and the order actions see them. */
    public OrderManager getOrderBook() { return getOrderManager(); }
    public OrderManager getOrderMonitor() { return getOrderManager(); }
    public OrderManager getOrderListeners() { return getOrderManager(); }

    /** The accounts, groups and allocation profiles of the session (getAccountManager), as allocations and account listeners use them. */
    public AccountManager getAllocationManager() { return getAccountManager(); }
    public AccountManager getAccountEvents() { return getAccountManager(); }

    /** The order pages of the session as the security definitions dialog finds them by locator. */
    public OrderDataList getOrderDataRegistry() { return orderList; }

    /** The first order page of the session (the main window's); null while there is none. */
    public OrderData getMainOrderData() { return orderList.isEmpty() ? null : orderList.get(0); }

    /** Where the instruments of contract definitions are found: the session's instruments. */
    public InstrumentStore getLocator() { return instruments; }
    public InstrumentStore getQuoteProvider() { return instruments; }

    /** What shows the user the text of message keys (show): the context. */
    public AppContext getMessages() { return this; }

    /** Shows the user the text of the message key, over the main window. */
    public void show(String key) { showMessage(key); }

    /** The host of the session's pages (getPageController): the context. */
    public AppContext getPageHost() { return this; }

    /** What adds and places the session's order pages, and makes the instruments of their rows; created on first use. */
    public synchronized jclient.page.PageController getPageController() {
        if (pageController == null) {
            pageController = new jclient.page.PageController(this);
        }
        return pageController;
    }

    /** The company ratios of the contracts, by contract id: the one cache of the client. */
    public feature.company.ratios.CompanyRatios getRatioCache() { return feature.company.ratios.CompanyRatios.getInstance(); }

    /** The computation of the market views (basis points of EFPs ...), one per session; created on first use. */
    public synchronized feature.market.ConfigureOnDoubleClick getMarketController() {
        if (marketController == null) {
            marketController = new feature.market.ConfigureOnDoubleClick();
        }
        return marketController;
    }

    /** What loads the contracts of a key (requestContract, requestContractFor): the context. */
    public AppContext getContractLoader() { return this; }

    /** Asks the server for the definitions of the contract of the key; the listener gets their instruments. */
    public String requestContract(jfix.ConidExchangePair key, jfix.InstrumentType type, trader.common.data.ContractDataListener listener) {
        return requestContractFor(key, null, jfix.ParserBase.newRequestId("ContractLoader"), listener);
    }

    /** As requestContract, under the requester's id. */
    public String requestContractFor(jfix.ConidExchangePair key, UpdateContext view, String requester, final trader.common.data.ContractDataListener listener) {
        return getSecDefProcessor().sendSecDefForPair(key, requester, new SelectionHandler() {
            public void handle(elrelin.SecurityDefinition defs, AppContext context, UpdateContext target) {
                elrelin.DefList contracts = defs.getContracts();
                Instrument2[] loaded = new Instrument2[contracts.size()];
                for (int i = 0; i < loaded.length; i++) {
                    loaded[i] = instruments.lookup((elrelin.Contract) contracts.get(i));
                }
                listener.onData(loaded);
            }
        });
    }

    /** The access level of the user (6 and up may resubmit the orders of the pending page). */
    public int getAccessLevel() { return accessLevel; }

    /** The version of the server the session is connected to; 0 while none announced it. */
    public int getServerVersion() { return serverVersion; }

    /** How many results a page of a chart data query holds. */
    public int getPageSize() { return pageSize; }

    /** How many five-second bar routers the session may run: no limit. */
    public int getRouterLimit() { return Integer.MAX_VALUE; }

    /** The instrument the session starts with ("FX" opens the FX trader); null where none was named. */
    public String getStartupInstrument() { return startupInstrument; }

    /** The display mode of the windows; a large mode ("...LARGE...") makes windows taller. */
    public String getDisplayMode() { return displayMode; }

    /** Whether the tables show the tips of the hotkeys over their rows. */
    public boolean showHotkeyTips() { return hotkeyTips; }

    /** The rows of the main window were made anew: the instruments of its pages are restored, and the quote feed tells of them. */
    public void onRowsCreated() { ecsRestored = true; getQuoteFeed().onInstruments(getInstruments().getAll()); }

    /** Whether the instruments of the main window's pages were restored. */
    public boolean areEcsRestored() { return ecsRestored; }

    /** The restore of the main window's pages ended: the windows show the rows. */
    public void onBatchFinished() { refresh(); }

    /** The in-house clearing firm of the session: the primary clearing of the clearing settings. */
    public String getClearingFirm() { return getClearingSettings().getPrimaryClearing(); }

    /** The clearing firms an order may clear with, separated by commas: the in-house one, then the away one. */
    public String getClearingFirms() {
        return getClearingSettings().getPrimaryClearing() + "," + getClearingSettings().getAlternateClearing();
    }

    /**
     * The clearing firm an order of the page on the exchange takes where none is given: the
     * in-house firm where master accounts take the default clearing, else none.
     */
    public String getDefaultClearingFor(OrderData page, String exchange) {
        return useDefaultClearing() ? getClearingFirm() : null;
    }

    /** The broker whose positions the session shows: the account the session works in. */
    public String getCurrentBroker() { return getAccountId(); }

    /** What tells whether the session may act for an account (isRestricted(String)): the context. */
    public AppContext getRestrictions() { return this; }

    /** What tells the accounts the user's views leave out (isExcluded): the context. */
    public AppContext getAccountFilter() { return this; }

    /** Whether the account is none of the accounts the user trades in, where those are known. */
    public boolean isExcluded(String account) {
        return !tradeAccounts.isEmpty() && findAccount(account) == null;
    }

    /** What shows account names (format): the context. */
    public AppContext getAccountFormatter() { return this; }

    /** The account as it is shown: its alias where one was set. */
    public String format(String account) { return getAccountSettings().applyAccountAliases(account); }

    /** The column collection of an execution window is registered with the session. */
    public synchronized void addColumnCollection(talrenex.ExecTableColumnCollection collection) {
        if (!columnCollections.contains(collection)) {
            columnCollections.add(collection);
        }
    }

    /** The columns of a registered collection changed: the windows lay out anew. */
    public void columnCollectionChanged(talrenex.ExecTableColumnCollection collection) {
        synchronized (this) {
            if (!columnCollections.contains(collection)) {
                return;
            }
        }
        refreshLayouts();
    }

    /** Sends the message of the written fields (such as the contract ids of chosen rows) to the server, while connected. */
    public void copy(jfix.MessageFieldWriter writer) {
        if (connection != null && connected) {
            connection.send(writer);
        }
    }

    /** The rows of the session's order pages (tickerModel), as the order handlers and the main window's book reach them. */
    public TickerModel getTickerModel() { return tickerModel; }
    public TickerModel getBook() { return tickerModel; }
    public TickerModel tableManager() { return tickerModel; }
    /** Where the rows of the session's pages are found by locator and key (findKey, getSession, findOrder, indexOf, getRow). */
    public TickerModel getDataService() { return tickerModel; }
    public TickerModel getOrderRepository() { return tickerModel; }
    public TickerModel getSessionManager() { return tickerModel; }
    public TickerModel getModels() { return tickerModel; }
    public TickerModel getOrderRegistry() { return tickerModel; }
    public TickerModel getTableManager() { return tickerModel; }

    /** The handlers that wait for the answers of the session's data queries, by query key. */
    public HandlerRegistry getQueryDispatcher() { return queryHandlers; }
    public HandlerRegistry getResponseRouter() { return queryHandlers; }
    public HandlerRegistry getDataRegistry() { return queryHandlers; }
    public HandlerRegistry getRefreshRegistry() { return queryHandlers; }

    /** The origins orders may be given, as the order defaults offer them. */
    public OriginManager getOriginManager() { return new OriginManager(this); }

    /** What offers the times in force an order may take (fillCombo): the context. */
    public AppContext getTimeInForceProvider() { return this; }

    /**
     * Fills the combo again with the texts of the times in force an order may take, the form the
     * order presets keep and their page reads back.
     */
    public void fillCombo(javax.swing.JComboBox combo) {
        combo.removeAllItems();
        for (int i = 0; i < jfix.FixTimeInForce.values.length; i++) {
            combo.addItem(jfix.FixTimeInForce.values[i].getText());
        }
    }

    /** The open basket and index traders of the session; created on first use. */
    public synchronized BasketServer getBasketServer() {
        if (basketServer == null) {
            basketServer = new BasketServer();
        }
        return basketServer;
    }

    /** The listeners of the market data updates of the session's instruments, by subscription key. */
    public UpdateRegistry getUpdateRegistry() { return updateRegistry; }

    /** The requests queued for the server connection to send, in order. */
    public List getRequestQueue() { return requestQueue; }

    /** What runs when the session ends (reset), in the order it was added. */
    public List getSessionListeners() { return sessionListeners; }

    /** The controller of the session's views (getInstrumentTracker): the context. */
    public AppContext getController() { return this; }

    /** What shows the rows of a contract again once its data changed: the rows of the pages. */
    public TickerModel getInstrumentTracker() { return tickerModel; }

    /** What follows the start of the client (complete): the context. */
    public AppContext getStartupMonitor() { return this; }

    /** The restore of the main window completed: the client runs, where it did not yet. */
    public void complete() { startup(); }

    /** The profile of the user (getSettings): the context. */
    public AppContext getProfile() { return this; }

    /** The page and row the account of orders is chosen on, and that account: the page manager. */
    public PageManager getAccountHandler() { return getPageManager(); }

    /** The views of the session's rows and accounts (getSelectionModel, getDetails): the context. */
    public AppContext getUi() { return this; }

    /** The rows of the session's pages, as a resolved contract is put into its row. */
    public TickerModel getSelectionModel() { return tickerModel; }

    /** The account views' controls (the account shown), as the selected account is shown. */
    public trader.account.ControlFlags getDetails() { return getControlFlags(); }

    /** What adds the restored pages to the session and fills their rows; created on first use. */
    public synchronized PageManager getPageManager() {
        if (pageManager == null) {
            pageManager = new PageManager(this);
        }
        return pageManager;
    }

    /** What shows the popup menus of the rows of the session's tables; created on first use. */
    public synchronized PopupMenuController getPopupMenuController() {
        if (popupMenuController == null) {
            popupMenuController = new PopupMenuController(this);
        }
        return popupMenuController;
    }

    /** The market cap settings the server sent (getCapTypes, getCapExchanges): the context. */
    public AppContext getCapSettings() { return this; }

    /** The market cap types the server sent in the reference data; none where it sent none. */
    public List getCapTypes() {
        List types = (List) referenceData.get(CAP_TYPES);
        return types == null ? Collections.EMPTY_LIST : types;
    }

    /** The exchanges that need a market cap, lists by key, as the server sent them; none where it sent none. */
    public Map getCapExchanges() {
        Map exchanges = (Map) referenceData.get(CAP_EXCHANGES);
        return exchanges == null ? Collections.EMPTY_MAP : exchanges;
    }

    /** The product rules the server sent (getSupportedAttributes): the context. */
    public AppContext getProductRules() { return this; }

    /**
     * The labels of the order attributes that the server's product rules allow on the exchange for
     * the type, from the reference data (lists by "exchange,type code"); none where it sent none.
     */
    public java.util.Collection getSupportedAttributes(String exchange, jfix.InstrumentType type) {
        Map rules = (Map) referenceData.get(PRODUCT_RULES);
        Object attributes = rules == null || type == null ? null : rules.get(exchange + "," + type.fixCode());
        return attributes == null ? Collections.EMPTY_LIST : (java.util.Collection) attributes;
    }

    private jfix.ExchangeMap exchangeMap;
    private Object exchangeList;

    /** The exchanges the server listed in the reference data, with their features; empty before it sent them. */
    public synchronized jfix.ExchangeMap getExchanges() {
        Object list = referenceData.get(EXCHANGES);
        if (exchangeMap == null || list != exchangeList) {
            exchangeList = list;
            exchangeMap = new jfix.ExchangeMap((String) list);
        }
        return exchangeMap;
    }

    /** What a confirmation prompt offers to pick from: the names of the listed exchanges. */
    public Object getPromptOptions() { return getExchanges().names(); }

    /** What the exchange list tells of the market a product of the type trades on; null for a market it does not list. */
    public jfix.ExchangeEntry getMarketInfo(jfix.InstrumentType type, String marketCode) {
        return getExchanges().find(marketCode);
    }

    /** The data of the account the account window shows (getSummary, getBaseCurrencyPosition): the context. */
    public AppContext getAccountData() { return this; }

    /** The summary of the account the account window shows; null before one came. */
    public trader.account.AccountSummary getSummary() { return getControlFlags().getSummary(); }

    /** The position in the base currency of the account shown; null before a summary came. */
    public jalrotor.CurrencyPosition getBaseCurrencyPosition() {
        trader.account.AccountSummary summary = getSummary();
        return summary == null ? null : summary.getBaseCurrency();
    }

    /** Releases the market data records that no user holds any more. */
    public void releaseRecords() {
        getMarketDataManager().check(true);
        getMarketDataManager().cleanUp();
    }

    /** The product types the security definitions of the session are assigned by, as the server granted them. */
    public String getIbTypeMode() {
        jfix.FeatureFlags flags = getFeatureFlags();
        return flags == null ? null : flags.getIbTypes();
    }

    /** The services the server announced for the session. */
    public ServiceRegistry getServiceRegistry() { return serviceRegistry; }

    /** What tells whether the session is licensed: the service registry, which looks for the licence service. */
    public ServiceRegistry getLicenseManager() { return serviceRegistry; }

    /** The factories of the session's windows (getAlertFrameFactory): the context. */
    public AppContext getFactories() { return this; }

    /** The factory of the session's alert windows, which keeps the alerts. */
    public trader.alert.AlertFrameFactory getAlertFrameFactory() { return getWindows().getAlertFrames(); }

    /** The page whose symbols the watch list shows: the main order page. */
    public OrderData getOrderData() { return getMainOrderData(); }

    /** The symbols of the session's instruments, as the contract specs tell a known root symbol. */
    public java.util.Set getSymbolCache() {
        java.util.Set symbols = new java.util.HashSet();
        for (Iterator it = instruments.getAll().iterator(); it.hasNext();) {
            symbols.add(((Instrument2) it.next()).getSymbol());
        }
        return symbols;
    }

    /** The header of a window: the title in bold. */
    public javax.swing.JComponent createHeader(String title) {
        return createHeaderPanel(new TitledHeader("", title, ""));
    }

    /** The header of a dialog as its top panel: the header over a separator. */
    public javax.swing.JComponent createHeaderPanel(TitledHeader header) {
        javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.BorderLayout());
        panel.add(header, java.awt.BorderLayout.CENTER);
        panel.add(new javax.swing.JSeparator(), java.awt.BorderLayout.SOUTH);
        return panel;
    }

    /** A new status bar for the bottom of a window. */
    public StatusArea createStatusBar() { return new StatusArea(); }

    /** What tells the user that a price alarm went off (alert): the context. */
    public AppContext getAlarmNotifier() { return this; }

    /** A price alarm went off: the user hears it. */
    public void alert() { java.awt.Toolkit.getDefaultToolkit().beep(); }

    /** What places the orders that go out at once, without a ticket (launch): the context. */
    public AppContext getOrderLauncher() { return this; }

    /** Places the order the creator makes for the instrument, with no page. */
    public Order launch(Instrument2 instrument, OrderCreator creator) { return getOrderService().submit(instrument, creator, null); }

    /** The API ports of outside programs by their flags (getController): the context. */
    public AppContext getPortRegistry() { return this; }

    /** The controller of the API port the flags name; null, since this client serves no API port. */
    public jextend.PortController getController(int flags) { return null; }

    /** The market data connections of the session, which send the subscriptions to the farms; created on first use. */
    public synchronized rallero.MdConnectionManager getSubscriptionService() {
        if (marketDataConnections == null) {
            marketDataConnections = new rallero.MdConnectionManager(jconnection.service.ServiceType.MARKET_DATA);
            marketDataConnections.setSession(this);
            marketDataConnections.setListener(new jconnection.service.ServiceListener() {
                public void onAdded(jconnection.service.ConnectionKey key) {
                    AdjustmentSettings.log("Market data farm " + key + " signed in");
                }

                public void onRemoved(jconnection.service.ConnectionKey key) {
                }

                public void onEvent(jconnection.service.ConnectionKey key, ConnectionEvent event) {
                    AdjustmentSettings.log("Market data farm " + key + ": " + event);
                }

                /** A farm lost: its requests are forgotten, so that the next refresh asks for them again. */
                public void onConnectionChanged(jconnection.service.ConnectionKey key, jconnection.service.ServiceType type,
                        boolean inTws, ConnectionEvent event, rallero.AllServiceStatus status) {
                    if (!inTws) {
                        getMarketDataManager().disconnect();
                    }
                }
            });
        }
        return marketDataConnections;
    }

    /** The broker's site as the links of the client reach it (the pages of contract details and news): the context. */
    public AppContext getSiteConfig() { return this; }

    /** The address that the details page of a contract is added to: the account portal's page Details; null where none is configured. */
    public String getDetailsUrl() { return detailsUrl != null ? detailsUrl : trader.common.url.UrlDispatcher.getInstance().getPortalUrl("Details"); }
    public String getSiteName() { return siteName; }
    public String getFxNewsUrl() { return fxNewsUrl; }
    public String getOirNewsUrl() { return oirNewsUrl; }

    /** The scanner's switches of the session (isPopupShown): the context. */
    public AppContext getScannerFlags() { return this; }

    /** Whether the scanner's introduction was shown in the session; it shows once. */
    public boolean isPopupShown() { return scannerPopupShown; }
    public void setPopupShown(boolean shown) { scannerPopupShown = shown; }

    /** A trading window closed: the market data records it held are released. */
    public void onWindowClosed() { releaseRecords(); }

    /** The watch list and monitor of the session: the rows of its pages, which contracts are added to. */
    /** The session's market depth windows, which the market depth hotkey opens. */
    public lannovio.DepthWindows getWatchList() { return depthWindows; }
    /** The book (click) trader windows of the session, their window creator registered on first use. */
    public synchronized norveza.ClickTraderWindowController getClickTraderWindows() {
        if (clickTraderWindows == null) {
            clickTraderWindows = new norveza.ClickTraderWindowController(this);
            clickTraderWindows.registerWindow();
        }
        return clickTraderWindows;
    }
    private norveza.ClickTraderWindowController clickTraderWindows;
    private final lannovio.DepthWindows depthWindows = new lannovio.DepthWindows();
    public TickerModel getMonitor() { return tickerModel; }

    /** The page the user worked in last (see pageTracker), else the main page; null while there is none. */
    public OrderData getCurrentPage() {
        String key = pageTracker.getActivePage();
        for (int i = 0; key != null && i < orderList.size(); i++) {
            if (key.equals(orderList.get(i).pageKey())) {
                return orderList.get(i);
            }
        }
        return getMainOrderData();
    }

    /** The page whose rows the portfolio adds tickers to and takes the account group from: the current page. */
    public OrderData getCurrentRow() { return getCurrentPage(); }

    /** Which tab the user works in (getActiveTabKey): the context. */
    public AppContext getTabState() { return this; }

    /** The page of the tab the user works in: the current page, by which its tab is found. */
    public OrderData getActiveTabKey() { return getCurrentPage(); }

    /** Where the layouts of the windows are kept by window name (getWindowLayout): the context. */
    public AppContext getLayoutStore() { return this; }

    /** The layout of the window with the name, as the user's settings keep it; null where they keep none. */
    public belvalio.WindowConfiguration getWindowLayout(String name) { return getWindowsSettings().get(name); }

    /** The page that configuration imports go to: the current page. */
    public OrderData getActivePage() { return getCurrentPage(); }

    /** The active contract of the session, which the linked windows share (setContract): the context. */
    public AppContext getActive() { return this; }
    public AppContext getContractSelector() { return this; }

    /** Makes the contract the one the linked windows show; null clears it. */
    public void setContract(Instrument2 contract) { feature.group.GroupManager.getInstance().select(this, contract); }
    public void select(Instrument2 contract) { setContract(contract); }
    public void selectContract(Instrument2 contract) { setContract(contract); }
    public void clearContract() { setContract(null); }

    /** Whether the windows of the session are being restored in a batch, so that editors wait for its end. */
    public synchronized boolean isBatchMode() { return tabFactory != null && tabFactory.isRestoring(); }

    /** What restores the contracts of the pages saved with the layout (restore): the context. */
    public AppContext getKeyState() { return this; }

    /**
     * Asks the server for the definitions of the saved contract keys; their instruments go to the
     * listener in one batch. Without keys or a connection the batch is empty at once.
     */
    public void restore(jfix.ExchangePairList keys, final elrelin.batch.BatchListener listener) {
        if (keys == null || keys.isEmpty() || connection == null) {
            listener.processBatch(new Instrument2[0]);
            return;
        }
        requestSecDefs(keys, new SelectionHandler() {
            public void handle(elrelin.SecurityDefinition defs, AppContext context, UpdateContext view) {
                elrelin.DefList contracts = defs.getContracts();
                Instrument2[] batch = new Instrument2[contracts.size()];
                for (int i = 0; i < batch.length; i++) {
                    batch[i] = instruments.lookup((elrelin.Contract) contracts.get(i));
                }
                listener.processBatch(batch);
            }
        });
    }

    /** Which of the session's order pages is selected (select, getSelected): the context. */
    public AppContext getNotifier() { return this; }

    /** Selects the order page at the index among the session's pages; -1 selects none. */
    public synchronized void select(int index) { selectedPage = index; }

    /** The selected order page; null where none is. */
    public synchronized OrderData getSelected() {
        return selectedPage >= 0 && selectedPage < orderList.size() ? orderList.get(selectedPage) : null;
    }

    /** Whether an order for the symbol on the market may be sent from the tab: the session may submit orders. */
    public static boolean canTrade(String market, String symbol, trader.tab.TabFrame tab) {
        return hasInstance() && getInstance().canSubmit();
    }

    /** The exchange an order ticket of the page starts with: the market chosen, else the exchange chosen last. */
    public String getExchange(Session page, String market) {
        return market != null && market.length() > 0 ? market : getLastExchange();
    }

    /** What sends the security definition requests of the quote panels (send): the context. */
    public AppContext getRequester() { return this; }

    /** Sends the security definition request; the handler gets the answer. */
    public String send(jfix.FundUpdateRequest request, SelectionHandler handler) { return sendRequest(request, handler); }

    /** The contracts of the session by contract id: the session's instruments. */
    public InstrumentStore getContracts() { return instruments; }
    public InstrumentStore getContractCache() { return instruments; }
    public InstrumentStore getLookup() { return instruments; }

    /** The contracts of the charts were updated: the windows show them. */
    public void notifyContractsChanged() { refresh(); }

    /** The version of the server, as the menus that need a newer server check it. */
    public int getVersion() { return getServerVersion(); }

    /** The source of the session's change events: the context. */
    public AppContext getEventSource() { return this; }

    /** The window that updates of the session go to: the frame active now. */
    public UpdateContext getUpdateContext() { return getCurrentFrame(); }

    /** Gives the focus back to the window of the client that is active, else the main window. */
    public void restoreFocus() {
        Window window = getActiveWindow();
        if (window != null) {
            window.requestFocus();
        }
    }

    /** Loads the user's settings anew from the settings file of the session; the windows show them. */
    public void reload() {
        synchronized (this) {
            settings = null;
            settingsManager = null;
            clearingSettings = null;
            featureManager = null;
        }
        getSettings();
        refresh();
    }

    /** The full name of the user, as the welcome text greets them: the name they logged in with. */
    public String getFullName() { return getUserName(); }

    /** What looks up the definitions of contracts by id or by request (request): the context. */
    public AppContext getContractLookup() { return this; }
    public AppContext getReportManager() { return this; }
    public AppContext getRequestManager() { return this; }

    /** Sends the security definition request; the handler gets the server's answer. */
    public String request(jfix.FundUpdateRequest request, SelectionHandler handler) { return sendRequest(request, handler); }

    /** Keeps the listener among those that wait for the expand updates of the contract, until it is unregistered. */
    public synchronized void register(brabeto.ExpandListener listener, int conid) {
        Integer key = Integer.valueOf(conid);
        List listeners = (List) expandListeners.get(key);
        if (listeners == null) {
            listeners = new ArrayList();
            expandListeners.put(key, listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The listener waits for no contract's expand updates any more. */
    public synchronized void unregister(brabeto.ExpandListener listener) {
        for (Iterator it = expandListeners.values().iterator(); it.hasNext();) {
            List listeners = (List) it.next();
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                it.remove();
            }
        }
    }

    /** Asks the server for the definition of the contract id on the exchange; the handler gets it. */
    public String request(int conid, String exchange, String requestId, SelectionHandler handler) {
        return getSecDefProcessor().requestSecDefForConid(conid, exchange, requestId, handler);
    }

    /** The prices of the session's instruments by price type. */
    public Prices getPrices() { return prices; }

    /** The market models of the session's orders (model price and value of a delta-neutral order). */
    public MarketModels getMarketModels() { return marketModels; }

    /** What asks for the details of a contract (request(Instrument2, ContractHandler)): the context. */
    public AppContext getContractDetails() { return this; }

    /** Asks the server for the definition of the instrument's contract again; the handler gets the session's instrument of it. */
    public String request(Instrument2 instrument, final trader.common.data.ContractHandler handler) {
        return request(instrument.getConid(), instrument.getExchange(), jfix.ParserBase.newRequestId("ContractDetails"), new SelectionHandler() {
            public void handle(elrelin.SecurityDefinition defs, AppContext context, UpdateContext target) {
                elrelin.DefList contracts = defs.getContracts();
                if (contracts.size() > 0) {
                    handler.onContract(instruments.lookup((elrelin.Contract) contracts.get(0)));
                }
            }
        });
    }

    /** Asks the server for the definition of the contract of the pair; the handler gets it. */
    public String request(jfix.ConidExchangePair pair, String requestId, SelectionHandler handler) {
        return getSecDefProcessor().sendSecDefForPair(pair, requestId, handler);
    }

    /** A chart panel of the session opened. */
    public synchronized void addPanel(javax.swing.JPanel panel) {
        chartPanels.add(panel);
    }

    /** A chart panel of the session closed. */
    public synchronized void removePanel(javax.swing.JPanel panel) {
        chartPanels.remove(panel);
    }

    /**
     * The market rules of the session's contracts, by contract id or rule id; created on first use.
     * Its own lock: the instrument store asks for it while holding its lock, and the message thread
     * holds the context's lock while it asks the store.
     */
    public MarketRulesRegistry getMarketRulesRegistry() {
        synchronized (marketRulesLock) {
            if (marketRules == null) {
                marketRules = new MarketRulesRegistry(instruments);
            }
            return marketRules;
        }
    }

    public MarketRulesRegistry getRulesRegistry() { return getMarketRulesRegistry(); }
    public MarketRulesRegistry getMarketRuleStore() { return getMarketRulesRegistry(); }
    public MarketRulesRegistry getMarketRulesManager() { return getMarketRulesRegistry(); }
    public MarketRulesRegistry getMarketRules() { return getMarketRulesRegistry(); }

    /** The trading summaries of the session's accounts, by account; created on first use. */
    public synchronized talrenex.AccountSummaryRegistry getTradingSummaries() {
        if (tradingSummaries == null) {
            tradingSummaries = new talrenex.AccountSummaryRegistry();
        }
        return tradingSummaries;
    }

    /** What the market rules read the session's permissions from when they list the order types: the context. */
    public AppContext getRulesContext() { return this; }

    /** The views of the session (getLayoutRegistry): the context. */
    public AppContext getViews() { return this; }

    /** Where the layouts of the account window's tables are kept by name: the column configuration. */
    public ColumnConfigurator getLayoutRegistry() { return getColumnConfigurator(); }

    /** The window that updates go to where a window names none: the frame active now. */
    public UpdateContext getDefaultUpdateContext() { return getCurrentFrame(); }

    /** What finds the frame that shows a page (findFrame): the context. */
    public AppContext getFrameRegistry() { return this; }

    /** The tab frame that shows the page; null where none does. */
    public trader.tab.TabFrame findFrame(Session page) { return getTabFactory().findTab(page); }

    /** The selection the session's tables share (getSelectionModel): the rows of the pages. */
    public TickerModel getSelectionSupport() { return tickerModel; }

    /** The names of the sessions the client runs: this session's name, once it has one. */
    public List getSessions() {
        return sessionName == null ? Collections.EMPTY_LIST : Collections.singletonList(sessionName);
    }

    /** The switches of the status column (isStatusEnabled), the column layouts (useAlternateColumns) and the server (hasUnderlyingDetails): the context. */
    public AppContext getStatusConfig() { return this; }
    public AppContext getLayoutSettings() { return this; }
    public AppContext getServerFeatures() { return this; }

    /** Whether the status column shows the status of orders. */
    public boolean isStatusEnabled() { return statusEnabled; }

    /** Whether the detail layouts use the alternate columns. */
    public boolean useAlternateColumns() { return alternateColumns; }

    /** Whether the server answers requests for the final underlying of a company's contracts. */
    public boolean hasUnderlyingDetails() { return underlyingDetails; }

    /** What makes the session's instruments from contract definitions: the session's instruments. */
    public InstrumentStore getInstrumentFactory() { return getInstruments(); }
    public InstrumentStore getInstrumentRegistry() { return getInstruments(); }
    public InstrumentStore getInstrumentCache() { return getInstruments(); }

    /** The order actions of the session (create, transmit, cancel, register); created on first use. */
    public synchronized OrderService getOrderService() {
        if (orderService == null) {
            orderService = new OrderService(this);
        }
        return orderService;
    }

    /** The session's windows as hotkeys reach them (runner, alert windows); created on first use. */
    public synchronized SessionWindows getWindows() {
        if (windows == null) {
            windows = new SessionWindows(this);
        }
        return windows;
    }

    /** The shared services of the session (the option registry); created on first use. */
    public synchronized Services getServices() {
        if (services == null) {
            services = new Services();
        }
        return services;
    }

    /** Where tables and windows register to receive the messages sent to every target. */
    public feature.messages.MessageRouter getEventBus() { return feature.messages.MessageRouter.INSTANCE; }

    /** What finds the session's orders by key: the session's orders. */
    public OrderManager getOrderLookup() { return getOrderManager(); }

    /** The positions and trades of the session as the execution windows show them; created on first use. */
    public synchronized RefreshOwner getRefreshOwner() {
        if (refreshOwner == null) {
            refreshOwner = new RefreshOwner();
        }
        return refreshOwner;
    }

    /** The executions of the session's accounts. */
    public AccountContext getAccountContext() { return AccountContext.getInstance(); }
    public AccountContext getExecutions() { return getAccountContext(); }

    /** Set while the presets are being made: their change notices then find no set yet. */
    private boolean makingOrderDefaults;

    /** The order defaults of the session, by instrument type and symbol; on first use those of the settings file, else the presets (null while they are being made). */
    public synchronized OrderDefaultSet getOrderDefaultSet() {
        if (orderDefaultSet == null && !makingOrderDefaults) {
            makingOrderDefaults = true;
            try {
                orderDefaultSet = OrderDefaultSet.restore(new LogonMessage(logonResponse));
            } finally {
                makingOrderDefaults = false;
            }
        }
        return orderDefaultSet;
    }

    public OrderDefaultSet getOrderDefaults() { return getOrderDefaultSet(); }
    public OrderDefaultSet orderDefaults() { return getOrderDefaultSet(); }

    /** The blotter part of the user's settings. */
    public belvalio.BlotterSettings blotterSettings() { return getSettings().getBlotterSettings(); }

    /** The routing parts of the user's settings (getSmart): the context. */
    public AppContext routingSettings() { return this; }

    /** The smart routing settings of the user. */
    public belvalio.SmartRoutingSettings getSmart() { return getSettings().getSmartRoutingSettings(); }

    /** The chart settings of the user (getChartSettings, getDefaultWindowConfig): the context. */
    public AppContext getSettingsMgr() { return this; }
    public AppContext getChartSettings() { return this; }

    /** The window settings that new chart windows take: the chart defaults. */
    public cybezo.settings.ChartWindowConfig getDefaultWindowConfig() { return getChartDefaults(); }

    /** How the prices of the instrument are shown: the price format of its order defaults, else the plain one. */
    public belvalio.IPriceFormatter getPriceFormatter(Instrument2 instrument) {
        belvalio.OrderDefault defaults = getOrderDefaultSet().findDefault(instrument);
        return defaults == null ? belvalio.IPriceFormatter.DEFAULT : defaults.getPriceTextFormatRule();
    }

    /** How the prices of the instrument type and symbol are shown, as getPriceFormatter. */
    public belvalio.IPriceFormatter getTypePriceFormatter(jfix.InstrumentType type, String symbol) {
        belvalio.OrderDefault defaults = getOrderDefaultSet().findDefaultFor(type, symbol);
        return defaults == null ? belvalio.IPriceFormatter.DEFAULT : defaults.getPriceTextFormatRule();
    }

    /** What places, transmits and routes the orders of the combos and hotkeys: the session's orders. */
    public trader.order.OrderManager getOrderRouter() { return getOrders(); }

    /** What tells the option contracts of orders that ask for a delta hedge; created on first use. */
    public synchronized HedgeContext getHedgeContext() {
        if (hedgeContext == null) {
            hedgeContext = new HedgeContext();
        }
        return hedgeContext;
    }

    /** The combos of the session, by combo key; created on first use. */
    public synchronized ComboRegistry getComboRegistry() {
        if (comboRegistry == null) {
            comboRegistry = new ComboRegistry();
        }
        return comboRegistry;
    }

    /** The OATS reports of the session; created on first use. */
    public synchronized OatsManager getOatsManager() {
        if (oatsManager == null) {
            oatsManager = new OatsManager(this);
        }
        return oatsManager;
    }

    /** The session's Fed Funds rate, which the SLB rebate rates are shown against; created on first use. */
    public synchronized FedFundsRateProvider getFedFundsRateProvider() {
        if (fedFundsRateProvider == null) {
            fedFundsRateProvider = new FedFundsRateProvider();
        }
        return fedFundsRateProvider;
    }

    /** The factory of the session's execution windows; created on first use. */
    public synchronized ExecutionWindowFactory getExecutionWindowFactory() {
        if (executionWindowFactory == null) {
            executionWindowFactory = new ExecutionWindowFactory(this);
        }
        return executionWindowFactory;
    }

    /** What hands the session's executions to the trade tables of the blotter; created on first use. */
    public synchronized ExecReportManager getExecReportManager() {
        if (execReportManager == null) {
            execReportManager = new ExecReportManager(getAccountContext());
        }
        return execReportManager;
    }

    /** The factory of the session's account window; created on first use. */
    public synchronized jalrotor.AccountWindowFactory getAccountWindowFactory() {
        if (accountWindowFactory == null) {
            accountWindowFactory = new jalrotor.AccountWindowFactory();
        }
        return accountWindowFactory;
    }

    /** The settings of the session's alert window (menu and tool bars, repeats, hotkeys); created on first use. */
    public synchronized trader.alert.config.AlertsConfig getAlertsConfig() {
        if (alertsConfig == null) {
            alertsConfig = new trader.alert.config.AlertsConfig();
        }
        return alertsConfig;
    }

    /** The settings of the session's stock lending and borrowing (SLB) tab; created on first use. */
    public synchronized feature.slb.SlbConfig getSlbConfig() {
        if (slbConfig == null) {
            slbConfig = new feature.slb.SlbConfig();
        }
        return slbConfig;
    }

    /**
     * Sends the security definition request; the handler gets the server's answer.
     *
     * @return the id of the request, or null where it could not be sent
     */
    public String sendRequest(jfix.FundUpdateRequest request, SelectionHandler handler) {
        return getSecDefProcessor().request(request, handler);
    }

    /**
     * Asks the server for the definitions of the contracts of the pairs; the handler gets them.
     *
     * @return the id of the request
     */
    public String requestSecDefs(jfix.ExchangePairList pairs, SelectionHandler handler) {
        return getSecDefProcessor().sendSecDefBatch(pairs, jfix.ParserBase.newRequestId("RelatedContracts"), handler);
    }

    /**
     * Asks the server for the definition of the contract the attributes describe; the order that
     * waits for it is placed once the answer came.
     *
     * @return the id of the request, or null where it could not be sent
     */
    public String submit(ContractAttributes attributes, OrderActionHandler response) {
        jfix.FundUpdateRequest query = new jfix.FundUpdateRequest();
        query.setSymbol(attributes.getSymbol());
        query.setInstrumentType(attributes.getInstrumentType());
        query.setExchange(attributes.getExchange());
        query.setExpiry(attributes.getExpiry());
        query.setStrike(attributes.getStrike());
        query.setRight(attributes.getRight());
        query.setCustomer(attributes.getCustomer());
        query.setTrader(attributes.getTrader());
        return sendRequest(query, response);
    }

    /**
     * Asks the server for the definitions of the symbol and type that a menu item chose; the
     * requester gets them for the destination.
     *
     * @param category the menu the item belongs to
     * @return the id of the request, or null where it could not be sent
     */
    public String submit(Locator destination, MenuRequest request, elrelin.SecDefRequester requester, String category) {
        jfix.FundUpdateRequest query = new jfix.FundUpdateRequest();
        query.setSymbol(request.getCode());
        query.setInstrumentType(request.getSecType());
        ContractAttributes action = new ContractAttributes();
        action.setSymbol(request.getCode());
        return sendRequest(query, new OrderActionHandler(action, destination, false, requester));
    }

    public String submitRequest(Locator destination, MenuRequest request, elrelin.SecDefRequester requester) {
        return submit(destination, request, requester, null);
    }

    /** The selection of the session, which follows the table or page the user worked in last; created on first use. */
    public synchronized SelectionManager getSelectionManager() {
        if (selectionManager == null) {
            selectionManager = new SelectionManager();
        }
        return selectionManager;
    }

    /** Which page of the session's tables is the active one. */
    public trader.tab.PageTracker pageTracker() { return pageTracker; }

    /** The frame of the client that is active, else the tab frame that was activated last. */
    public UpdateContext getCurrentFrame() {
        java.awt.Frame frame = getActiveFrame();
        return frame instanceof UpdateContext ? (UpdateContext) frame : mainFrame;
    }

    /** The contract lookup of the session (getLookupMenu): the context. */
    public AppContext getLookupManager() { return this; }

    /** The popup menu that looks up the contracts of a typed symbol, one per session; created on first use. */
    public synchronized MenuHost getLookupMenu() {
        if (lookupMenu == null) {
            lookupMenu = new MenuHost((java.awt.Component) null, jclient.selectmenu.ContractMenuFlavour.DEFAULT);
        }
        return lookupMenu;
    }

    /**
     * Takes a step of the registration of the session's security definition for the destination:
     * the registration moves on to its next state on the event thread, after the events queued.
     */
    public void register(Locator destination, Session session, final elrelin.SecDefRegistration registration) {
        post(new Runnable() {
            public void run() {
                registration.register();
            }
        });
    }

    /** The index meter window of the session and the indexes it shows; created on first use. */
    public synchronized torbenex.IndexMeterManager getIndexMeterManager() {
        if (indexMeterManager == null) {
            indexMeterManager = new torbenex.IndexMeterManager(this);
        }
        return indexMeterManager;
    }

    /** The price alarms of the session and the triggers that blink on them; created on first use. */
    public synchronized AlarmManager getAlarms() {
        if (alarms == null) {
            alarms = new AlarmManager();
        }
        return alarms;
    }

    /** The five-second bar routers of the session, per instrument; created on first use. */
    public synchronized RouterRegistry getRouterRegistry() {
        if (routerRegistry == null) {
            routerRegistry = new RouterRegistry();
        }
        return routerRegistry;
    }

    /** The routers the bar queries subscribe to: the same per-instrument registry. */
    public RouterRegistry getBarRouterRegistry() { return getRouterRegistry(); }

    /** A security definition was answered and handled: the windows show what it changed. */
    public void onSecDefReceived() { refresh(); }

    /** The order pages of the session. */
    public OrderDataList getOrderDataList() { return orderList; }
    /** The session's order-data models (BlotterPanel adds its table model): the page list. */
    public OrderDataList getModelManager() { return orderList; }

    /** The diagnostic switches of the session, which settings loaded from no file take on. */
    public Diagnostics getDiagnostics() { return diagnostics; }

    /** Makes the named colour palette the current one; an unknown name gives the classic palette. */
    public static void setColorPalette(String paletteName) {
        Theme.setPalette(paletteName);
    }

    /** The country of the user's locale, used where the accounts of the user are not known. */
    public String getDefaultCountry() {
        return java.util.Locale.getDefault().getCountry();
    }

    public IbTypeList getIbTypes() { return ibTypes; }
    public void setIbTypes(IbTypeList types) { ibTypes = types; }

    /**
     * The directory of the user's settings, ending in a separator: the settings files join their
     * names to it.
     */
    public String getSettingsDir() {
        return settingsDir.endsWith(File.separator) ? settingsDir : settingsDir + File.separator;
    }

    public String getSettingsDirectory() { return settingsDir; }
    public void setSettingsDir(String dir) { settingsDir = dir; }

    /** The directory of the user's settings files: the settings directory. */
    public String getUserDir() { return settingsDir; }

    private String file(String name) {
        return new File(settingsDir, name).getPath();
    }

    public String getAlarmsFile() { return file(ALARMS_FILE); }
    public String getLayoutFile() { return file(LAYOUT_FILE); }
    public String getClearingRulesFile() { return file(CLEARING_RULES_FILE); }
    public String getSortMapFile() { return file(SORT_MAP_FILE); }
    /** The directory uploads are read from, ending in a separator so that a file name follows. */
    public String getUploadDir() { return file(UPLOAD_DIR) + File.separator; }
    /** The directory of the chart templates, made when it is not there yet; it ends with a separator, as the template dialogs put a file name after it. */
    public String getTemplateDir() {
        File dir = new File(file(TEMPLATE_DIR));
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
    public String getTemplateDirectory() { return getTemplateDir(); }

    /** The directory of the daily audit trail files. */
    public String auditDirectory() { return file(AUDIT_DIR); }

    // ---- windows

    /** The tab frame that was activated last: the main frame, over which the client's dialogs open. */
    public static MainFrameTab getMainFrame() { return mainFrame; }

    /** The main window of the session, which the tab factory creates on first use. */
    public static TableView getMainWindow() { return getInstance().getTabFactory().getMainWindow(); }
    public TradingMenu getTradingMenu() { return getMainWindow(); }
    public TableView getTableView() { return getMainWindow(); }
    public TableView getMainView() { return getMainWindow(); }
    public TableView mainWindow() { return getMainWindow(); }

    /** The pages of the main window that the shared page actions act on. */
    public jclient.page.ActionDispatcher getActionDispatcher() { return getMainWindow().getActionDispatcher(); }
    public jclient.page.ActionDispatcher getActionContext() { return getActionDispatcher(); }

    /** The component that the client's dialogs and progress windows open over: the main window. */
    public java.awt.Component getComponent() { return mainFrame; }
    public boolean hasMainFrame() { return mainFrame != null; }
    public MainFrameTab getFrame() { return mainFrame; }
    public static void setMainFrame(MainFrameTab frame) { mainFrame = frame; }

    /** The focused window of the client, else the main window. */
    public static Window getActiveWindow() {
        Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        return w != null ? w : mainFrame;
    }

    public static Window getParentWindow() { return getActiveWindow(); }

    /** The component that messages of the session are shown over: the main window. */
    public static java.awt.Component getMessageTarget() { return mainFrame; }

    /** The frame that is active, or null when the active window is a dialog or none is. */
    public static java.awt.Frame getActiveFrame() {
        Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        return w instanceof java.awt.Frame ? (java.awt.Frame) w : null;
    }

    /** Whether a window of the client has the keyboard focus. */
    public boolean isFocused() {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow() != null;
    }

    /** Whether the desktop runs in a high contrast scheme, where colours that carry meaning give way. */
    public boolean isHighContrast() {
        return Boolean.TRUE.equals(java.awt.Toolkit.getDefaultToolkit().getDesktopProperty("win.highContrast.on"));
    }

    /** Whether pages of the user's guide can be shown. */
    public boolean isHelpEnabled() { return jhelp.HelpManager.getInstance().isAvailable(); }
    public boolean hasHelp() { return isHelpEnabled(); }
    public boolean isHelpAvailable() { return isHelpEnabled(); }
    public boolean isHelpLinkEnabled() { return isHelpEnabled(); }

    public Font getFont() {
        Font f = UIManager.getFont("Label.font");
        return f != null ? f : new Font("Dialog", Font.PLAIN, 12);
    }

    public Font getDefaultFont() { return getFont(); }

    /** The fonts of the client (getTableFont, getHeaderFont, ...): the context. */
    public AppContext getFonts() { return this; }
    public Font getBaseFont() { return getFont(); }

    /** The font of table headers. */
    public Font getHeaderFont() {
        Font f = UIManager.getFont("TableHeader.font");
        return f != null ? f : getFont();
    }

    /** The title of a window of the session: the text, followed by the session's name once there is one. */
    public String formatTitle(String title) {
        return sessionName == null || sessionName.length() == 0 ? title : title + " - " + sessionName;
    }

    /** The title of a window of the session, from its parts. */
    public String buildTitle(TitleSpec spec) {
        return formatTitle(spec.toString());
    }

    public Font getTableFont() {
        Font f = UIManager.getFont("Table.font");
        return f != null ? f : getFont();
    }

    /** The font the cells of the tables are drawn in. */
    public Font getFontSettings() { return getTableFont(); }

    /** A new id for a chart window, unique in the session. */
    public synchronized int nextChartId() {
        return ++chartIds;
    }

    /** The exchange last chosen in an order entry, offered first next time. */
    public String getLastExchange() { return lastExchange; }
    public void setLastExchange(String exchange) { lastExchange = exchange; }

    /** Shows the user the text of a message key, over the main window. */
    public void showMessage(String key) {
        JOptionPane.showMessageDialog(mainFrame, Language.get(key));
    }

    /** Shows the user an error, over the main window. */
    public void showError(String message) {
        JOptionPane.showMessageDialog(mainFrame, message, Language.get("Error"), JOptionPane.ERROR_MESSAGE);
    }

    /** Shows the user the error text of a message key, with the detail filled in. */
    public void showError(String key, String detail) {
        showError(Language.get(key, new String[] { detail }));
    }

    /** Whether the main window is up and shown. */
    public boolean isMainWinReady() {
        return mainFrame != null && mainFrame.isShowing();
    }

    public boolean isMainWindowOpen() { return isMainWinReady(); }

    /** The colour theme the windows of the session are drawn in: the current palette. */
    public Theme getTheme() { return Theme.getCurrent(); }

    /** Opens the address in the browser; where none can be started, it shows the address. */
    public void showUrl(String url) {
        try {
            java.awt.Desktop.getDesktop().browse(new java.net.URI(url));
        } catch (Exception e) {
            JOptionPane.showMessageDialog(mainFrame, url);
        }
    }

    // ---- tasks

    /** Runs the task on the event thread, after the events already queued. */
    public void post(Runnable task) {
        SwingUtilities.invokeLater(task);
    }

    /** Runs the task on the event thread: at once when called there, else after the events queued. */
    public void execute(Runnable task) {
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            post(task);
        }
    }

    /** What refreshes the whole user interface once a display setting changed: the context (refresh). */
    public AppContext getUiRefresher() { return this; }

    public void refreshWindows() { refresh(); }
    public void refreshView() { refresh(); }

    /** The data of a table changed: the windows show it. */
    public void fireDataUpdated() { refresh(); }
    public void fireUpdate() { refresh(); }

    /** The layout of a table changed (columns added or removed): the windows lay out anew. */
    public void fireLayoutChanged() { refreshLayouts(); }

    /** Lays out every window of the client that is shown anew, on the event thread, and repaints it. */
    public void refreshLayouts() {
        post(new Runnable() {
            public void run() {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    if (windows[i].isDisplayable()) {
                        windows[i].invalidate();
                        windows[i].validate();
                        windows[i].repaint();
                    }
                }
            }
        });
    }

    /**
     * Ends the running client in place of ending the JVM: the connection is dropped, the session
     * ends and every window of the client closes.
     *
     * @param exit whether the JVM ends too once the windows are closed
     */
    public void shutdown(boolean exit) {
        if (connection != null) {
            // the reason the session handler gives where it ends a session on purpose
            connection.disconnect(9);
        }
        reset();
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            windows[i].dispose();
        }
        if (exit) {
            System.exit(0);
        }
    }

    /** Shows the changed data everywhere, as refresh. */
    public void refreshAll() {
        refresh();
    }

    /** The orders the views show follow changed rows: the session's orders run through the views' filters again. */
    public void refreshOrders() {
        getOrderManager().reload();
    }

    /** Shows the changed data: every window of the client that is shown repaints, on the event thread. */
    public void refresh() {
        post(new Runnable() {
            public void run() {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    if (windows[i].isDisplayable()) {
                        windows[i].repaint();
                    }
                }
            }
        });
    }

    // ---- services of share B

    private TradingHoursCache tradingHoursCache;

    /** The model of the main toolbar, which a copy of the toolbar shows too; null without a main window. */
    public jtoolbar.ToolbarModel getToolbarModel() {
        ToolbarManager manager = getToolbarManager();
        return manager == null ? null : manager.getToolbar().getModel();
    }

    /** The tables of the session's pages by page id (getTable): the ticker model. */
    public TickerModel getTables() { return tickerModel; }

    /** The session's trading hours of instruments, asked for once and kept. */
    public synchronized TradingHoursCache getTradingHoursCache() {
        if (tradingHoursCache == null) {
            tradingHoursCache = new TradingHoursCache();
        }
        return tradingHoursCache;
    }

    /** What asks for the instrument of a quote entry (requestQuote): the context. */
    public AppContext getQuoteService() { return this; }

    /**
     * Asks the server for the definition of the contract id on the exchange; the callback gets the
     * session's instrument of it, or null where the answer holds no contract.
     */
    public String requestQuote(int conid, String exchange, String symbol, final trader.common.data.QuoteCallback callback) {
        return request(conid, exchange, jfix.ParserBase.newRequestId("Quote"), new SelectionHandler() {
            public void handle(elrelin.SecurityDefinition defs, AppContext context, UpdateContext target) {
                elrelin.DefList contracts = defs.getContracts();
                callback.onQuote(contracts.size() > 0 ? instruments.lookup((elrelin.Contract) contracts.get(0)) : null);
            }
        });
    }

    /** The FIX field (PriceDelta) of a definition answer that carries the delta of the option. */
    static final int DELTA_FIELD = 811;

    /**
     * Asks the server for the delta-neutral hedge of the option the request names, by the
     * definition of the option (symbol, expiry, strike and right): the callback gets the hedge's
     * contract id (the option's underlying), the option's delta and the hedge's last price, or
     * null where the request could not be sent or the answer holds no option or no delta.
     *
     * @return the id of the request, or null where it could not be sent
     */
    public String requestQuote(final QuoteRequest request, final HedgeCallback callback) {
        jfix.FundUpdateRequest query = new jfix.FundUpdateRequest();
        query.setSymbol(request.getSymbol());
        query.setInstrumentType(jfix.InstrumentType.OPTION);
        query.setExpiry(request.getExpiry());
        query.setStrike(request.getStrike());
        query.setRight(request.getOptionType());
        String id = sendRequest(query, new SelectionHandler() {
            public void handle(elrelin.SecurityDefinition defs, AppContext context, UpdateContext target) {
                callback.onQuote(hedgeOf(defs, request));
            }
        });
        if (id == null) {
            callback.onQuote(null);
        }
        return id;
    }

    /** The hedge the answer names for the option of the request; null without an option or a delta. */
    belvalio.DNUnderlyingInfo hedgeOf(elrelin.SecurityDefinition defs, QuoteRequest request) {
        elrelin.DefList contracts = defs == null ? null : defs.getContracts();
        if (contracts == null || contracts.size() == 0) {
            return null;
        }
        elrelin.Contract option = (elrelin.Contract) contracts.get(0);
        double delta;
        try {
            delta = Double.parseDouble(option.getField(DELTA_FIELD).trim());
        } catch (RuntimeException e) {
            return null;
        }
        int hedge = option.getUnderConid() != 0 ? option.getUnderConid() : request.getProductId();
        Instrument2 underlying = instruments.getInstrument(hedge);
        double price = underlying == null ? Double.MAX_VALUE : underlying.getQuote().getLast();
        return new belvalio.DNUnderlyingInfo(hedge, delta, price);
    }

    /** The name the client shows for itself in hints: the site's name where the session has one, else the client's own. */
    public String getProductLabel() {
        return siteName != null && siteName.length() > 0 ? siteName : "Trading client";
    }

    /** Asks the server for the data of the session's account again, while connected. */
    public void requestAccountData() {
        requestAccountData(getAccountId());
    }

    /** Asks the server for the data of the account (the one the account window shows), while connected. */
    public void requestAccountData(String account) {
        if (connection != null && connected) {
            connection.send(new jfix.AccountListMessage(false, account));
        }
    }

    /**
     * Asks the server for the definitions of the route's combination (its symbol, exchange and
     * currency); the factory's handler builds it at the locator, on behalf of the requester.
     */
    public String loadCombo(Locator locator, SmartRoute route, elrelin.SecDefRequester requester, jalrorio.data.ComboFactory factory) {
        jfix.FundUpdateRequest request = jfix.FundUpdateRequest.create(route.getSymbol(), route.getExchange());
        request.setCurrency(route.getCurrency());
        return sendRequest(request, factory.createLocatorHandler(route, locator, requester));
    }

    /** What fills the routing choices of an order ticket (populate): the context. */
    public AppContext getRouteProvider() { return this; }

    /** The combo gets the texts of the routings an order may take, in their order; the choice made stays. */
    public void populate(javax.swing.JComboBox combo) {
        Object selected = combo.getSelectedItem();
        combo.removeAllItems();
        for (int i = 0; i < jfix.Instrument2.values.length; i++) {
            combo.addItem(jfix.Instrument2.values[i].getText());
        }
        if (selected != null) {
            combo.setSelectedItem(selected);
        }
    }

    /** The positions of the session's accounts by contract (find): the context. */
    public AppContext getPositions() { return this; }

    /** The position of the account in the contract; one without opening position where none was added. */
    public talrenex.ContractPosition find(String account, int conid) {
        return getRefreshOwner().getPosition(account, conid);
    }

    private ReportProcessor reportProcessor;

    /** What builds the session's live orders from execution reports; created on first use. */
    public synchronized ReportProcessor getReportProcessor() {
        if (reportProcessor == null) {
            reportProcessor = new ReportProcessor(this);
        }
        return reportProcessor;
    }

    private OrderValidator orderValidator;

    /** What checks the session's orders against the rules of their contracts; created on first use. */
    public synchronized OrderValidator getOrderValidator() {
        if (orderValidator == null) {
            orderValidator = new OrderValidator();
        }
        return orderValidator;
    }

    private TransmitService transmitService;

    /** What sends on the transmitted orders rebuilt from execution reports; created on first use. */
    public synchronized TransmitService getTransmitService() {
        if (transmitService == null) {
            transmitService = new TransmitService(this);
        }
        return transmitService;
    }

    private PortfolioService portfolioService;

    /** What lists the portfolio's orders on the portfolio pages; created on first use. */
    public synchronized PortfolioService getPortfolioService() {
        if (portfolioService == null) {
            portfolioService = new PortfolioService(this);
        }
        return portfolioService;
    }

    private OrderTypeRequester orderTypeRequester;

    /** What takes the order types of the session's contracts for the tickets; created on first use. */
    public synchronized OrderTypeRequester getOrderTypeRequester() {
        if (orderTypeRequester == null) {
            orderTypeRequester = new OrderTypeRequester(this);
        }
        return orderTypeRequester;
    }

    /**
     * The order types of the contract (by its id) on the route. The rules of a contract offer the
     * same types to every customer and trader, whatever the filter.
     */
    public syvivio.OrderTypeConfig getOrderTypeConfig(int conid, String route, String customer,
            jfix.InstrumentType productType, String trader, Object filter) {
        return getOrderTypeRequester().getConfig(conid, route);
    }

    private ListenerPendingExchangePopupManager popupManager;

    /** What the popup menus of the session's pages act on; created on first use. */
    public synchronized ListenerPendingExchangePopupManager getPopupManager() {
        if (popupManager == null) {
            popupManager = new ListenerPendingExchangePopupManager(this);
        }
        return popupManager;
    }

    private TicketRegistry ticketRegistry;

    /** The order tickets of the session as the blotter watches them; created on first use. */
    public synchronized TicketRegistry getTicketRegistry() {
        if (ticketRegistry == null) {
            ticketRegistry = new TicketRegistry(this);
        }
        return ticketRegistry;
    }

    private SettingsDialogs settingsDialogs;

    /** The settings sections in use and the configuration window that opens on them; created on first use. */
    public synchronized SettingsDialogs getSettingsDialogs() {
        if (settingsDialogs == null) {
            settingsDialogs = new SettingsDialogs();
        }
        return settingsDialogs;
    }

    /** What owns the settings sections that windows use: the user's settings. */
    public Settings getSettingsOwner() { return getSettings(); }

    /** What the windows register with for their settings sections: the owner of the sections. */
    public Settings getSettingsListener() { return getSettingsOwner(); }

    /** Where the windows save the settings of their sections (save): the context. */
    public AppContext getSettingsStore() { return this; }

    /**
     * The window's settings of the section (section, name) are written: they are part of the
     * user's settings, which are saved whole.
     */
    public void save(String section, String name, Object window) {
        saveSettings();
    }

    /** A window uses the settings section (section, name) of the owner. */
    public void registerSettings(String section, String name, Object owner) {
        getSettingsDialogs().register(section, name, owner);
    }

    /** A window stops using the settings section (section, name) of the owner. */
    public void unregisterSettings(String section, String name, Object owner) {
        getSettingsDialogs().unregister(section, name, owner);
    }

    private LayoutEditor layoutEditor;

    /** What edits the column layouts of the session's pages; created on first use. */
    public synchronized LayoutEditor layoutEditor() {
        if (layoutEditor == null) {
            layoutEditor = new LayoutEditor(this);
        }
        return layoutEditor;
    }

    private OrderEditor orderEditor;

    /** Where contracts chosen for an order go; created on first use. */
    public synchronized OrderEditor getOrderEditor() {
        if (orderEditor == null) {
            orderEditor = new OrderEditor(this);
        }
        return orderEditor;
    }

    private MainQuotePanel quotePanel;

    /** The quote panel of the main window; created on first use. */
    public synchronized MainQuotePanel getQuotePanel() {
        if (quotePanel == null) {
            quotePanel = new MainQuotePanel(this);
        }
        return quotePanel;
    }

    private MainOrderPanel orderPanel;

    /** The order panel of the main window; created on first use. */
    public synchronized MainOrderPanel orderPanel() {
        if (orderPanel == null) {
            orderPanel = new MainOrderPanel(this);
        }
        return orderPanel;
    }

    private PluginManager pluginManager;

    /** The plugin tree of the session; created on first use. */
    public synchronized PluginManager getPluginManager() {
        if (pluginManager == null) {
            pluginManager = new PluginManager(this);
        }
        return pluginManager;
    }

    /** Ends the edit of a cell in the table the user works in, before a dialog takes the focus. */
    public void prepare() {
        CustomTable table = getTickerModel().getActiveTable();
        if (table != null && table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
    }

    /**
     * Sends the historical data queries together: they join the session's request queue in their
     * order. The caller registered the handler for their answers (by the queries' keys) before;
     * the separator marks the batch for the data service.
     */
    public void sendQueries(List queries, char separator, solleza.QueryHandler handler) {
        requestQueue.addAll(queries);
        sendRequests();
    }

    /**
     * Sends the requests of the request queue, oldest first, each as a message of its own (35=W,
     * its XML in 6118), while the connection takes them; the rest wait for the connection. A
     * request that is a StatusCallback waits for the answer to its id (onRequestAnswer).
     */
    public void sendRequests() {
        synchronized (requestQueue) {
            while (!requestQueue.isEmpty()) {
                Object request = requestQueue.get(0);
                if (request instanceof StatusCallback) {
                    synchronized (waitingRequests) {
                        waitingRequests.put(((solleza.xml.QueryRequest) request).getId(), request);
                    }
                }
                if (!send(Collections.singletonList(request), 'W', null)) {
                    if (request instanceof StatusCallback) {
                        synchronized (waitingRequests) {
                            waitingRequests.remove(((solleza.xml.QueryRequest) request).getId());
                        }
                    }
                    return;
                }
                requestQueue.remove(0);
            }
        }
    }

    /**
     * An answer of the server to queued requests (35=W): with a request id (320) it goes to the
     * request that waits for it, a scan result to the market scanners, and a result set or a query
     * error to the handler that waits for its key.
     */
    private void onRequestAnswer(jfix.FieldDecoder fields) {
        String id = fields.get(320);
        String text = fields.get(6118);
        if (id != null) {
            StatusCallback request;
            synchronized (waitingRequests) {
                request = (StatusCallback) waitingRequests.remove(id);
            }
            if (request != null) {
                request.onStatus(id, text, this);
            } else {
                AdjustmentSettings.logWarning("Answer for a request that waits no more: " + id);
            }
        } else if (text != null && text.startsWith("<ScanResponse")) {
            scanner.ScannerRegistry.getInstance().onScanResponse(text);
        } else if (text != null && text.startsWith("<QueryError")) {
            try {
                solleza.xml.QueryError error = new solleza.xml.QueryError();
                mivalia.XmlParser.parse(error, text);
                getResponseRouter().dispatchError(error);
            } catch (mivalia.XmlParseException e) {
                AdjustmentSettings.logError(e);
            }
        } else if (text != null) {
            try {
                getResponseRouter().dispatch(solleza.xml.ResultSet.fromXml(text));
            } catch (mivalia.XmlParseException e) {
                AdjustmentSettings.logError(e);
            }
        }
    }

    private app.dependency.TrServer trServer;

    /** What asks the trading server for the contract data of the dependency caches; created on first use. */
    public synchronized app.dependency.TrServer getTrServer() {
        if (trServer == null) {
            trServer = new app.dependency.TrServer(this);
        }
        return trServer;
    }

    /** What asks the server for the fundamentals of a contract: the trading server requests. */
    public app.dependency.TrServer getFundamentalsService() { return getTrServer(); }

    /** What loads the contracts of a contract id (requestContract): the context. */
    public AppContext getContractProvider() { return getContractLoader(); }

    /** As requestContract of a key, for the contract id on any exchange ("ANYEXCH"). */
    public String requestContract(int conid, jfix.InstrumentType type, trader.common.data.ContractDataListener listener) {
        return requestContract(new jfix.ConidExchangePair(conid, "ANYEXCH"), type, listener);
    }

    private jalrorio.data.ComboCache comboCache;

    /** The session's cache of combo definitions and their legs; created on first use. */
    public synchronized jalrorio.data.ComboCache getComboManager() {
        if (comboCache == null) {
            comboCache = new jalrorio.data.ComboCache(this);
        }
        return comboCache;
    }

    private List templateFiles;

    /** The chart template files known to the session: those of the template directory on first use. */
    public synchronized List getTemplateFiles() {
        if (templateFiles == null) {
            templateFiles = new ArrayList();
            File[] files = new File(getTemplateDir()).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].isFile()) {
                    templateFiles.add(files[i]);
                }
            }
        }
        return templateFiles;
    }

    /** The settings the print dialogs open with: the user's settings. */
    public Settings getPrintSetup() { return getSettings(); }

    private ToolbarSupport toolbarSupport;

    /** The listeners of the main window's toolbar as panels reach them; created on first use. */
    public synchronized ToolbarSupport getToolbarSupport() {
        if (toolbarSupport == null) {
            toolbarSupport = new ToolbarSupport(this);
        }
        return toolbarSupport;
    }

    /** The execution reports of OMS tickets that wait to be sent back, oldest first: each leaves as soon as it is added while the session is connected, else once it connects. */
    public final List reportQueue = Collections.synchronizedList(new LinkedList() {
        public boolean add(Object report) {
            super.add(report);
            sendReports();
            return true;
        }
    });

    /** Sends the queued execution reports, oldest first, while the connection takes them. */
    public void sendReports() {
        synchronized (reportQueue) {
            while (!reportQueue.isEmpty() && connection != null && connected
                    && connection.send((jfix.FixMessage) reportQueue.get(0))) {
                reportQueue.remove(0);
            }
        }
    }

    private final OmsMode omsMode = new OmsMode();

    /** The OMS mode of the session. */
    public OmsMode getOmsMode() { return omsMode; }

    /** The session's orders as the blotter finds them by client order id. */
    public trader.order.OrderManager getOrderStore() { return getOrders(); }

    /** Sends the order message to the server; false where the session has no connection or the send failed. */
    public boolean process(jfix.FixMessage message) {
        return connection != null && connection.send(message);
    }

    private OrderIndex orderIndex;

    /** The session's orders by the order id text of an execution; created on first use. */
    public synchronized OrderIndex getOrderIndex() {
        if (orderIndex == null) {
            orderIndex = new OrderIndex(this);
        }
        return orderIndex;
    }

    /** The ticket groups that wait for the user: the session's ticket registry. */
    public TicketRegistry getTicketTracker() { return getTicketRegistry(); }

    private OrderUpdater orderUpdater;

    /** What brings the session's orders up to their reports and sends their changes; created on first use. */
    public synchronized OrderUpdater getOrderUpdater() {
        if (orderUpdater == null) {
            orderUpdater = new OrderUpdater(this);
        }
        return orderUpdater;
    }

    /** Where changed orders are sent as updates: the order updater. */
    public OrderUpdater getOrderSource() { return getOrderUpdater(); }

    /** The rows of the session's orders on its pages: the main window's order panel. */
    public MainOrderPanel getOrderRows() { return orderPanel(); }

    /** The rules the session's orders are checked by (isRestricted): the context. */
    public AppContext getOrderRules() { return this; }

    /** Whether the session restricts the order: a restricted session restricts every order, and none is allowed without a contract. */
    public boolean isRestricted(Order order) { return !allows(order.getInstrument()); }

    /** The clearing accounts entered in the session's orders, in the order first entered. */
    private final java.util.Set clearingAccounts = new java.util.LinkedHashSet();

    /** Keeps the clearing account entered for an order. */
    public synchronized void rememberClearingAccount(String account) {
        if (account != null && account.length() > 0) {
            clearingAccounts.add(account);
        }
    }

    private RequestChannel requestChannel;

    /** The requests the server answers with maps (such as algo parameters); created on first use. */
    public synchronized RequestChannel getRequests() {
        if (requestChannel == null) {
            requestChannel = new RequestChannel(this);
        }
        return requestChannel;
    }

    private UnderlyingService underlyingService;

    /** What finds the underlying of a spread among the session's instruments; created on first use. */
    public synchronized UnderlyingService getUnderlyingService() {
        if (underlyingService == null) {
            underlyingService = new UnderlyingService(this);
        }
        return underlyingService;
    }

    private PortfolioManager portfolioManager;

    /** The portfolio of the session's real accounts; created on first use. */
    public synchronized PortfolioManager getPortfolioManager() {
        if (portfolioManager == null) {
            portfolioManager = new PortfolioManager();
        }
        return portfolioManager;
    }

    /** The positions of the session's real accounts (requestIterator): the portfolio manager. */
    public PortfolioManager getPortfolio() { return getPortfolioManager(); }

    private LayoutCustomizer layoutCustomizer;

    /** What applies the user's saved layouts to the layouts windows build; created on first use. */
    public synchronized LayoutCustomizer getLayoutCustomizer() {
        if (layoutCustomizer == null) {
            layoutCustomizer = new LayoutCustomizer(this);
        }
        return layoutCustomizer;
    }

    private RequestQueueWindow queueWindow;

    /** What shows the session's request queue; created on first use. */
    public synchronized RequestQueueWindow getQueueManager() {
        if (queueWindow == null) {
            queueWindow = new RequestQueueWindow(this);
        }
        return queueWindow;
    }

    /** Whether the orders of the session go to all its accounts: the user selected no single account. */
    public boolean isAllAccounts() { return !AdjustmentSettings.hasText(getSelectedAccount()); }

    private Reservations reservations;

    /** The securities lending reservations of the session's real accounts; created on first use. */
    public synchronized Reservations getReservations() {
        if (reservations == null) {
            reservations = new Reservations(this);
        }
        return reservations;
    }

    /** The time periods a chart's period choice offers: all of them, one day to five years. */
    public solleza.settings.TimePeriod[] getTimePeriods() { return solleza.settings.TimePeriods.listFor(false); }

    /** The session's display settings. */
    public belvalio.UISettings getDisplaySettings() { return getSettings().getDisplaySettings(); }

    /** The session's layouts: the same list as getLayout(). */
    public jcolumn.ArLayout getLayoutManager() { return getLayout(); }

    /** The connection mode of the session: 2 ready, 1 connected and loading, 0 idle. */
    public int getMode() { return isReady() ? 2 : isConnected() ? 1 : 0; }

    /** Where no account is selected, the session's account becomes its default one. */
    public void initAccount() {
        if (selectedAccount == null) {
            selectedAccount = defaultAccountId;
        }
    }

    private final brabeto.PositionService positionService = new brabeto.PositionService();

    /** The listeners of the positions of the session's accounts. */
    public brabeto.PositionService getPositionService() { return positionService; }

    /** The security definition requests of the charts that still wait for their answer. */
    public final List pendingRequests = java.util.Collections.synchronizedList(new ArrayList());

    /** A chart was saved as an image to the path: the log tells of it. */
    public void notifyImageSaved(String path) {
        AdjustmentSettings.log("Chart image saved to " + path);
    }

    private final brabeto.SessionHandler sessionHandler = new brabeto.SessionHandler();

    /** What hands a scheduled trading session's contract to the portfolio analysis models. */
    public brabeto.SessionHandler getSessionHandler() { return sessionHandler; }

    /** The settings pages the features added (addConfigPage), by key, in the order they came. */
    public synchronized Map getConfigPages() { return new java.util.LinkedHashMap(configPages); }

    /** The session's pages, by which the page that lists an order is found (getOrderData(Order)). */
    public OrderDataList getOrderDataCache() { return orderList; }

    /** The base name of the pending settings package under the install root (the settings' root name); ".pg" follows. */
    public String getPackageBaseName() { return Settings.ROOT; }

    /** The base name of the temp copy of the pending settings package in the settings directory; ".tmp" follows. */
    public String getTempBaseName() { return file(getPackageBaseName() + ".pg"); }

    /** The user's saved workspaces (reset drops them all). */
    public trader.workspace.WorkspaceCollection getWorkspaceManager() { return getSettings().getWorkspaceCollection(); }

    private feature.company.ratios.RatioSubscriptions ratioSubscriptions;

    /** The session's subscriptions to the company ratios of contracts; made on first use. */
    public synchronized feature.company.ratios.RatioSubscriptions getQuotes() {
        if (ratioSubscriptions == null) {
            ratioSubscriptions = new feature.company.ratios.RatioSubscriptions();
        }
        return ratioSubscriptions;
    }

    /** What resolves the combinations of the charts (resolve): the context. */
    public AppContext getComboService() { return this; }

    /**
     * Asks for the definition of the combination of the key (with the extended details where
     * asked); the callback gets the session's instrument of each contract that comes back, then
     * is flushed.
     *
     * @return the id of the request
     */
    public String resolve(jalrorio.ConidExchangeComboKey key, boolean extended, cybezo.SecDefContext callback) {
        key.setExtended(extended);
        return getSecDefProcessor().requestContract(key, null, jfix.ParserBase.newRequestId("Combo"), callback);
    }

    /** What ends the data subscriptions of the charts (cancel): the context. */
    public AppContext getSubscriptionManager() { return this; }

    /** The handler stops waiting for the answers of the session's data queries (every key it was registered under). */
    public void cancel(Object handler) { queryHandlers.unregister(handler); }

    private Object timeSalesFactory;

    /**
     * What makes the time and sales views of the charts; loaded by name on first use, as the
     * chart factory is (AppResources), and null where it cannot be loaded.
     */
    public synchronized Object getTimeSalesFactory() {
        if (timeSalesFactory == null) {
            try {
                timeSalesFactory = Class.forName("com.ib.chart.timesales.TimeSalesFactory").newInstance();
            } catch (Exception e) {
                AdjustmentSettings.logError("Error", e);
            }
        }
        return timeSalesFactory;
    }

    /** The configuration of the charts (getToolbarConfiguration): the context. */
    public AppContext getChartConfiguration() { return this; }

    /** The configuration of the chart toolbars (getRootItem): the context. */
    public AppContext getToolbarConfiguration() { return this; }

    /** The items of the chart toolbars: those of the chart defaults, the factory's defaults where these have none. */
    public synchronized cybezo.settings.ArChartToolbarItem getRootItem() {
        cybezo.settings.ChartWindowConfig config = getChartDefaults();
        if (config.getToolbarItems() == null) {
            config.setToolbarItems(AppResources.chartFactory.createToolbarItems(false));
        }
        return config.getToolbarItems();
    }

    /** The hotkeys of the main window, whose registry shows their keys on the menus and toolbars registered with it. */
    public pelbetec.MainWinHotkeyMgr getHotkeys() { return getHotkeyManager(); }

    /** The handler waits for the answer of the security definition request of the id, which the caller sends. */
    public void registerHandler(String requestId, SelectionHandler handler) {
        getSecDefProcessor().putPending(requestId, handler);
    }
}
