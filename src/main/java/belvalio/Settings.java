/*
 * Holds a user's whole configuration as one object made of section objects (UI, system, order,
 * API, analytics and many more), which is read from and written to an XML settings file in the app
 * context's settings directory. Loading parses the file into the fields, then initDefaults creates
 * each section the file lacked and runs the section setups, and applyDefaults fills null strings.
 * A parse failure still applies these defaults before the error is thrown, and
 * loadSettingsWithRecovery then offers the valid per-user copies instead. Saving writes a
 * temporary file, checks it by loading it into a fresh object, and only then renames it over the
 * target. Static methods keep the login configuration and the context callback used to resolve
 * context paths, and the size and aggregation setters tell three listener sets when a value
 * changes.
 */
package belvalio;

import feature.configure.data_holders.sound.ArSoundRows;
import feature.customerpanel.ListOfCustomerItem;
import feature.messages.MessageFlags;
import feature.selector.ArFeatureUsage;
import feature.selector.ArFeatures;
import feature.selector.Feature;
import feature.selector.FeatureUsage;
import feature.selector.SelectorFeature;

import jalrotor.def.MultiAccountDefault;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.AppContext;
import jclient.login.ConfigureOnDoubleClick;
import jclient.login.LoginConfig;
import jclient.login.SideChangeCallback;

import jcolumn.ArLayout;
import jcolumn.ColumnCodec;

import jfa.allocations.AllocationParams;
import jfa.profiles.clearing.ClearingDefaultsList;

import jfix.AccountList;

import cybezo.settings.ChartColorMgr;

import pelbetec.MainWinHotkeyMgr;

import ji18n.Language;

import rallero.MarketDataSettings;

import jplugin.PluginSettings;

import belvalio.chart.SharedAnnotationMap;
import belvalio.chart.SharedMarkerMap;

import lannovio.BookConfig;
import jtable.basic.AccountTableHeader;
import jtable.row.JtsTableLayout;

import jtoolbar.JtsToolbar;
import jtoolbar.MenuCleanupTask;

import veldaren.plaf.Theme;

import jutils.BaseUtils;
import jutils.Config;
import jutils.Diagnostics;
import jutils.FileUtils;
import jutils.UserInfo;
import jutils.opt.AccountCellEditor;
import jutils.opt.FieldManager;

import mivalia.ListOfFileInfos;
import mivalia.ListOfStrings;
import mivalia.XmlGenerator;
import mivalia.XmlParser;

import trader.configuration.ConfigListener;
import trader.configuration.Filter;
import trader.workspace.Workspace;
import trader.workspace.WorkspaceCollection;

public  class Settings {
    /**
     * The base name and extension of every settings file. The main file is ROOT + EXT, and a
     * per-user copy puts a dot and an id between them (see joinFileName).
     */
    public static final String ROOT = "tws";
    public static final String EXT = ".xml";

    /**
     * The extension of the file each save writes first. The backup name adds EXT after it, so with
     * ROOT "tws" the two names are tws.tmp and tws.tmp.xml.
     */
    private static final String TEMP_EXT = ".tmp";

    /**
     * The callback behind the static context methods. It starts as a ConfigureOnDoubleClick and is
     * replaced by setLoginConfig or setApplicationContext.
     */
    private static SideChangeCallback s_applicationContext = new ConfigureOnDoubleClick();

    /**
     * Null until setLoginConfig is called.
     */
    private static LoginConfig s_loginConfig;

    /**
     * XmlParser.parse fills the section fields from the file, and initDefaults creates those the
     * file lacked. The public ones are also read and written directly by other code.
     */
    public UISettings m_ui;

    public SystemSettings m_system;

    public OrderSettings m_order;

    public ApiSettings m_api;

    public AnalyticsSettings m_analytics;

    public MibsxSettings m_mibsx;

    public ToolbarSetting m_toolbarSetting;

    private ExportSettings m_exportSettings;

    private SoundSettings m_sound;

    private ArSoundRows m_soundRows;

    private TraderSettings m_traderSettings;

    private MainWinHotkeyMgr m_hotkeyMgr;

    private ListOfFileInfos m_listOfMostRecentBasketFiles;

    private ListOfStrings m_listOfMostRecentChartFiles;

    private ChartColorMgr m_chartColorMgr;

    /**
     * The windows settings as read from the file or given to setWindowsSettings.
     * getActiveWindowsSettings returns the active workspace's settings instead once initialization
     * has completed.
     */
    private WindowsSettings m_windowsSettgins;

    private WorkspaceCollection m_workspaceCollection;

    /**
     * The version the file was written with. writeToFile replaces it with the current default
     * before each write, and initDefaults compares it with 859.
     */
    private SettingsVersion m_version;

    private MultiAccountDefault m_acountDefParams;

    private AllocationParams m_defParams;

    private ClearingDefaultsList m_defaultClearingMap;

    private SmartRoutingSettings m_smartRoutingSettings;

    private VolatilitySettings m_volatilitySettings;

    private AllocationData m_allocationData;

    private MiscSettings m_miscSettings;

    private ArFeatures m_arFeatures;

    private ArFeatureUsage m_arLastUsedFeatures;

    private FeatureUsage m_lastFSAccessTime;

    private OrderDefaultNode m_orderDefaultRoot;

    private OrderDefaultNode m_namedOrderDefaultRoot;

    private ListOfCustomerItem m_customerDisplayedItem;

    private NewsSettings m_newsSettings;

    private PluginSettings m_pluginSettings;

    /**
     * The EFP price display. initDefaults sets it to NORMAL when the file had none.
     */
    private DisplayType m_efpDisplay;

    private BasketSettings m_basketSettings;

    /**
     * Declared as the interface but created as an ExecutionWindowSettings, which getExecSettings
     * casts back to.
     */
    private IBlinkTypeSettings m_execSettings;

    private ArClearingPair m_clearingPairs;

    private UpgradeHistory m_upgradeHistory;

    private ShortSaleSettingsMap m_shortSaleSettings;

    /**
     * initDefaults takes this from the app context rather than creating a new object.
     */
    private Diagnostics m_diagnostics;

    private SharedAnnotationMap m_sharedAnnotations;
    private SharedMarkerMap m_sharedMarkers;

    private OrderWizardSettings m_orderWizardSettings;

    private SearchSettings m_searchSettings;

    private BobSettings m_bobSettings;

    private ArAwayLocation m_awayLocations;

    private AccountSettings m_accountSettings;

    /**
     * The size display of ordinary columns. The field below is the size display of the SLB
     * columns, which setSlbDisplayType keeps in step with the SLB display type.
     */
    private SizeDisplayType m_sizeDisplayType;

    private SizeDisplayType m_slbSizeDisplayType;

    /**
     * IB_ONLY when the file had none. setPortfolioAggregation notifies the listeners only when the
     * value actually changes.
     */
    private PortfolioAggregation m_portfolioAggregation;
    
    private MarketDataSettings m_marketDataSettings;

    private BlotterSettings m_blotterSettings;

    /** The table layouts stored under a name, such as the summary table's columns. */
    private HashMap m_namedLayouts;

    /** The "Create chart from defaults" option of the chart settings. */
    private boolean m_createFromDefaults;

    /** Set once the customer panel's default items were added, so they are never added twice. */
    private boolean m_customerLayoutFixed;

    /** The two toggles of the customer panel's menu. */
    private boolean m_itemToggle;

    private boolean m_optionToggle;

    /** The short sale switch and state options that the short sale actions follow. */
    private boolean m_switchOn;

    private boolean m_stateOn;

    /** Whether the market depth records of the session are written to log files. */
    private boolean m_recordingEnabled;

    /** Whether the cells of a table are selected one column at a time. */
    private boolean m_columnSelectable;

    /** Whether the trade tabs show the extra button of the toolbar factory. */
    private boolean m_extraButtonEnabled;

    /** Whether the tag managers log what they do. */
    private boolean m_debug;

    /** Whether the moving average columns are on. */
    private boolean m_maEnabled;

    /** The blotter's user settings: query filled and cancelled orders on status, cancel disabled. */
    private boolean m_queryOrdersOnStatus;

    private boolean m_cancelDisabled;

    /**
     * Starts true, so rows may open unless the file turns this off.
     */
    private boolean m_detailsEnabled = true;

    private boolean m_tableEditing;

    private ExchangeAliases m_exchangeAliases;

    private LimitSettings m_limits;

    private BookConfig m_bookConfig;

    /** Set after login when the session's settings are inherited from the global settings. */
    private transient boolean m_inherited;

    /** The short sale panel's default option (shown or not) and its default item. */
    private boolean m_showDefaultOption = true;

    private String m_defaultItem;

    /** Whether the customer panel's quote items show the bid and the ask change. */
    private boolean m_bidShown = true;

    private boolean m_askShown = true;

    /**
     * Set from outside through setInitializationCompleted. getActiveWindowsSettings and
     * isEnabled() read it.
     */
    private transient boolean m_initializationCompleted = false;

    /**
     * Throwaway windows settings handed out before initialization completes, so callers get a
     * non-null object even then.
     */
    private transient WindowsSettings m_dummyWindowsSettings = new WindowsSettings();

    /**
     * Set through setNeedsCleanup. applyOnConnect runs its one-time cleanup when this is true and
     * then resets it to false.
     */
    private transient boolean m_needsCleanup;

    /**
     * initDefaults takes this from the current theme, and AppContext.setColorPalette receives it
     * after each successful save.
     */
    private transient String m_colorPalletName;

    /**
     * initDefaults reads this from the default ini file, and it is written back there after each
     * successful save.
     */
    private transient boolean m_useOSTitlePane;

    /**
     * Cleanup tasks registered through addCleanupSettings. applyOnConnect runs each task once and
     * then empties the set.
     */
    private transient HashSet m_cleanupSettings = new HashSet();

    /** Listeners. */
    private final transient Set m_listeners = new HashSet();

