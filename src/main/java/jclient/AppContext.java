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

import jfix.AccountConfig;
import jfix.AccountList;
import jfix.Event2;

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

    private static AppContext instance;
    private static MainFrameTab mainFrame;

    private IbTypeList ibTypes;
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
    /** The trade lines of the session's trade tables, by execution key; null until initTradeLines. */
    public talrenex.ItemList2 tradeLines;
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
    private InstrumentStore instrumentStore;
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

    /** Messages kept for diagnostics. */
    private static final int MAX_MESSAGES = 100;

    protected AppContext() {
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

    public static AppContext instance() { return getInstance(); }
    public static AppContext current() { return getInstance(); }
    public static AppContext getCurrent() { return getInstance(); }
    public static AppContext get() { return getInstance(); }
    public static AppContext getDefault() { return getInstance(); }
    public static AppContext getContext() { return getInstance(); }
    public static AppContext xe() { return getInstance(); }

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
     * The server accepted the login: the session is logged in and runs.
     *
     * @param response the server's logon response
     */
    public void start(String response) {
        synchronized (this) {
            logonResponse = response;
            featureFlags = null;
        }
        connected = true;
        loggedIn = true;
        start();
    }

    public String getLogonResponse() { return logonResponse; }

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

    /** Keeps the message among the last ones received. */
    public synchronized void processMessage(String message) {
        messages.addLast(message);
        if (messages.size() > MAX_MESSAGES) {
            messages.removeFirst();
        }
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
    public synchronized void addListener(Callback<Event2> listener) {
        eventListeners.add(listener);
    }

    public synchronized void removeListener(Callback<Event2> listener) {
        eventListeners.remove(listener);
    }

    public void addCallback(Callback<Event2> listener) { addListener(listener); }
    public void removeCallback(Callback<Event2> listener) { removeListener(listener); }

    /**
     * Hands the event to each listener of the context; a listener may remove itself while it is told.
     */
    public static void handleEvent(AppContext context, Event2 event) {
        Object[] listeners;
        synchronized (context) {
            listeners = context.eventListeners.toArray();
        }
        for (int i = 0; i < listeners.length; i++) {
            ((Callback<Event2>) listeners[i]).onEvent(event);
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

    /** Ends the session: disconnected, logged out, not running. */
    public void reset() {
        running = false;
        connected = false;
        loggedIn = false;
    }

    /** Whether the session is connected to the server. */
    public boolean isConnected() {
        return connected;
    }

    public static boolean isOnline() {
        return hasInstance() && getInstance().connected && getInstance().loggedIn;
    }

    public void setConnected(boolean connected) { this.connected = connected; }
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
    public FeatureSelector getSelector() { return features; }
    public FeatureSelector getSelectorRegistry() { return features; }
    public FeatureSelector getSelectorManager() { return features; }
    public FeatureSelector getSelectors() { return features; }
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
            settings.loadSettingsWithRecovery(this, Settings.getSettingsFile(this));
        }
        return settings;
    }

    public Settings settings() { return getSettings(); }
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

    /** Writes the user's settings to the settings file of the session. */
    public void saveSettings() {
        getSettings().saveSettings(this, Settings.getSettingsFile(this));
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

    /** The windows as the user's settings keep them, by window name. */
    public WindowsSettings getWindowsSettings() { return getSettings().getWindowsSettings(); }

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

    /** The configuration of the account with that name; null where the account has none. */
    public synchronized AccountConfig getAccountConfig(String account) {
        return (AccountConfig) accountConfigs.get(account);
    }

    public AccountConfig getAccount(String account) { return getAccountConfig(account); }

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
            tradeLines = new talrenex.ItemList2();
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

    /** The order of the session with the id; null where there is none. */
    public Order getOrder(int orderId) { return getOrderManager().getOrder(orderId); }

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
    public synchronized InstrumentStore getInstruments() {
        if (instrumentStore == null) {
            instrumentStore = new InstrumentStore(this);
        }
        return instrumentStore;
    }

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

    /** The order defaults of the session, by instrument type and symbol; the presets on first use. */
    public synchronized OrderDefaultSet getOrderDefaultSet() {
        if (orderDefaultSet == null) {
            orderDefaultSet = OrderDefaultSet.createDefaultSet();
        }
        return orderDefaultSet;
    }

    public OrderDefaultSet getOrderDefaults() { return getOrderDefaultSet(); }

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
    public String submit(ContractAttributes attributes, SingleContractOrder response) {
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
        return sendRequest(query, new OrderActionHandler(null, destination, false, requester));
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
    public String getTemplateDir() { return file(TEMPLATE_DIR); }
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
}