    /** Configuration listeners, told with the listeners when the settings have changed. */
    private final transient Set m_configListeners = new HashSet();

    /** Change listeners, told with a change event of the settings when they have changed. */
    private final transient Set m_changeListeners = new HashSet();

    /** Control flag; every branch below assumes the default value 0. */
    public static int s_controlFlag;

    /** Control flag of the content classes; their branches assume the default value 0. */
    public static int pro;

    /** Control flag of the order and UI settings; their branches assume the default value 0. */
    public static int s_state;

    /** The directory that the settings directory falls back to: the start directory. */
    public static String getDefaultDir() {
        return System.getProperty("user.dir");
    }

    /** @return true when the directory holds a settings file */
    public static boolean hasSettings(String dir) {
        // Only checks that ROOT + EXT exists as a regular file in dir. It does not check that the
        // file parses.
        return new File(dir, ROOT + EXT).isFile();
    }

    /** Makes the directory the settings directory of the app context. */
    public static void setDir(String dir) {
        AppContext.instance().setSettingsDir(dir);
    }

    /** @return the path of the named file in the settings directory */
    public static String getFilePath(String fileName) {
        // The name is appended straight onto the settings directory; see resolveFilePath.
        return resolveFilePath(AppContext.instance(), fileName);
    }

    /** The price display type of the EFP columns. */
    public DisplayType getDisplayType() {
        return getEfpDisplay();
    }

    /** The display a column popup chooses: the SLB display for the fee and rebate rates, else the EFP display. */
    public void setDisplayType(DisplayType displayType) {
        // Example: SLB_REBATE_RATE goes to setSlbDisplayType, which also switches the SLB size
        // display, while NORMAL goes to setEfpDisplay and changes the EFP columns.
        if (displayType == DisplayType.SLB_FEE_RATE || displayType == DisplayType.SLB_REBATE_RATE) {
            setSlbDisplayType(displayType);
        } else {
            setEfpDisplay(displayType);
        }
    }

    public ArAwayLocation getAwayLocations() {
        return m_awayLocations;
    }

    public SystemSettings getSystem() {
        return m_system;
    }

    public ArClearingPair getClearingPairs() {
        return m_clearingPairs;
    }

    public WorkspaceCollection getWorkspaceCollection() {
        return m_workspaceCollection;
    }

    /** @return the workspace the user works in now, or null before the workspaces are loaded */
    public Workspace getWorkspace() {
        return m_workspaceCollection == null ? null : m_workspaceCollection.getActiveWorkspace();
    }

    public WindowsSettings getWindowsSettings() {
        return m_windowsSettgins;
    }

    /** The settings of the trading tools; made when first asked where the file held none. */
    public TraderSettings getTraderSettings() {
        // Created here without any default setup. initDefaults creates it and runs initDefaults on
        // it when not in headless mode.
        if (m_traderSettings == null) {
            m_traderSettings = new TraderSettings();
        }
        return m_traderSettings;
    }

    public MainWinHotkeyMgr getHotkeyMgr() {
        return m_hotkeyMgr;
    }

    public ListOfFileInfos getMostRecentBasketFiles() {
        return m_listOfMostRecentBasketFiles;
    }

    public ListOfStrings getMostRecentChartFiles() {
        return m_listOfMostRecentChartFiles;
    }

    public ChartColorMgr getChartColorMgr() {
        return m_chartColorMgr;
    }

    public AllocationParams getDefParams() {
        return m_defParams;
    }

    /** Same as getDefParams: the default allocation parameters. */
    public AllocationParams getAllocationParams() {
        return m_defParams;
    }

    public MultiAccountDefault getAcountDefParams() {
        return m_acountDefParams;
    }

    public ClearingDefaultsList getDefaultClearingMap() {
        return m_defaultClearingMap;
    }

    /** @return true when the smart routing settings enable smart routing */
    public boolean isSmartEnabled() {
        // False when the section was never created, as in headless mode, where initDefaults
        // returns before reaching it. Also false when the section says smart routing is disabled.
        return m_smartRoutingSettings != null && m_smartRoutingSettings.isEnabled();
    }

    public SmartRoutingSettings getSmartRoutingSettings() {
        return m_smartRoutingSettings;
    }

    /** The allocation entries of the order settings, made when first asked. */
    public AllocationData getAllocationData() {
        if (m_allocationData == null) {
            // Created here on first use; initDefaults never creates this section.
            m_allocationData = new AllocationData();
        }
        return m_allocationData;
    }

    /** The volatility display settings, made when first asked. */
    public VolatilitySettings getVolatilitySettings() {
        if (m_volatilitySettings == null) {
            m_volatilitySettings = new VolatilitySettings();
        }
        return m_volatilitySettings;
    }

    /** @return true when volatilities are shown as daily figures */
    public boolean useDailyVolatility() {
        // Goes through the lazy getter, so it works even when the file held no volatility
        // settings.
        return getVolatilitySettings().isDaily();
    }

    public MiscSettings getMiscSettings() {
        return m_miscSettings;
    }

    public AnalyticsSettings getAnalytics() {
        return m_analytics;
    }

    public AnalyticsSettings getAnalyticsSettings() {
        return m_analytics;
    }

    public ArLayout getArLayout() {
        // Needs m_ui, which exists only after initDefaults without headless mode or after
        // applyDefaults; before that this throws NullPointerException.
        return m_ui.getLayoutMgr();
    }

    /** Same as getUi: the user interface settings. */
    public UISettings getUISettings() {
        return m_ui;
    }

    public UISettings getUi() {
        return m_ui;
    }

    /** Same as getUi: the display settings that the column menus turn. */
    public UISettings getDisplaySettings() {
        return m_ui;
    }

    /** The display settings, which also hold the column settings such as the column tips. */
    public UISettings getColumnSettings() {
        return m_ui;
    }

    /** @return true when the option models run, that is when the option analytics are enabled */
    public boolean isOptionModelEnabled() {
        // Checks for null first. isAnalyticsEnabled further down reads m_analytics directly
        // instead.
        return m_analytics != null && m_analytics.isEnabled();
    }

    public boolean isCreateFromDefaults() {
        return m_createFromDefaults;
    }

    public void setCreateFromDefaults(boolean createFromDefaults) {
        m_createFromDefaults = createFromDefaults;
    }

    /** @return true once the customer panel's default items were added */
    public boolean isCustomerLayoutFixed() {
        return m_customerLayoutFixed;
    }

    public void setCustomerLayoutFixed(boolean fixed) {
        m_customerLayoutFixed = fixed;
    }

    public boolean isItemFlag() {
        return m_itemToggle;
    }

    public void setItemToggle(boolean itemToggle) {
        m_itemToggle = itemToggle;
    }

    public boolean isOptionFlag() {
        return m_optionToggle;
    }

    public void setOptionToggle(boolean optionToggle) {
        m_optionToggle = optionToggle;
    }

    public boolean isSwitchOn() {
        return m_switchOn;
    }

    public boolean isStateOn() {
        return m_stateOn;
    }

    /** @return true when the market depth records are written to log files */
    public boolean isRecordingEnabled() {
        return m_recordingEnabled;
    }

    /**
     * @return true when the cells of a table are selected one column at a time, the arrow keys
     *         moving between the columns
     */
    public boolean isColumnSelectable() {
        return m_columnSelectable;
    }

    /** @return true when the trade tabs show the extra toolbar button */
    public boolean isExtraButtonEnabled() {
        return m_extraButtonEnabled;
    }

    /** @return true when the tag managers log each tag they add and remove */
    public boolean isDebug() {
        return m_debug;
    }

    /** @return true when the moving average columns are on */
    public boolean isMaEnabled() {
        return m_maEnabled;
    }

    /** @return true when the blotter queries the filled and cancelled orders on a status change */
    public boolean isQueryOrdersOnStatus() {
        return m_queryOrdersOnStatus;
    }

    /** @return true when the user disabled cancelling the orders of OMS accounts from the blotter */
    public boolean isCancelDisabled() {
        return m_cancelDisabled;
    }

    /** @return true when the session's settings are inherited from the global settings */
    public boolean isInherited() {
        return m_inherited;
    }

    public void setInherited(boolean inherited) {
        m_inherited = inherited;
    }

    /** @return true when the short sale panel offers its default option */
    public boolean showsDefaultOption() {
        return m_showDefaultOption;
    }

    /** @return the item the short sale panel selects when the order's slot names none; null for none */
    public String getDefaultItem() {
        return m_defaultItem;
    }

    public boolean isBidShown() {
        return m_bidShown;
    }

    public boolean isAskShown() {
        return m_askShown;
    }

    /** @return true when the stored feature of the selector feature is switched on */
    public boolean isEnabled(SelectorFeature feature) {
        // Looks the stored feature up by the selector's name. Returns false when the feature list
        // was never created or holds no feature under that name.
        Feature stored = m_arFeatures == null ? null : m_arFeatures.getFeature(feature.getName());
        return stored != null && stored.isEnabled();
    }

    /** @return true when the fundamentals feature is switched on */
    public boolean isFundamentalsEnabled() {
        return isEnabled(SelectorFeature.FUNDAMENTALS);
    }

    /** Records that the selector feature was used now. */
    public void markUsed(SelectorFeature feature) {
        if (m_arLastUsedFeatures != null) {
            // Does nothing until initDefaults has created the usage list, so earlier uses are not
            // recorded.
            m_arLastUsedFeatures.markUsed(feature.getName(), new Date());
        }
    }

    public ArFeatures getArFeatures() {
        return m_arFeatures;
    }

    public ArFeatureUsage getArLastUsedFeatures() {
        return m_arLastUsedFeatures;
    }

    public ShortSaleSettingsMap getShortSaleSettings() {
        return m_shortSaleSettings;
    }

    public FeatureUsage getLastFSAccessTime() {
        return m_lastFSAccessTime;
    }

    public OrderDefaultNode getOrderDefaultRoot() {
        return m_orderDefaultRoot;
    }

    public OrderDefaultNode getNamedOrderDefaultRoot() {
        return m_namedOrderDefaultRoot;
    }

    public ListOfCustomerItem getCustomerDisplayedItem() {
        return m_customerDisplayedItem;
    }

    public NewsSettings getNewsSettings() {
        return m_newsSettings;
    }

    public ExportSettings getExportSettings() {
        return m_exportSettings;
    }

    /** The export settings, which also say when the timed export runs; made when the file had none. */
    public synchronized ExportSettings autoExport() {
        // Synchronized so that concurrent callers share one instance. The system settings are
        // given before initDefaults runs, the same order initDefaults keeps.
        if (m_exportSettings == null) {
            m_exportSettings = new ExportSettings();
            m_exportSettings.setSystemSettings(m_system);
            m_exportSettings.initDefaults();
        }
        return m_exportSettings;
    }

    public PluginSettings getPluginSettings() {
        return m_pluginSettings;
    }

    public ArSoundRows getSoundRows() {
        return m_soundRows;
    }

    /**
     * @return the EFP display mode
     */
    public DisplayType getEfpDisplay() {
        return m_efpDisplay;
    }

    public DisplayType getSlbDisplayType() {
      // Null until initDefaults or a setter gives a value; initDefaults uses SLB_FEE_RATE for a
      // file without one.
      return m_slbDisplayType;
    }

    public SizeDisplayType getSlbSizeDisplayType() {
      return m_slbSizeDisplayType;
    }

    public SizeDisplayType getSizeDisplayType() {
        return m_sizeDisplayType;
    }

    /**
     * The display type of the SLB fee and rebate columns, kept apart from the EFP display.
     * setDisplayType sends the two SLB types here.
     */
    private DisplayType m_slbDisplayType;

    public BasketSettings getBasketSettings() {
        return m_basketSettings;
    }

    public ApiSettings getApi() {
        return m_api;
    }

    public UpgradeHistory getUpgradeHistory() {
        return m_upgradeHistory;
    }

    public SharedAnnotationMap getSharedAnnotations() {
      return m_sharedAnnotations;
    }

    public SharedMarkerMap getSharedMarkers() {
      return m_sharedMarkers;
    }

    public OrderWizardSettings getOrderWizardSettings() {
          return m_orderWizardSettings;
      }

    public SearchSettings getSearchSettings() {
      return m_searchSettings;
  }

  public BobSettings getBobSettings() {
    return m_bobSettings;
  }

  public AccountSettings getAccountSettings() {
    return m_accountSettings;
  }

  public PortfolioAggregation getPortfolioAggregation() {
    return m_portfolioAggregation;
  }

  public MarketDataSettings getMarketDataSettings() {
    return m_marketDataSettings;
  }

  public BlotterSettings getBlotterSettings() {
    return m_blotterSettings;
  }

  /** The display settings of the trading tools (FX trader, time and sales); same as getTraderSettings. */
  public TraderSettings getDisplay() {
    return getTraderSettings();
  }

  /** The names the user gave to exchanges, made when first asked. */
  public synchronized ExchangeAliases getExchangeAliases() {
    // Synchronized lazy creation. initDefaults never touches this field, so an empty
    // ExchangeAliases is made the first time it is asked for.
    if (m_exchangeAliases == null) {
      m_exchangeAliases = new ExchangeAliases();
    }
    return m_exchangeAliases;
  }

  /** The settings of the market depth windows, made when first asked. */
  public synchronized BookConfig getBookConfig() {
    // Created on first use under the object's lock, like the exchange aliases and the limits
    // below.
    if (m_bookConfig == null) {
      m_bookConfig = new BookConfig();
    }
    return m_bookConfig;
  }

  /** The limits of the session's views, made when first asked. */
  public synchronized LimitSettings getLimits() {
    if (m_limits == null) {
      m_limits = new LimitSettings();
    }
    return m_limits;
  }

  /** The settings of the trader windows; same as getTraderSettings. */
  public TraderSettings getSettings() {
    return getTraderSettings();
  }

  /** @return true when the rows of the pages may open to show their details */
  public boolean isDetailsEnabled() {
    return m_detailsEnabled;
  }

  /** @return true when the trade tabs show their orders in the editable table layout */
  public boolean isTableEditing() {
    return m_tableEditing;
  }

  /** The choices the update prices dialog was last closed with, as the misc settings keep them. */
  public UpdatePricesSetting getUpdatePrices() {
    // Builds a new object on every call, so two calls do not return the same instance.
    return new UpdatePricesSetting(this);
  }

  public void setWindowsSettings(WindowsSettings settings) {
        m_windowsSettgins = settings;
    }

    public void setInitializationCompleted(boolean completed) {
        m_initializationCompleted = completed;
    }

    /** @return true once the settings are read and set up (see setInitializationCompleted) */
    public boolean isEnabled() {
        return m_initializationCompleted;
    }

    public void setWorkspaceCollection(WorkspaceCollection collection) {
        m_workspaceCollection = collection;
    }

    public void setOrderDefaultRoot(OrderDefaultNode root) {
        m_orderDefaultRoot = root;
    }

    public void setNamedOrderDefaultRoot(OrderDefaultNode root) {
        m_namedOrderDefaultRoot = root;
    }

    public void setCustomerDisplayedItem(ListOfCustomerItem customerDisplayedItem) {
        m_customerDisplayedItem = customerDisplayedItem;
    }

    public void setDefaultClearingMap(ClearingDefaultsList clearingMap) {
        m_defaultClearingMap = clearingMap;
    }

    public void addCleanupSettings(ICleanupSettings clenupSettings) {
        m_cleanupSettings.add(clenupSettings);
    }

    /**
     * The login configuration of the session, the same one that AdjustmentSettings holds; set at
     * start before anything reads it. Its settings directory is the context of the static context
     * methods (the language files, audit style sheets and the like).
     */
    public static void setLoginConfig(LoginConfig loginConfig) {
        s_loginConfig = loginConfig;
        // The login configuration also becomes the context callback, so from here on the static
        // context methods act on it.
        setApplicationContext(loginConfig);
    }

    public static LoginConfig getLoginConfig() {
        return s_loginConfig;
    }

    public static void setApplicationContext(SideChangeCallback context) {
        s_applicationContext = context;
    }

    private static SideChangeCallback getApplicationContext() {
        return s_applicationContext;
    }

    public static void setContextValue(String context) {
        // Changes the context of whichever callback is installed: the ConfigureOnDoubleClick
        // default, or the login configuration once one is set.
        getApplicationContext().setContext(context);
    }

    public static boolean equalsContextValue(String context) {
        // Both values pass through BaseUtils.normalize before the comparison, so values that
        // differ only in what normalize removes count as equal.
        return BaseUtils.isEqual(BaseUtils.normalize(getApplicationContext().getContext()), BaseUtils.normalize(context));
    }

    public static String getContextDir() {
        // Returns the installed callback's context as it stands. It is not resolved against
        // anything.
        return getApplicationContext().getContext();
    }

    public static String resolveContextPath(String filePath) {
        // How the path is resolved is up to the installed callback.
        return getApplicationContext().resolvePath(filePath);
    }

    /**
     * Resolves a file name against the settings directory of the app context.
     *
     * @return string path of resolved file
     */
    public static String resolveFilePath(AppContext appContext, String fileName) {
        // No separator is added, so the settings directory string must end with one. With
        // directory "/s/" and name "a.xml" the result is "/s/a.xml".
        return appContext.getSettingsDir() + fileName;
    }

    public static String getSettingsFile(AppContext appContext) {
        // With directory "/s/" this gives "/s/tws.xml", the file loadDefaultSettingsFile reads and
        // saveSettings writes by default.
        return appContext.getSettingsDir() + ROOT + EXT;
    }

    public static String getTempSettingsFile(AppContext appContext) {
        return appContext.getSettingsDir() + ROOT + TEMP_EXT;
    }

    public static String getBackupSettingsFile(AppContext appContext) {
        // Gives, for example, "/s/tws.tmp.xml", which is separate from the "/s/tws.tmp" temp file
        // that every save writes first. saveTempSettings writes this backup, and saveSettings
        // deletes it after a successful save.
        return appContext.getSettingsDir() + ROOT + TEMP_EXT + EXT;
    }

    public static String getUserSettingsFile(AppContext appContext) {
        // The per-user copy, for example tws.u1.xml for user id "u1". saveSettings keeps it up to
        // date when it saves to the default path.
        return appContext.getSettingsDir() + joinFileName(ROOT, UserInfo.getUserId(), EXT);
    }

    private static String joinFileName(String root, String id, String ext) {
        // Example: root "tws", id "u1" and ext ".xml" give "tws.u1.xml".
        return root + '.' + id + ext;
    }

    public SettingsVersion getVersion() {
        // Created on first use when the file carried none. initDefaults reads the field directly
        // and not through this getter.
        if (m_version == null) {
            m_version = SettingsVersion.createDefault();
        }
        return m_version;
    }

    public WindowsSettings getActiveWindowsSettings() {
        Settings settings = this;
        // With the default flag value: once initialization has completed, the active workspace
        // supplies the windows settings, so the workspace collection and its active workspace must
        // exist by then. Before that, the dummy is returned.
        if (s_controlFlag == 0) {
            if (settings.m_initializationCompleted) {
                return m_workspaceCollection.getActiveWorkspace().getWindowsSettings();
            }
            settings = this;
        }
        return settings.m_dummyWindowsSettings;
    }

    public void touchLastFSAccess() {
        // Needs the record that initDefaults creates when not in headless mode; it is null before
        // that.
        m_lastFSAccessTime.setLastUsed(new Date());
    }

    /**
     * Fills in each section the parsed file left null and runs each section's own default setup,
     * including on sections read from the file. Later steps rely on earlier ones: the upgrade
     * history comes before the system upgrade steps and the UI upgrade, the system settings before
     * the export settings, and the sound settings before the sound rows. In headless mode it
     * returns right after the API settings. It runs after every parse, whether the parse succeeded
     * or failed.
     */
    public void initDefaults(AppContext appContext) {
        int flag = s_controlFlag;
        // Captured from the theme and the ini file now, so that a later save writes these same
        // values back.
        m_colorPalletName = Theme.getPaletteName();
        m_useOSTitlePane = IniFile.isUseOSTitlePane(IniFile.getDefault());

        Settings settings = this;
        if (flag == 0) {
            if (settings.m_awayLocations == null) {
                m_awayLocations = new ArAwayLocation();
            }
            settings = this;
        }

        UpgradeHistory historySettings = settings.m_upgradeHistory;
        if (flag == 0) {
            if (historySettings == null) {
                // A missing history means the file had none, so it is recorded as a new install
                // and not as an upgrade.
                m_upgradeHistory = new UpgradeHistory();
                m_upgradeHistory.setUpgraded(false);
                m_upgradeHistory.setNewInstall(true);
            }
            historySettings = m_upgradeHistory;
        }
        // update runs both on a history read from the file and on a new one.
        historySettings.update(appContext);

        // With flag 0: a null EFP display becomes NORMAL. Then display is reloaded with the SLB
        // display type, and the check below sets SLB_FEE_RATE when that is null. A file that had
        // both keeps both.
        DisplayType display = m_efpDisplay;
        if (flag == 0) {
            if (display == null) {
                m_efpDisplay = DisplayType.NORMAL;
            }
            settings = this;
            if (flag == 0) {
                display = settings.m_slbDisplayType;
            }
        }
        if (display == null) {
            m_slbDisplayType = DisplayType.SLB_FEE_RATE;
        }

        settings = this;
        // Same two-step pattern for the sizes: a null SLB size display becomes SLB_FEE_RATE, then
        // the plain size display is loaded and becomes NORMAL when null.
        SizeDisplayType slbSizeDisplay = settings.m_slbSizeDisplayType;
        if (flag == 0) {
            if (slbSizeDisplay == null) {
                m_slbSizeDisplayType = SizeDisplayType.SLB_FEE_RATE;
            }
            settings = this;
            if (flag == 0) {
                slbSizeDisplay = settings.m_sizeDisplayType;
            }
        }
        if (slbSizeDisplay == null) {
            m_sizeDisplayType = SizeDisplayType.NORMAL;
        }
        
        settings = this;
        if (flag == 0) {
            if (settings.m_clearingPairs == null) {
                m_clearingPairs = new ArClearingPair();
            }
            settings = this;
        }

        settings = this;
        if (flag == 0) {
          if (settings.m_portfolioAggregation == null) {
            m_portfolioAggregation = PortfolioAggregation.IB_ONLY;
          }
          settings = this;
        }

        // From here most sections follow one pattern: create the section when it is null, then
        // call its own initializer. The initializer also runs on values read from the file.
        PluginSettings pluginSettings = settings.m_pluginSettings;
        if (flag == 0) {
            if (pluginSettings == null) {
                m_pluginSettings = new PluginSettings();
            }
            pluginSettings = m_pluginSettings;
        }
        pluginSettings.initDefaults();

        ShortSaleSettingsMap shortSaleSettings = m_shortSaleSettings;
        if (flag == 0) {
            if (shortSaleSettings == null) {
                m_shortSaleSettings = new ShortSaleSettingsMap();
            }
            shortSaleSettings = m_shortSaleSettings;
        }
        shortSaleSettings.initialize();

        boolean upgradeShowExecWindowAlerts = false;
        settings = this;
        if (flag == 0) {
            // A file without an execution window section sets the flag that the upgrade step below
            // uses to set the blink type.
            IBlinkTypeSettings settingsExec = settings.m_execSettings;
            if (settingsExec == null) {
                m_execSettings = new ExecutionWindowSettings();
                upgradeShowExecWindowAlerts = true;
            }
            settings = this;
        }
        // existing system settings get the upgrade steps, new ones are only created
        if (flag == 0 && settings.m_system != null) {
            boolean upgrade = upgradeShowExecWindowAlerts;
            if (upgrade) {
                // This step only runs when the system settings came from the file: an existing
                // user whose file lacked the execution section gets blink type NEVER.
                m_execSettings.setBlinkType(TradeBlinkType.NEVER);
            }
            // A warn-on-exit left pending in the upgrade history moves into the system settings
            // once. It is then cleared so it is not applied again.
            upgrade = m_upgradeHistory.isWarnOnExitPending();
            if (upgrade) {
                m_upgradeHistory.setWarnOnExitPending(false);
                m_system.m_warnOnExit = true;
            }
        } else {
            // A file without system settings gets a fresh section, which also skips both upgrade
            // steps above.
            settings.m_system = new SystemSettings();
        }
        m_system.initDefaults();

        settings = this;
        ExportSettings exportSettings = settings.m_exportSettings;
        if (flag == 0) {
            if (exportSettings == null) {
                m_exportSettings = new ExportSettings();
                // Linked to m_system, which is always set by this point.
                m_exportSettings.setSystemSettings(m_system);
            }
            exportSettings = m_exportSettings;
        }
        // Runs on export settings read from the file as well as on new ones. autoExport creates
        // the same section lazily when this code has not run.
        exportSettings.initDefaults();

        NewsSettings newsSettings = m_newsSettings;
        if (flag == 0) {
            if (newsSettings == null) {
                m_newsSettings = new NewsSettings();
            }
            newsSettings = m_newsSettings;
        }
        newsSettings.initDefaults();

        MarketDataSettings mdSettings = m_marketDataSettings;
        if (flag == 0) {
          if (mdSettings == null) {
            m_marketDataSettings = new MarketDataSettings();
          }
          mdSettings = m_marketDataSettings;
        }
        mdSettings.initDefaults();

        settings = this;
        // The API settings are created whenever missing, before the headless return, so getPort
        // and the other API getters also work in headless mode.
        if (flag != 0 || settings.m_api == null) {
            settings.m_api = new ApiSettings();
        }

        // In headless mode everything below stays as parsed. applyDefaults later creates only the
        // UI, order, analytics, MIBSX, sound and toolbar sections, bare and without these
        // initializers; the rest stay null.
        if (appContext.isHeadless()) {
            return;
        }

        UISettings uiSettings = m_ui;
        if (flag == 0) {
            if (uiSettings == null) {
                m_ui = new UISettings();
            }
            uiSettings = m_ui;
        }
        // The UI is upgraded against the history updated above, and only then is its layout
        // loaded.
        uiSettings.upgrade(appContext, m_upgradeHistory);
        uiSettings.loadLayout(appContext);

        OrderSettings orderSettings = m_order;
        if (flag == 0) {
            if (orderSettings == null) {
                m_order = new OrderSettings();
            }
            orderSettings = m_order;
        }
        // Only the completed-order blink type is reset here. The other order values stay as read.
        orderSettings.resetCompletedOrderBlinkType();

        settings = this;
        if (flag == 0) {
            if (settings.m_mibsx == null) {
                m_mibsx = new MibsxSettings();
            }
            settings = this;
        }

        if (flag == 0) {
            if (settings.m_sound == null) {
                m_sound = new SoundSettings();
            }
            settings = this;
        }

        ArSoundRows soundRows = settings.m_soundRows;
        if (flag == 0) {
            if (soundRows == null) {
                // The sound rows are built from m_sound, so the sound settings must exist first,
                // as the step above ensures.
                m_soundRows = ArSoundRows.create(m_sound);
            }
            soundRows = m_soundRows;
        }
        soundRows.initDefaults();

        WorkspaceCollection workspaceCollection = m_workspaceCollection;
        if (flag == 0) {
            if (workspaceCollection == null) {
                m_workspaceCollection = new WorkspaceCollection();
            }
            workspaceCollection = m_workspaceCollection;
        }
        // Each workspace step gets the app context, so workspace defaults depend on it.
        workspaceCollection.initDefaults(appContext);

        MainWinHotkeyMgr hotkeyMgr = m_hotkeyMgr;
        if (flag == 0) {
            if (hotkeyMgr == null) {
                m_hotkeyMgr = new MainWinHotkeyMgr();
            }
            hotkeyMgr = m_hotkeyMgr;
        }
        hotkeyMgr.initDefaults(appContext);

        TraderSettings traderSettings = m_traderSettings;
        if (flag == 0) {
            if (traderSettings == null) {
                m_traderSettings = new TraderSettings();
            }
            traderSettings = m_traderSettings;
        }
        traderSettings.initDefaults(appContext);

        settings = this;
        if (flag == 0) {
            // The toolbar, the two recent-file lists, the chart colors and the clearing defaults
            // are only created when missing. They get no further setup here.
            if (settings.m_toolbarSetting == null) {
                m_toolbarSetting = new ToolbarSetting();
            }
        }

        if (flag == 0) {
            if (m_listOfMostRecentBasketFiles == null) {
                m_listOfMostRecentBasketFiles = new ListOfFileInfos();
            }
        }

        if (flag == 0) {
            if (m_listOfMostRecentChartFiles == null) {
                m_listOfMostRecentChartFiles = new ListOfStrings();
            }
        }

        if (flag == 0) {
            if (m_chartColorMgr == null) {
                // Chart colors come from the factory method, not from a constructor.
                m_chartColorMgr = ChartColorMgr.create();
            }
        }

        settings = this;
        // With flag 0: missing allocation parameters are created and given their defaults. Then
        // defaultParams is reloaded with the multi-account defaults, which the check below creates
        // the same way when missing.
        Object defaultParams = settings.m_defParams;
        if (flag == 0) {
            if (defaultParams == null) {
                m_defParams = new AllocationParams();
                m_defParams.initDefaults();
            }
            settings = this;
            if (flag == 0) {
                defaultParams = settings.m_acountDefParams;
            }
        }
        if (defaultParams == null) {
            m_acountDefParams = new MultiAccountDefault();
            m_acountDefParams.initDefaults();
        }

        settings = this;
        if (flag == 0) {
            if (settings.m_defaultClearingMap == null) {
                m_defaultClearingMap = new ClearingDefaultsList();
            }
        }

        SmartRoutingSettings smartRoutingSettings = m_smartRoutingSettings;
        if (flag == 0) {
            if (smartRoutingSettings == null) {
                m_smartRoutingSettings = new SmartRoutingSettings();
            }
            smartRoutingSettings = m_smartRoutingSettings;
        }
        smartRoutingSettings.initDefaults();

        MiscSettings miscSettings = m_miscSettings;
        if (flag == 0) {
            if (miscSettings == null) {
                m_miscSettings = new MiscSettings();
            }
            miscSettings = m_miscSettings;
        }
        // The misc settings only register their callback here; they have no defaults step.
        miscSettings.registerCallback();

        AnalyticsSettings analyticsSettings = m_analytics;
        if (flag == 0) {
            if (analyticsSettings == null) {
                m_analytics = new AnalyticsSettings();
            }
            analyticsSettings = m_analytics;
        }
        analyticsSettings.initDefaults(appContext);

        ArFeatures arFeatures = m_arFeatures;
        if (flag == 0) {
            if (arFeatures == null) {
                m_arFeatures = new ArFeatures();
            }
            arFeatures = m_arFeatures;
        }
        arFeatures.initDefaults();

        ArFeatureUsage arLastUsedFeatures = m_arLastUsedFeatures;
        if (flag == 0) {
            if (arLastUsedFeatures == null) {
                m_arLastUsedFeatures = new ArFeatureUsage();
            }
            arLastUsedFeatures = m_arLastUsedFeatures;
        }
        arLastUsedFeatures.initDefaults();

        settings = this;
        if (flag == 0) {
            if (settings.m_lastFSAccessTime == null) {
                m_lastFSAccessTime = new FeatureUsage();
                // A new last-used record is named and stamped with the current time, so
                // touchLastFSAccess has a record to update.
                m_lastFSAccessTime.setName("LAST_USED_DIALOG");
                m_lastFSAccessTime.setLastUsed(new Date());
            }
        }

        ListOfCustomerItem customerDisplayedItem = m_customerDisplayedItem;
        if (flag == 0) {
            if (customerDisplayedItem == null) {
                m_customerDisplayedItem = new ListOfCustomerItem();
            }
            customerDisplayedItem = m_customerDisplayedItem;
        }
        customerDisplayedItem.initDefaults();

        Diagnostics diagnostics = m_diagnostics;
        if (flag == 0) {
            if (diagnostics == null) {
                m_diagnostics = appContext.getDiagnostics();
            }
            diagnostics = m_diagnostics;
        }
        // init runs on the diagnostics whether they came from the file or from the app context.
        diagnostics.init();

        BasketSettings basketSettings = m_basketSettings;
        if (flag == 0) {
            if (basketSettings == null) {
                m_basketSettings = new BasketSettings();
            }
            basketSettings = m_basketSettings;
        }
        basketSettings.initDefaults();

        OrderWizardSettings orderWizardSettings = m_orderWizardSettings;
        if (flag == 0) {
            if (orderWizardSettings == null) {
                m_orderWizardSettings = new OrderWizardSettings();
            }
            orderWizardSettings = m_orderWizardSettings;
        }
        orderWizardSettings.initDefaults(appContext);

        settings = this;
        if (flag == 0) {
            if (settings.m_searchSettings == null) {
                m_searchSettings = new SearchSettings();
            }
        }

        if (flag == 0) {
          if (settings.m_sharedAnnotations == null) {
            m_sharedAnnotations = new SharedAnnotationMap();
          }
        }

        if (flag == 0) {
          if (settings.m_sharedMarkers == null) {
            m_sharedMarkers = new SharedMarkerMap();
          }
        }
        
        BobSettings bobSettings = m_bobSettings;
        if (flag == 0) {
          if (bobSettings == null) {
              m_bobSettings = new BobSettings();
          }
          bobSettings = m_bobSettings;
        }
        bobSettings.initDefaults();
        
        AccountSettings accountSettings = m_accountSettings;
        if (flag == 0) {
          if (accountSettings == null) {
              m_accountSettings = new AccountSettings();
          }
          accountSettings = m_accountSettings;
        }
        accountSettings.initDefaults();

        BlotterSettings blotterSettings = m_blotterSettings;
        if (flag == 0) {
          if (blotterSettings == null) {
              m_blotterSettings = new BlotterSettings();
          }
          blotterSettings = m_blotterSettings;
        }
        blotterSettings.initDefaults();

        settings = this;
        if (flag == 0) {
            if (settings.m_version == null) {
                // A null version means the file carried none, and the version check below is then
                // skipped.
                return;
            }
            settings = this;
        }
        // A file written with a version number below 859 turns the version notice message off. For
        // example, 858 disables it, while 859 leaves it as it was.
        if (settings.m_version.getNumber() < 859) {
            MessageFlags.VERSION_NOTICE.setEnabled(false);
        }
    }

    public void setEfpDisplay(DisplayType efpDisplay) {
        // The layout is applied before the field changes and the display handler is told
        // afterwards. Unlike the size setters, this does not notify the listeners.
        efpDisplay.applyLayout(getArLayout());
        m_efpDisplay = efpDisplay;
        AppContext.instance().getDisplayHandler().onDisplayTypeChanged(efpDisplay);
    }

    public void setSlbDisplayType(DisplayType slbDisplayType) {
      slbDisplayType.applyLayout(getArLayout());
      m_slbDisplayType = slbDisplayType;
      AppContext.instance().getDisplayHandler().onDisplayTypeChanged(slbDisplayType);
      // The SLB size display follows the SLB display: SLB_REBATE_RATE selects the rebate size
      // display and any other type selects the fee one. The size setter notifies only when this
      // switches the value.
      setSlbSizeDisplayType((m_slbDisplayType == DisplayType.SLB_REBATE_RATE) 
              ? SizeDisplayType.SLB_REBATE_RATE 
              : SizeDisplayType.SLB_FEE_RATE);
    }

    public void setSizeDisplayType(SizeDisplayType sizeDisplayType) {
      // Compared by identity. Setting the same value again tells neither the display handler nor
      // the listeners.
      if (sizeDisplayType != m_sizeDisplayType) {
        m_sizeDisplayType = sizeDisplayType;
        AppContext.instance().getDisplayHandler().onSizeDisplayTypeChanged(sizeDisplayType);
        notifyListeners();
      }
    }
    
    private void setSlbSizeDisplayType(SizeDisplayType slbSizeDisplayType) {
      if (slbSizeDisplayType != m_slbSizeDisplayType) {
        m_slbSizeDisplayType = slbSizeDisplayType;
        AppContext.instance().getDisplayHandler().onSizeDisplayTypeChanged(slbSizeDisplayType);
        notifyListeners();
      }
    }

    public void setPortfolioAggregation(PortfolioAggregation portfolioAggregation) {
      // Only a change of value reaches the display handler and the listeners.
      if (portfolioAggregation != m_portfolioAggregation) {
        m_portfolioAggregation = portfolioAggregation;
        AppContext.instance().getDisplayHandler().onPortfolioAggregationChanged();
        notifyListeners();
      }
    }

    /**
     * Creates the sections that headless initDefaults leaves null, then sets each null non-static
     * String field of the eight sections to an empty string. All eight share one try, so the first
     * failure is logged and the sections after it are skipped.
     */
    public void applyDefaults() {
        // initDefaults leaves these out in headless mode; the defaults are given to new ones
        if (m_ui == null) m_ui = new UISettings();
        if (m_order == null) m_order = new OrderSettings();
        if (m_analytics == null) m_analytics = new AnalyticsSettings();
        if (m_mibsx == null) m_mibsx = new MibsxSettings();
        if (m_sound == null) m_sound = new SoundSettings();
        if (m_toolbarSetting == null) m_toolbarSetting = new ToolbarSetting();
        try {
            setStringDefaults(m_ui);
            setStringDefaults(m_system);
            setStringDefaults(m_order);
            setStringDefaults(m_api);
            setStringDefaults(m_analytics);
            setStringDefaults(m_mibsx);
            setStringDefaults(m_sound);
            setStringDefaults(m_toolbarSetting);
        } catch (Exception err) {
            BaseUtils.logError("Exception in setting the defaults", err);
        }
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        text.append("Settings: ").append("m_version [").append(m_version)
                .append("] ").append("m_workspaceCollection [")
                .append(m_workspaceCollection).append("]");
        return text.toString();
    }

    /**
     * Walks the fields that FieldManager reports for the object's runtime class. Each non-static
     * String field that holds null becomes "": a null m_browser becomes "", while int and boolean
     * fields and non-null strings stay as they are. Errors are logged and then rethrown to the
     * caller.
     */
    public void setStringDefaults(Object object) throws Exception {
        int flag = s_controlFlag;
        Class klass = null;
        try {
            klass = object.getClass();
            FieldManager am = FieldManager.getInstance();
            AccountCellEditor[] nodes = am.getFields(klass);
            for (int i = 0; i < nodes.length; i++) {
                AccountCellEditor node = nodes[i];
                Class type = node.getType();
                if (flag != 0) {
                    return;
                }
                if (String.class == type) {
                    if (Modifier.isStatic(node.getModifiers())) {
                        continue;
                    }
                    // Made accessible first so that non-public fields can be read and written.
                    node.setAccessible();
                    Object value = node.get(object);
                    if (value == null) {
                        node.set(object, "");
                    }
                }
            }
        } catch (Exception throwable) {
            BaseUtils.logError("Error in setting string defaults", throwable);
            throw throwable;
        }
    }

    public String getXml() {
        // Serializes this whole object with the new XML header. writeToFile and getXmlForUpload
        // both build their output through here.
        return XmlGenerator.getXml(this, XmlGenerator.NEW_HEADER);
    }

    /**
     * Save the file. If the provided file path is null, then we use the default file path and also
     * maintain a copy of the latest settings named with the user id.
     *
     * @param appContext
     *            app context
     * @param filePath
     *            settings file path
     */
    public void saveSettings(AppContext appContext, String filePath) {
        // A null path means the main settings file, and only in that case is the per-user copy
        // kept.
        boolean defaultFile = filePath == null;
        if (defaultFile) {
            filePath = getSettingsFile(appContext);
        }

        BaseUtils.log("Saving settings to " + filePath);

        boolean savedOk = true;
        // The data goes to the temp file first, so the target is only ever replaced by a file that
        // was written out and parsed back in full. A failure at any step leaves the target as it
        // was.
        String tempFilePath = getTempSettingsFile(appContext);
        if ((savedOk = writeToFile(tempFilePath))) {
            BaseUtils.log("Verifying saved file");
            if ((savedOk = verifySettingsFile(appContext, tempFilePath))) {
                BaseUtils.log("Renaming saved file");
                if ((savedOk = FileUtils.rename(tempFilePath, filePath))) {
                    if (defaultFile) {
                        // if we have saved the file with default name, then also
                        // maintain a copy using user id
                        BaseUtils.copyFile(filePath, getUserSettingsFile(appContext));
                    }
                    // After a successful rename, the backup written by saveTempSettings is no
                    // longer needed.
                    FileUtils.delete(getBackupSettingsFile(appContext));
                }
            }
        }

        // The palette and the OS title pane choice are written out only after a fully successful
        // save.
        if (savedOk) {
            AppContext.setColorPalette(m_colorPalletName);
            IniFile.setUseOSTitlePane(IniFile.getDefault(), m_useOSTitlePane);
            BaseUtils.log("Done saving settings");
        } else {
            // On failure the error is logged and shown to the user with the path.
            BaseUtils.logImportant("Error: failed to save settings file " + filePath);

            String actionDesc = Language.getString("Failed_to_save_settings_file");
            BaseUtils.showMessage(appContext.getMainFrame(), actionDesc + " : " + filePath);
        }
    }

    /**
     * Parses the file into a throwaway Settings, which also runs initDefaults and applyDefaults on
     * that copy. Only a SettingsParseException makes this return false.
     */
    private static boolean verifySettingsFile(AppContext appContext, String filePath) {
        try {
            Settings settings = new Settings();
            settings.loadSettingsFile(appContext, filePath);
            return true;
        } catch (SettingsParseException ex) {
            BaseUtils.logImportant("Error: verification failed for settings file " + filePath);
            return false;
        }
    }

    /**
     * Writes the backup through the same temp file, but without the verification step that
     * saveSettings uses.
     */
    public void saveTempSettings(AppContext appContext) {
        String filePath = getBackupSettingsFile(appContext);
        BaseUtils.log("Saving settings to temporary file " + filePath);

        String tempFilePath = getTempSettingsFile(appContext);
        if (writeToFile(tempFilePath)) {
            FileUtils.rename(tempFilePath, filePath);
            BaseUtils.log("Done saving settings");
        } else {
            BaseUtils.logImportant("Error saving temporary file " + filePath);
        }
    }

    private boolean writeToFile(String filePath) {
        // The version is reset to the current default first, so every file written carries the
        // running version.
        m_version = SettingsVersion.createDefault();

        try {
            FileOutputStream output = new FileOutputStream(filePath);
            try {
                // getBytes encodes with the platform's default charset.
                output.write(getXml().getBytes());
            } finally {
                // Closed in finally so that a failed write still closes the stream. The exception
                // itself still reaches the catch below.
                output.close();
            }
            return true;
        } catch (Exception throwable) {
            BaseUtils.logError("Error writing to the file " + filePath, throwable);
            return false;
        }
    }

    /**
     * Returns null instead of throwing when the XML cannot be built; the error is logged.
     */
    public String getXmlForUpload() {
        try {
            return getXml();
        } catch (Exception throwable) {
            BaseUtils.logError("Error preparing settings for upload " + throwable, throwable);
            return null;
        }
    }

    /**
     * Loads the file. When that fails because the file is missing or cannot be parsed, it offers
     * the valid per-user settings files and loads the chosen one the same way. That load may
     * prompt again if it fails too.
     */
    public boolean loadSettingsWithRecovery(AppContext appContext, String filePath) {
        int flag = s_controlFlag;

        boolean success = false;
        // Kept when the file is missing, since loadSettingsFile then returns false without
        // throwing. A parse error replaces it with that error's message.
        String errorMsg = "File does not exist " + filePath;

        try {
            success = loadSettingsFile(appContext, filePath);
        } catch (SettingsParseException error) {
            BaseUtils.logError("Error loading settings file " + filePath, error);
            errorMsg = error.getMessage();
        }

        if (flag == 0) {
            if (!success) {
                String[] invalidFiles = listSettingsFiles(appContext);
                if (invalidFiles.length > 0) {
                    // Read before the choice is shown, and it decides whether the recovery message
                    // follows a successful recovery.
                    boolean showRecoveryMessage = !MessageFlags.AUTO_RECOVERY.isDisabled();

                    String selectedFile = (String) MessageFlags.AUTO_RECOVERY.showChoice(invalidFiles,
                            errorMsg);

                    if (selectedFile != null) {
                        // The choice is a file name relative to the settings directory, so it is
                        // resolved against that directory before loading.
                        filePath = resolveFilePath(appContext, selectedFile);
                        success = loadSettingsWithRecovery(appContext, filePath);
                    }

                    if (success) {
                        if (showRecoveryMessage) {
                            String msg = Language.format("AutoRecovery_placeholder",
                                    new String[] { errorMsg });
                            BaseUtils.showMessage((Component) null, msg);
                        }
                    }
                }
            }
        }

        return success;
    }

    public boolean loadDefaultSettingsFile(AppContext appContext) throws SettingsParseException {
        String filePath = getSettingsFile(appContext);
        return loadSettingsFile(appContext, filePath);
    }

    /**
     * Parses the file into this object, then sets the defaults. For a missing file it logs and
     * returns false without setting any defaults. On a parse failure the defaults are still set,
     * so the object stays usable, and the error is then thrown.
     */
    public boolean loadSettingsFile(AppContext appContext, String filePath)
            throws SettingsParseException {
        int flag = s_controlFlag;

        boolean success = false;
        File file = new File(filePath);
        if (flag == 0) {
            if (file.exists()) {
                try {
                    XmlParser.parse(this, new FileInputStream(file));
                    initDefaults(appContext);
                    applyDefaults();

                    // Publishes the column tips to the account table header's static field, where
                    // the header reads them.
                    AccountTableHeader.columnTips = m_ui.getColumnTips();
                    success = true;
                } catch (Exception ex) {
                    BaseUtils.logError("Error reading settings file " + filePath, ex);
                    initDefaults(appContext);
                    applyDefaults();

                    // The exception is wrapped with the file's name and the cause.
                    throw SettingsParseException.create(file.getName(), ex);
                }
            } else {
                BaseUtils.logImportant("Settings : loadFromXMLFile : Could not find settings file " + filePath);
            }
        } else {
            success = file.exists();
        }

        return success;
    }

    /**
     * Builds ROOT.<dir>.xml for each directory under the users directory and keeps those that pass
     * isValidSettingsFile. Example: with directories "a" and "b" and only tws.a.xml over 100
     * bytes, the result is ["tws.a.xml"].
     */
    public static String[] listSettingsFiles(AppContext appContext) {
      int flag = s_controlFlag;
      String[] userDirs = Config.listDirectories(UserInfo.getUsersDir());
      
      List files = new ArrayList();
      
      for (int i = 0; i < userDirs.length; i++) {
        if (flag != 0) {
          return userDirs;
        }
        String file = joinFileName(ROOT, userDirs[i], EXT);
        if (isValidSettingsFile(appContext, file)) {
          files.add(file);
        }
      }
      
      return (String[]) files.toArray(new String[files.size()]);
    }

    /**
     * A settings file is considered valid when it is larger than 100 bytes. This is used as an
     * indication that the settings saving operation was not interrupted.
     *
     * @param fileName
     *            settings file name relative to the settings directory
     */
    private static boolean isValidSettingsFile(AppContext appContext, String fileName) {
        int flag = s_controlFlag;
        boolean valid = false;
        File file = new File(appContext.getSettingsDir() + fileName);
        if (flag == 0) {
            if (file.exists()) {
                // A file of exactly 100 bytes counts as invalid, while 101 bytes passes.
                valid = file.length() > 100;
            }
        } else {
            valid = file.exists();
        }
        return valid;
    }

    public boolean isShowPct() {
        // These getters and setters read and write section fields directly. They need the sections
        // that loading creates: m_ui, m_order, m_analytics and m_mibsx through initDefaults or
        // applyDefaults, and m_system and m_api through initDefaults.
        return m_ui.m_showPct;
    }

    public boolean isUseRatios() {
        return m_ui.m_useRatios;
    }

    public boolean isAutoMeter() {
        return m_ui.m_autoMeter;
    }

    public boolean isBigScaleSizes() {
        return m_ui.m_bigScaleSizes;
    }

    public boolean isBigScalePrices() {
        return m_ui.m_bigScalePrices;
    }

    public boolean isRoundOrderSizes() {
        return m_ui.m_roundOrderSizes;
    }

    public boolean isContractDisplay() {
        return m_ui.m_contractDisplay;
    }

    public int getFontSize() {
        return m_ui.m_fontSize;
    }

    public String getFontName() {
        return m_ui.m_fontName;
    }

    public int getDelayForFilled() {
        return m_ui.m_delayForFilled;
    }

    public int getDelayForCanceled() {
        return m_ui.m_delayForCanceled;
    }

    public int getTipIndex() {
        return m_ui.m_tipIndex;
    }

    public boolean isEnableOrderSort() {
        return m_ui.m_enableOrderSort;
    }

    public boolean isAutoRemoveFinishedOrder() {
        return m_ui.m_autoRemoveFinishedOrder;
    }

    public boolean isDisplayServerTime() {
        return m_ui.m_displayServerTime;
    }

    public boolean isAlwaysOnTop() {
        return m_ui.m_alwaysOnTop;
    }

    public boolean isFlashBulletin() {
        return m_ui.m_flashBulletin;
    }

    public boolean isLastLoginDisplay() {
        return m_ui.m_lastLoginDisplay;
    }

    public boolean isColorText() {
        return m_ui.m_colorText;
    }

    public String getRapidStkEntry() {
        return m_ui.m_rapidStkEntry;
    }

    public boolean isAudit() {
        return m_ui.m_audit;
    }

    public boolean isAutoRollover() {
        return m_ui.m_autoRollover;
    }

    public boolean isUseCondensedComboDesc() {
        return m_ui.m_useCondensedComboDesc;
    }

    public boolean isDetachMainTradeWin() {
        return m_ui.m_detachMainTradeWin;
    }

    public boolean isShowLegExecOnly() {
        return m_ui.getShowLegExecOnly();
    }

    public boolean isShowMouseHotkeyTip() {
        return m_ui.getShowMouseHotkeyTip();
    }

    public boolean isShowCustomerPanel() {
        return m_ui.getShowCustomerPanel();
    }

    public boolean isShowCustomerPanelInPecentage() {
        return m_ui.getShowCustomerPanelInPecentage();
    }

    public boolean isShowCustomerPanelAsValue() {
        return m_ui.getShowCustomerPanelAsValue();
    }

    public OrderSettings getOrderSettings() {
        return m_order;
    }

    /** Same as getOrderSettings: the order configuration that the order columns read. */
    public OrderSettings getOrderConfig() {
        return m_order;
    }

    /** Stores the table layout under the key, in place of the one stored under it before. */
    public void put(String key, JtsTableLayout layout) {
        if (m_namedLayouts == null) {
            m_namedLayouts = new HashMap();
        }
        m_namedLayouts.put(key, layout);
    }

    /** @return the table layout stored under the name with put, or null when none was */
    public JtsTableLayout getLayout(String layoutName) {
        return m_namedLayouts == null ? null : (JtsTableLayout) m_namedLayouts.get(layoutName);
    }

    /** @return the FX portfolio settings, read from the layouts stored in these settings */
    public FxPortfolioSettings getFxPortfolioSettings() {
        return new FxPortfolioSettings(this);
    }

    public boolean isKing() {
        return m_order.m_king;
    }

    public boolean isReuseRejectedOrd() {
        return m_order.m_reuseRejectedOrd;
    }

    public int getTriggerMethod() {
        return m_order.m_triggerMethod;
    }

    public boolean isExcludeArcaFromBest() {
        return m_order.m_excludeArcaFromBest;
    }

    public boolean isSaveAsDefaultSize() {
        return m_order.m_saveAsDefaultSize;
    }

    public boolean isFilterRfq() {
        return m_order.m_filterRfq;
    }

    public boolean isShowTipAtStartup() {
        return m_ui.m_showTipAtStartup;
    }

    public String getBrowser() {
        return m_ui.m_browser;
    }

    public boolean isShowMultiplierInSecDef() {
        return m_ui.m_showMultiplierInSecDef;
    }

    public boolean isShowOrderBar() {
        // Reads the UI's auto-edit-on-focus flag.
        return m_ui.getAutoEditOnFocus();
    }

    public boolean isDde() {
        return m_api.m_dde;
    }

    public int getPort() {
        return m_api.m_port;
    }

    public boolean isSocketClient() {
        return m_api.m_socketClient;
    }

    public boolean isAutoOpenOrdDownload() {
        return m_api.m_autoOpenOrdDonwload;
    }

    public boolean isFireOpenOrderToApiOnModify() {
        return m_api.m_fireOpenOrderToAPIOnModify;
    }

    public int getRfqTimeout() {
        return m_system.m_rfqTimeout;
    }

    public boolean isSafety() {
        return m_system.m_safety;
    }

    public String getSystemValue() {
        return m_system.getSystemValue();
    }

    public String getLastReadTime() {
        return m_system.m_lastReadTime;
    }

    public int getLastReadNumber() {
        return m_system.m_lastReadNumber;
    }

    public int getCcpSocketBufferSizes() {
        return m_system.m_ccpSocketBufferSizes;
    }

    public int getApiSocketBufferSizes() {
        return m_system.m_apiSocketBufferSizes;
    }

    public String getColorPalletName() {
        return m_colorPalletName;
    }

    public boolean isUseOSTitlePane() {
        return m_useOSTitlePane;
    }

    public MibsxSettings getMibsx() {
        return m_mibsx;
    }

    public ExecutionWindowSettings getExecSettings() {
        // The cast throws ClassCastException if the stored section is some other
        // IBlinkTypeSettings.
        return (ExecutionWindowSettings) m_execSettings;
    }

    /** @return the settings of the execution window, which hold the trade blink type */
    public IBlinkTypeSettings getTradeSettings() {
        return m_execSettings;
    }

    public String getMibsxTrader() {
        return m_mibsx.m_mibsxTrader;
    }

    public String getMibsxContraTrader() {
        return m_mibsx.m_mibsxContraTrader;
    }

    public String getMibsxContraCompany() {
        return m_mibsx.m_mibsxContraCompany;
    }

    public String getMibsxSector() {
        return m_mibsx.m_mibsxSector;
    }

    public String getMibsxFixedSector() {
        return m_mibsx.m_mibsxFixedSector;
    }

    public boolean isIntranet() {
        return m_mibsx.m_intranet;
    }

    public boolean isAnalyticsEnabled() {
        // Reads m_analytics without a null check, unlike isOptionModelEnabled.
        return m_analytics.isEnabled();
    }

    public boolean isDeserializeOptionModels() {
        return m_analytics.m_deserializeOptionModels;
    }

    public boolean isShowImpVol() {
        return m_analytics.m_showImpVol;
    }

    public int getUiScale() {
        // Returns the UI's last-version-prompted value, and setUiScale below stores into that same
        // value.
        return m_ui.getLastVersionPrompted();
    }

    public void setUseRatios(boolean useRatios) {
        m_ui.m_useRatios = useRatios;
    }

    public void setUiScale(int lastVersionPrompted) {
        m_ui.setLastVersionPrompted(lastVersionPrompted);
    }

    public void setShowPct(boolean showPct) {
        m_ui.m_showPct = showPct;
    }

    public void setBigScalePrices(boolean bigScalePrices) {
        m_ui.m_bigScalePrices = bigScalePrices;
    }

    public void setRoundOrderSizes(boolean roundOrderSizes) {
        m_ui.m_roundOrderSizes = roundOrderSizes;
    }

    public void setBigScaleSizes(boolean bigScaleSizes) {
        m_ui.m_bigScaleSizes = bigScaleSizes;
    }

    public void setAutoMeter(boolean autoMeter) {
        m_ui.m_autoMeter = autoMeter;
    }

    public void setBrowser(String browser) {
        m_ui.m_browser = browser;
    }

    public void setDelayForFilled(int delayForFilled) {
        m_ui.m_delayForFilled = delayForFilled;
    }

    public void setDelayForCanceled(int delayForCanceled) {
        m_ui.m_delayForCanceled = delayForCanceled;
    }

    public void setShowTipAtStartup(boolean showTipAtStartup) {
        m_ui.m_showTipAtStartup = showTipAtStartup;
    }

    public void setShowMultiplierInSecDef(boolean showMultiplierInSecDef) {
        m_ui.m_showMultiplierInSecDef = showMultiplierInSecDef;
    }

    public void setTipIndex(int tipIndex) {
        m_ui.m_tipIndex = tipIndex;
    }

    public void setAutoRemoveFinishedOrder(boolean autoRemoveFinishedOrder) {
        m_ui.m_autoRemoveFinishedOrder = autoRemoveFinishedOrder;
    }

    public void setEnableOrderSort(boolean enableOrderSort) {
        m_ui.m_enableOrderSort = enableOrderSort;
    }

    public void setDisplayServerTime(boolean displayServerTime) {
        m_ui.m_displayServerTime = displayServerTime;
    }

    public void setAlwaysOnTop(boolean alwaysOnTop) {
        m_ui.m_alwaysOnTop = alwaysOnTop;
    }

    public void setFlashBulletin(boolean flashBulletin) {
        m_ui.m_flashBulletin = flashBulletin;
    }

    public void setLastLoginDisplay(boolean lastLoginDisplay) {
        m_ui.m_lastLoginDisplay = lastLoginDisplay;
    }

    public void setColorText(boolean colorText) {
        m_ui.m_colorText = colorText;
    }

    public void setRapidStkEntry(String rapidStkEntry) {
        m_ui.m_rapidStkEntry = rapidStkEntry;
    }

    public void setFontSize(int fontSize) {
        m_ui.m_fontSize = fontSize;
    }

    public void setFontName(String fontName) {
        m_ui.m_fontName = fontName;
    }

    public void setContractDisplay(boolean contractDisplay) {
        m_ui.m_contractDisplay = contractDisplay;
    }

    public void setAudit(boolean audit) {
        m_ui.m_audit = audit;
    }

    public void setAutoRollover(boolean autoRollover) {
        m_ui.m_autoRollover = autoRollover;
    }

    public void setUseUnderlyingForExptRpt(boolean useUnderlyingForExptRpt) {
        m_ui.m_useUnderlyingForExptRpt = useUnderlyingForExptRpt;
    }

    public void setUseCondensedComboDesc(boolean useCondensedComboDesc) {
        m_ui.m_useCondensedComboDesc = useCondensedComboDesc;
    }

    public void setDetachMainTradeWin(boolean detachMainTradeWin) {
        m_ui.m_detachMainTradeWin = detachMainTradeWin;
    }

    public void setShowLegExecOnly(boolean show) {
        m_ui.setShowLegExecOnly(show);
    }

    public void setShowCustomerPanel(boolean show) {
        m_ui.setShowCustomerPanel(show);
    }

    public void setShowCustomerPanelInPecentage(boolean show) {
        m_ui.setShowCustomerPanelInPecentage(show);
    }

    public void setShowCustomerPanelAsValue(boolean show) {
        m_ui.setShowCustomerPanelAsValue(show);
    }

    public void setAutoEditOnFocus(boolean show) {
        m_ui.setAutoEditOnFocus(show);
    }

    public void setReuseRejectedOrd(boolean reuseRejectedOrd) {
        m_order.m_reuseRejectedOrd = reuseRejectedOrd;
    }

    public void setExcludeArcaFromBest(boolean excludeArcaFromBest) {
        m_order.m_excludeArcaFromBest = excludeArcaFromBest;
    }

    public void setSaveAsDefaultSize(boolean saveAsDefaultSize) {
        m_order.m_saveAsDefaultSize = saveAsDefaultSize;
    }

    public void setApiSocketBufferSizes(int apiSocketBufferSizes) {
        m_system.m_apiSocketBufferSizes = apiSocketBufferSizes;
    }

    public void setCcpSocketBufferSizes(int ccpSocketBufferSizes) {
        m_system.m_ccpSocketBufferSizes = ccpSocketBufferSizes;
    }

    public void setLastReadTime(String lastReadTime) {
        m_system.m_lastReadTime = lastReadTime;
    }

    public void setLastReadNumber(int lastReadNumber) {
        m_system.m_lastReadNumber = lastReadNumber;
    }

    public void setSystemValue(String systemValue) {
        m_system.setSystemValue(systemValue);
    }

    public void setAutoOpenOrdDownload(boolean autoOpenOrdDonwload) {
        m_api.m_autoOpenOrdDonwload = autoOpenOrdDonwload;
    }

    public void setFireOpenOrderToApiOnModify(boolean fireOpenOrderToAPIOnModify) {
        m_api.m_fireOpenOrderToAPIOnModify = fireOpenOrderToAPIOnModify;
    }

    public void setSocketClient(boolean socketClient) {
        m_api.m_socketClient = socketClient;
    }

    public void setDde(boolean dde) {
        m_api.m_dde = dde;
    }

    public void setPort(int port) {
        m_api.m_port = port;
    }

    public void setDeserializeOptionModels(boolean deserializeOptionModels) {
        m_analytics.m_deserializeOptionModels = deserializeOptionModels;
    }

    public void setShowImpVol(boolean showImpVol) {
        m_analytics.m_showImpVol = showImpVol;
    }

    public void setMibsxTrader(String mibsxTrader) {
        m_mibsx.m_mibsxTrader = mibsxTrader;
    }

    public void setMibsxContraTrader(String mibsxContraTrader) {
        m_mibsx.m_mibsxContraTrader = mibsxContraTrader;
    }

    public void setMibsxContraCompany(String mibsxContraCompany) {
        m_mibsx.m_mibsxContraCompany = mibsxContraCompany;
    }

    public void setMibsxSector(String mibsxSector) {
        m_mibsx.m_mibsxSector = mibsxSector;
    }

    public void setMibsxFixedSector(String mibsxFixedSector) {
        m_mibsx.m_mibsxFixedSector = mibsxFixedSector;
    }

    public void setIntranet(boolean intranet) {
        m_mibsx.m_intranet = intranet;
    }

    public void setNeedsCleanup(boolean needsCleanup) {
        m_needsCleanup = needsCleanup;
    }

    public void setColorPalletName(String paletteName) {
        m_colorPalletName = paletteName;
    }

    public void setUseOSTitlePane(boolean useOSTitlePane) {
        m_useOSTitlePane = useOSTitlePane;
    }

    /**
     * Runs on connect. It refreshes the OATS defaults when logged in with a UI, runs each
     * registered cleanup task once, and applies the one-time cleanup that setNeedsCleanup asked
     * for. With verbose logging, it also writes the OATS defaults and order settings to the log.
     */
    public void applyOnConnect(AppContext appContext) {
        int flag = s_controlFlag;

        boolean preset = appContext.isLoggedIn();
        if (flag == 0) {
            if (preset) {
                // With flag 0 the OATS defaults are refreshed only when logged in and not
                // headless.
                preset = appContext.isHeadless();
                if (!preset) {
                    getTraderSettings().getOatsSettings().getDefaults().update(appContext);
                }
            }
        } else if (!preset) {
            getTraderSettings().getOatsSettings().getDefaults().update(appContext);
        }

        boolean interrupted = false;
        // Each task runs once per registration. The set is cleared after the loop, so a task must
        // be added again to run on the next connect.
        for (Iterator it = m_cleanupSettings.iterator(); it.hasNext();) {
            ((ICleanupSettings) it.next()).cleanup();
            if (flag != 0) {
                interrupted = true;
                break;
            }
        }

        if (!interrupted) {
            m_cleanupSettings.clear();
        }

        if (flag == 0) {
            // The one-time cleanup clears the short sale settings, resets two UI flags, restores
            // the default toolbar button, and drops a restricted column.
            if (m_needsCleanup) {
                getShortSaleSettings().clear();
                getUi().setExpireDateAdded(false);
                getUi().setSettlingAdded(false);

                if (AppContext.instance().isToolbarEnabled()) {
                    MenuCleanupTask toolbarMenu = m_toolbarSetting.getItems();
                    int index = toolbarMenu.indexOf(JtsToolbar.DEFAULT_BUTTON);
                    // indexOf returns -1 when the button is missing, and it is then put back at
                    // the toolbar's default position.
                    if (index == -1) {
                        toolbarMenu.add(JtsToolbar.getDefaultPosition(toolbarMenu),
                                JtsToolbar.DEFAULT_BUTTON);
                    }
                }

                if (AppContext.instance().getPermissions().isColumnRestricted()) {
                    // Only done when the permissions restrict columns.
                    ColumnCodec.INSTANCE.getColumnManager().getLayout().removeColumn(3060);
                }
            }

            // Cleared whether or not it was set, so the cleanup runs at most once per request.
            m_needsCleanup = false;
            // The OATS log below needs a session with a UI, verbose logging and a login. Each
            // check returns early when its condition is not met.
            preset = appContext.isHeadless();
            if (preset) {
                return;
            }
            preset = BaseUtils.isVerboseLogging();
            if (!preset) {
                return;
            }
            preset = appContext.isLoggedIn();
        } else {
            preset = m_needsCleanup;
        }

        if (!preset) {
            return;
        }
        try {
            // A failure building either defaults text is logged and ends the method, which skips
            // the order description.
            BaseUtils.logImportant("Old OATS defaults:\n"
                    + getTraderSettings().getOatsSettings().getDefaults().getOldDefaultsText());
            BaseUtils.logImportant("New OATS defaults:\n"
                    + getTraderSettings().getOatsSettings().getDefaults().getNewDefaults().getText());
        } catch (Exception err) {
            BaseUtils.logException(err);
            return;
        }
        try {
            // With no account list, the default country is passed and the account list is null.
            // With a list, its user accounts are passed and the country is null.
            String defaultCountry = AppContext.instance().getAccountList() != null ? null
                    : AppContext.instance().getDefaultCountry();
            AccountList actList = AppContext.instance().getAccountList();
            List accts = actList == null ? null : AppContext.instance()
                    .getAccountList().getUserAccounts();
            String preset2 = getTraderSettings().getOatsSettings().describeOrderSettings(defaultCountry, accts);
            BaseUtils.logImportant("OATS settings to be used on order:\n" + preset2);
        } catch (Exception err) {
            BaseUtils.logException(err);
        }
    }

    /**
     * @return the source of settings change events, which is the settings object itself
     */
    public Settings getEventSource() {
        return this;
    }

    /**
     * Add listener.
     */
    public void addListener(Filter listener) {
        // Kept in a set, so adding a listener that is already registered has no effect.
        m_listeners.add(listener);
    }

    /**
     * Remove listener.
     */
    public void removeListener(Filter listener) {
        m_listeners.remove(listener);
    }

    /**
     * @return the support the change listeners of the settings are added to: the settings object
     *         itself, as for getEventSource
     */
    public Settings getChangeSupport() {
        return this;
    }

    /** Adds a change listener, told with a change event of the settings when they have changed. */
    public void addChangeListener(ChangeListener listener) {
        m_changeListeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        m_changeListeners.remove(listener);
    }

    /** Adds a configuration listener, told when the settings have changed. */
    public void addConfigListener(ConfigListener listener) {
        m_configListeners.add(listener);
    }

    public void removeConfigListener(ConfigListener listener) {
        m_configListeners.remove(listener);
    }

    /**
     * Notify listeners.
     */
    private void notifyListeners() {
        // Listeners are told in this order: filters, then configuration listeners, then change
        // listeners.
        for (Iterator iter = m_listeners.iterator(); iter.hasNext();) {
            final Filter listener = (Filter) iter.next();
            listener.settingsChanged();
            if (s_controlFlag != 0) break;
        }
        // Iterates over a copy, so a listener may add or remove listeners while being told without
        // disturbing the loop.
        for (Iterator iter = new ArrayList(m_configListeners).iterator(); iter.hasNext();) {
            ((ConfigListener) iter.next()).onConfigChanged();
        }
        // One event, with these settings as its source, is shared by all the change listeners.
        ChangeEvent event = new ChangeEvent(this);
        for (Iterator iter = new ArrayList(m_changeListeners).iterator(); iter.hasNext();) {
            ((ChangeListener) iter.next()).stateChanged(event);
        }
    }
}
