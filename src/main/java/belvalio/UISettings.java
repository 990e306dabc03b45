/*
 * Holds the client's display and behaviour settings. The constructor sets their defaults, and most
 * of them are plain getters and setters. After an instance is built or read, upgrade fills any
 * missing layouts and containers, loads alarms, clearing rules and the security-type sorter from
 * files named by the AppContext, applies one-time changes whose done-flags live in an
 * UpgradeHistory, and pushes several values into shared static renderer state. Some setters also
 * repaint or refresh the UI, reload the order book, sort or move pages, or tell the change
 * listeners and then the ChangeNotifier. The colour helpers map the row brightness level onto
 * fixed tables, and many branches test Settings.s_state, traced below for the value 0.
 */
package belvalio;

import feature.configure.data_holders.avgprice.AveragePriceFormater;
import feature.configure.data_holders.avgprice.AveragePriceRegistry;
import feature.oats.dialog.ArStringSource;

import jalrotor.marketvalue.MarketValueFactory;
import jalrotor.marketvalue.MarketValueLayout;
import jalrotor.portfolio.PortfolioFactory;
import jalrotor.portfolio.PortfolioLayout;
import jalrotor.portfolio.PortfolioType;
import jalrotor.summary.SummaryLayout;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Alarms;
import jclient.AppContext;
import jclient.ClearingRuleList;
import jclient.Instrument2;
import jclient.TableView;
import jclient.UpdateContext;

import jcolumn.ArLayout;
import jcolumn.ColumnCodec;
import jcolumn.PAndLColumn;

import talrenex.ExecController;
import talrenex.ExecTableColumnCollection;
import talrenex.ExecTableColumnMgr;

import jfix.LogonMessage;

import elrelin.MapSecTypeToSorter;

import jtable.basic.ShadedRenderer;
import jtable.basic.ColumnResizer;
import jtable.basic.AccountTableHeader;
import jtable.basic.MenuActionHandler;
import jtable.basic.SeriesColors;
import jtable.basic.TableRefresher;

import jtoolbar.ToolbarRegistry;

import veldaren.plaf.Theme;

import jutils.AdjustmentSettings;
import jutils.ArString;
import jutils.ColorUtils;
import jutils.Colors;
import jutils.FileUtils;
import jutils.LayoutInputStream;

import mivalia.XmlParser;

import scanner.ScannerTabPanel;

import trader.common.TreeIterator;
import trader.common.tag.MenuTag;
import trader.common.tag.Tags;
import trader.tab.BaseTab;
import trader.tab.Page;
import trader.tab.TabFrame;
import trader.tab.TabLayoutStrategy;
import trader.configuration.data.ChangeNotifier;

public class UISettings {
   private static final int VERSION = 1;
   // pairs of brightness parameters, indexed by row brightness level
   private static final int[][] BRIGHTEN_COLOR_MAP = {{0, 255}, {25, 260}, {47, 235}, {70, 245}, {80, 255}};
   // scale factors for alternating row colors, indexed by row brightness level
   private static float[] ALTERNATION_COLOR_MAP = {1.0F, 0.97F, 0.95F, 0.93F, 0.9F, 0.88F};
   /**
    * Change listeners told by fireChangeEvent. As a HashSet it keeps one entry per listener, and
    * its call order is not fixed. Being transient, Java serialization skips it.
    */
   private final transient Set m_listeners = new HashSet();

   /** Tells its observers, as the change listeners are told, that a display setting changed. */
   private final transient ChangeNotifier m_changes = new ChangeNotifier();
   /**
    * Built by upgrade around m_orderRefList, and null until upgrade has run, as is the
    * customer-account memory below.
    */
   private transient ArStringSource m_orderRefMemory;
   private transient ArStringSource m_customerAccountMemory;
   /**
    * Stays 0 until upgrade runs, which sets it to 1 at its end. The one-time customer-panel
    * conversion in upgrade runs only while it is below 1.
    */
   private int m_version;
   public int m_fontSize = 14;
   public String m_fontName;
   public boolean m_bigScalePrices;
   public boolean m_bigScaleSizes;
   public boolean m_contractDisplay;
   public String m_browser;
   public int m_delayForFilled;
   public int m_delayForCanceled;
   private String m_defaultOmsBasket;
   public boolean m_autoMeter;
   public int m_tipIndex;
   public boolean m_showTipAtStartup;
   public boolean m_showMultiplierInSecDef;
   public boolean m_autoRemoveFinishedOrder;
   public boolean m_enableOrderSort;
   /**
    * Each of these *Added flags is only stored and read back through its own getter and setter. No
    * code in this class acts on them.
    */
   private boolean m_keyAdded;
   private boolean m_expireDateAdded;
   private boolean m_settlingAdded;
   public boolean m_useRatios;
   public boolean m_showPct;
   public boolean m_colorText;
   private boolean m_showZeroPosition;
   private boolean m_showDVPZeroPosition;
   private boolean m_showAwayZeroPosition;
   public boolean m_displayServerTime;
   public boolean m_alwaysOnTop;
   public boolean m_flashBulletin;
   public boolean m_lastLoginDisplay;
   public String m_rapidStkEntry;
   public boolean m_audit;
   public boolean m_autoRollover;
   public boolean m_useCondensedComboDesc;
   public boolean m_useUnderlyingForExptRpt;
   public boolean m_detachMainTradeWin;
   public boolean m_hideWorkspaceButtons;
   private boolean m_useOldOrderView;
   public boolean m_roundOrderSizes;
   private boolean m_volColumnsAdded;
   private boolean m_optionTraderVolColumnsAdded;
   private boolean m_showPricesOnVolatilityLayout;
   public boolean m_showPreviousDaysExecutions;
   private boolean m_newsColumnsAdded;
   private boolean m_presetsColumnsAdded;
   private boolean m_scaleColumnsAdded;
   private boolean m_slbColumnsAdded;
   /**
    * Filled with PrintPageSettings.createDefault() by upgrade while still null.
    */
   private PrintPageSettings m_printPageSettings;
   /**
    * Created by upgrade when null. Upgrade sets print mode 1 on it on every run, whether it was
    * loaded or is new.
    */
   private ExecTableColumnMgr m_execPrintColumMgr;
   private boolean m_columnTips;
   /**
    * These four table layouts and the summary layout are created by upgrade when null and arranged
    * or refreshed on each run. The four table-layout getters register their layout with the layout
    * registry each time they are read.
    */
   private PortfolioLayout m_portfolioLayout;
   private PortfolioLayout m_fxPortfolioLayout;
   private MarketValueLayout m_portfolioMktValueLayout;
   private MarketValueLayout m_marketValueLayout;
   private SummaryLayout m_summaryLayout;
   /**
    * Null until loadLayout runs. That method reads it from a binary or XML file, or else creates
    * an empty one.
    */
   private ArLayout m_layoutMgr;
   /**
    * Created and filled from the alarms file by upgrade only while null. A container that is
    * already there is kept as it is.
    */
   private ArAlarms m_arAlarms;
   /**
    * Created by upgrade when null, and then normally replaced by the list read in
    * loadClearingRules.
    */
   private ClearingRuleList m_clearingRuleList;
   /**
    * Reloaded from the sorter-map file on every upgrade, not only when null.
    */
   private MapSecTypeToSorter m_mapSecTypeToSorter;
   private boolean m_highlightHighLow;
   private boolean m_showLegExecOnly;
   private boolean m_showMouseHotkeyTip;
   private boolean m_showCustomerPanel;
   private boolean m_showCloseIcon;
   private boolean m_consolidateStatus;
   private boolean m_showCustomerPanelInPecentage;
   /**
    * Has no constructor default, so it stays false until set. Upgrade sets it once, from
    * m_showCustomerPanelInPecentage inverted, while m_version is below 1.
    */
   private boolean m_showCustomerPanelAsValue;
   private boolean m_colorCodePnl;
   /**
    * Defaults to Colors.DEFAULT_UPTICK_COLOR. Upgrade may switch it once to Colors.UPTICK_COLOR.
    */
   private Color m_uptickBgColor;
   private boolean m_colorOptions;
   /** Percent scales of charts show more decimals. */
   private boolean m_highPrecision;
   /**
    * Constructor defaults are RGB (204, 255, 204) here and (255, 204, 204) for the
    * out-of-the-money colour.
    */
   private Color m_inTheMoneyColor;
   private Color m_outOfTheMoneyColor;
   private boolean m_showVolTip;
   private boolean m_showOrderStatusTip;
   private boolean m_showTimeStampTip;
   private boolean m_pennyPriceWand;
   private boolean m_pennyPriceConfirmation;
   private boolean m_instanRemovalBasketOrders;
   /**
    * Null until set. Its setter relayouts the main window and updates the title.
    */
   private String m_titlebarText;
   /**
    * Defaults to false. Upgrade can turn it back off for state whose saved version number is below
    * 865.
    */
   private boolean m_includeFxPositions;
   private boolean m_showToolbarOnDetachedPages;
   private boolean m_toolbarVisible;
   /** On, the order tables offer column 3685. */
   private boolean m_column3685Enabled;
   private boolean m_tabDraggingEnabled;
   private boolean m_displayStocksWithOptsInBold;
   private boolean m_allowDetachPages;
   private boolean m_triggerCompressedView;
   private boolean m_displayTableGridLines;
   private int m_lastVersionPrompted;
   private boolean m_portfolioPageRemovedByUser;
   private boolean m_portfolioPageRealizedPnlIntro;
   private boolean m_comboExecColumnAdded;
   private boolean m_expandExecColumnAdded;
   private boolean m_volatilityExecColumnAdded;
   private boolean m_savingsExecColumnAdded;
   private boolean m_softDollarsExecColumnAdded;
   private String m_orderDialogStructure;
   private boolean m_positionColumnAutoAdded;
   private boolean m_unrealizedPnlColumnAutoAdded;
   private boolean m_realizedPnlColumnAutoAdded;
   private boolean m_disabledAnimation;
   /**
    * Index into both colour maps, default 2. The brighten and darken lookups need it from 0 to 4,
    * because BRIGHTEN_COLOR_MAP has five rows, or they throw ArrayIndexOutOfBoundsException.
    * ALTERNATION_COLOR_MAP has six entries, 0 to 5.
    */
   private int m_rowBrightnessLevel;
   /**
    * Defaults to true. Upgrade turns it off once for installs that are not fresh and lack the
    * sort-pages flag.
    */
   private boolean m_insertPagesSorted;
   private boolean m_usePeggedToPrimaryNotRelative;
   /**
    * Precision for TYPE.GENERIC average prices, default 3. The blotter field below serves
    * TYPE.BLOTTER, default 5, and any other type gets a fixed 2.
    */
   private int m_avgPricePrecision;
   private int m_blotterAvgPricePrecision;
   private boolean m_extendedQuotePanel;
   private boolean m_displayedQuotePanelHelp;
   private boolean m_autoCreateBlotterTicket;
   private boolean m_autoEditOnFocus;
   private boolean m_autoResizeColumns;
   private boolean m_disableGUIAnimation;
   private boolean m_includeOpeningPositionInPnL;
   /**
    * Created empty by upgrade when missing, then wrapped by m_orderRefMemory, which reads it on
    * each call.
    */
   private ArString m_orderRefList;
   private ArString m_customerAccountList;
   private boolean m_pinMarketScanner;
   private boolean m_sortTablesOnHeaderClick;
   private boolean m_showOrderReversalTooltip;
   private boolean m_disableExpandInlineEditor;
   private boolean m_historicalVolatalityColumnAddedToQuotePanel;

   /**
    * Sets the defaults. Fields not assigned here keep Java's defaults: m_extendedQuotePanel and
    * m_highPrecision start false, and m_titlebarText, the layouts and the containers start null
    * until upgrade or loadLayout fill them.
    */
   public UISettings() {
      // The font name is taken from the current Theme, so Theme.getInstance() must already work
      // when an instance is built.
      this.m_fontName = Theme.getInstance().getDefaultFont().getName();
      this.m_contractDisplay = true;
      this.m_browser = "";
      this.m_delayForFilled = 30;
      this.m_delayForCanceled = 10;
      this.m_defaultOmsBasket = "Untitled";
      this.m_autoMeter = true;
      this.m_tipIndex = -1;
      this.m_showTipAtStartup = true;
      this.m_autoRemoveFinishedOrder = true;
      this.m_showZeroPosition = true;
      this.m_showDVPZeroPosition = true;
      this.m_showAwayZeroPosition = true;
      this.m_displayServerTime = true;
      this.m_flashBulletin = true;
      this.m_lastLoginDisplay = true;
      this.m_rapidStkEntry = "";
      this.m_audit = true;
      this.m_autoRollover = true;
      this.m_showPreviousDaysExecutions = true;
      this.m_columnTips = true;
      this.m_highlightHighLow = false;
      this.m_showLegExecOnly = false;
      this.m_showMouseHotkeyTip = false;
      this.m_showCustomerPanel = false;
      this.m_showCloseIcon = true;
      this.m_consolidateStatus = true;
      this.m_showCustomerPanelInPecentage = true;
      this.m_colorCodePnl = true;
      this.m_uptickBgColor = Colors.DEFAULT_UPTICK_COLOR;
      this.m_colorOptions = false;
      this.m_inTheMoneyColor = new Color(204, 255, 204);
      this.m_outOfTheMoneyColor = new Color(255, 204, 204);
      this.m_showVolTip = true;
      this.m_showOrderStatusTip = true;
      this.m_showTimeStampTip = true;
      this.m_pennyPriceWand = true;
      this.m_pennyPriceConfirmation = true;
      this.m_instanRemovalBasketOrders = false;
      this.m_includeFxPositions = false;
      this.m_showToolbarOnDetachedPages = false;
      this.m_toolbarVisible = true;
      this.m_tabDraggingEnabled = true;
      this.m_displayStocksWithOptsInBold = false;
      this.m_allowDetachPages = true;
      this.m_triggerCompressedView = true;
      this.m_displayTableGridLines = false;
      this.m_lastVersionPrompted = 0;
      this.m_portfolioPageRemovedByUser = false;
      this.m_portfolioPageRealizedPnlIntro = false;
      this.m_comboExecColumnAdded = false;
      this.m_expandExecColumnAdded = false;
      this.m_positionColumnAutoAdded = false;
      this.m_unrealizedPnlColumnAutoAdded = false;
      this.m_realizedPnlColumnAutoAdded = false;
      this.m_rowBrightnessLevel = 2;
      this.m_insertPagesSorted = true;
      this.m_usePeggedToPrimaryNotRelative = false;
      this.m_avgPricePrecision = 3;
      this.m_blotterAvgPricePrecision = 5;
      this.m_autoEditOnFocus = false;
      this.m_autoResizeColumns = true;
      this.m_disableGUIAnimation = false;
      this.m_includeOpeningPositionInPnL = true;
      this.m_pinMarketScanner = false;
      this.m_sortTablesOnHeaderClick = true;
      this.m_showOrderReversalTooltip = true;
      this.m_disableExpandInlineEditor = false;
      this.m_historicalVolatalityColumnAddedToQuotePanel = false;
      // When Settings.s_state is not 0, each construction flips the shared static
      // AdjustmentSettings.reversed. With 0 it is left alone.
      if (Settings.s_state != 0) {
         AdjustmentSettings.reversed = !AdjustmentSettings.reversed;
      }
   }

   public boolean getExtendedQuotePanel() {
      return this.m_extendedQuotePanel;
   }

   public boolean getBigScaleSizes() {
      return this.m_bigScaleSizes;
   }

   public PrintPageSettings getPrintPageSettings() {
      return this.m_printPageSettings;
   }

   public ExecTableColumnMgr getExecPrintColumMgr() {
      return this.m_execPrintColumMgr;
   }

   public boolean getColumnTips() {
      return this.m_columnTips;
   }

   public ArLayout getLayoutMgr() {
      return this.m_layoutMgr;
   }

   public boolean getHighlightHighLow() {
      return this.m_highlightHighLow;
   }

   public boolean getColorCodePnl() {
      return this.m_colorCodePnl;
   }

   public Color getUptickBgColor() {
      return this.m_uptickBgColor;
   }

   public boolean getShowLegExecOnly() {
      return this.m_showLegExecOnly;
   }

   public boolean getShowMouseHotkeyTip() {
      return this.m_showMouseHotkeyTip;
   }

   public boolean getShowCustomerPanel() {
      return this.m_showCustomerPanel;
   }

   public boolean getShowCustomerPanelInPecentage() {
      return this.m_showCustomerPanelInPecentage;
   }

   /**
    * Boxes the primitive field, so the result is never null.
    */
   public Boolean getShowCustomerPanelAsValue() {
      return this.m_showCustomerPanelAsValue;
   }

   public ArAlarms getArAlarms() {
      return this.m_arAlarms;
   }

   public ClearingRuleList getClearingRuleList() {
      return this.m_clearingRuleList;
   }

   public MapSecTypeToSorter getMapSecTypeToSorter() {
      return this.m_mapSecTypeToSorter;
   }

   public boolean getColorOptions() {
      return this.m_colorOptions;
   }

   public boolean isHighPrecision() {
      return this.m_highPrecision;
   }

   public Color getInTheMoneyColor() {
      return this.m_inTheMoneyColor;
   }

   public Color getOutOfTheMoneyColor() {
      return this.m_outOfTheMoneyColor;
   }

   public boolean getShowPreviousDaysExecutions() {
      return this.m_showPreviousDaysExecutions;
   }

   public boolean getNewsColumnsAdded() {
      return this.m_newsColumnsAdded;
   }

   public boolean getPresetsColumnsAdded() {
      return this.m_presetsColumnsAdded;
   }

   public boolean getShowVolTip() {
      return this.m_showVolTip;
   }

   public boolean getShowOrderStatusTip() {
      return this.m_showOrderStatusTip;
   }

   public boolean getShowTimeStampTip() {
      return this.m_showTimeStampTip;
   }

   public boolean getPennyPriceWand() {
      return this.m_pennyPriceWand;
   }

   public boolean getPennyPriceConfirmation() {
      return this.m_pennyPriceConfirmation;
   }

   public boolean getInstanRemovalBasketOrders() {
      return this.m_instanRemovalBasketOrders;
   }

   public String getTitlebarText() {
      return this.m_titlebarText;
   }

   public boolean getIncludeFxPositions() {
      return this.m_includeFxPositions;
   }

   public boolean isAutoRemoveFinishedOrder() {
      return this.m_autoRemoveFinishedOrder;
   }

   public void setAutoRemoveFinishedOrder(boolean flag) {
      this.m_autoRemoveFinishedOrder = flag;
   }

   /** @return true when the tabs of a window may be dragged to another place or window */
   public boolean isTabDraggingEnabled() {
      return this.m_tabDraggingEnabled;
   }

   /** @return true when the main window shows its toolbar */
   public boolean isToolbarVisible() {
      return this.m_toolbarVisible;
   }

   public void setToolbarVisible(boolean visible) {
      this.m_toolbarVisible = visible;
   }

   /** @return true when the order tables offer column 3685 */
   public boolean isColumn3685Enabled() {
      return this.m_column3685Enabled;
   }

   public boolean getShowToolbarOnDetachedPages() {
      return this.m_showToolbarOnDetachedPages;
   }

   public boolean getDisplayStocksWithOptsInBold() {
      return this.m_displayStocksWithOptsInBold;
   }

   public boolean getShowCloseIcon() {
      return this.m_showCloseIcon;
   }

   public boolean getConsolidateStatus() {
      return this.m_consolidateStatus;
   }

   public boolean getAllowDetachPages() {
      return this.m_allowDetachPages;
   }

   public int getLastVersionPrompted() {
      return this.m_lastVersionPrompted;
   }

   public boolean getPortfolioPageRemovedByUser() {
      return this.m_portfolioPageRemovedByUser;
   }

   public boolean getPortfolioPageRealizedPnlIntro() {
      return this.m_portfolioPageRealizedPnlIntro;
   }

   public boolean getScaleColumnsAdded() {
      return this.m_scaleColumnsAdded;
   }

   /** Set once the SLB columns were added to the portfolio layout. */
   public boolean getSlbColumnsAdded() {
      return this.m_slbColumnsAdded;
   }

   public boolean getComboExecColumnAdded() {
      return this.m_comboExecColumnAdded;
   }

   public boolean getExpandExecColumnAdded() {
      return this.m_expandExecColumnAdded;
   }

   public boolean getVolatilityExecColumnAdded() {
      return this.m_volatilityExecColumnAdded;
   }

   public boolean getSavingsExecColumnAdded() {
      return this.m_savingsExecColumnAdded;
   }

   public boolean getSoftDollarsExecColumnAdded() {
      return this.m_softDollarsExecColumnAdded;
   }

   public boolean getPositionColumnAutoAdded() {
      return this.m_positionColumnAutoAdded;
   }

   public String getOrderDialogStructure() {
      return this.m_orderDialogStructure;
   }

   public boolean getUnrealizedPnlColumnAutoAdded() {
      return this.m_unrealizedPnlColumnAutoAdded;
   }

   public boolean getRealizedPnlColumnAutoAdded() {
      return this.m_realizedPnlColumnAutoAdded;
   }

   public String getDefaultOmsBasket() {
      return this.m_defaultOmsBasket;
   }

   public boolean getTriggerCompressedView() {
      return this.m_triggerCompressedView;
   }

   public boolean getDisplayTableGridLines() {
      return this.m_displayTableGridLines;
   }

   public boolean getDisabledAnimation() {
      return this.m_disabledAnimation;
   }

   public int getRowBrightnessLevel() {
      return this.m_rowBrightnessLevel;
   }

   public boolean getInsertPagesSorted() {
      return this.m_insertPagesSorted;
   }

   public boolean getShowZeroPosition() {
      return this.m_showZeroPosition;
   }

   public boolean getShowDVPZeroPosition() {
      return this.m_showDVPZeroPosition;
   }

   public boolean getShowAwayZeroPosition() {
      return this.m_showAwayZeroPosition;
   }

   public boolean getUsePeggedToPrimaryNotRelative() {
      return this.m_usePeggedToPrimaryNotRelative;
   }

   public boolean getExpireDateAdded() {
      return this.m_expireDateAdded;
   }

   public boolean getSettlingAdded() {
      return this.m_settlingAdded;
   }

   public boolean getKeyAdded() {
      return this.m_keyAdded;
   }

   public boolean getVolColumnsAdded() {
      return this.m_volColumnsAdded;
   }

   public boolean getOptionTraderVolColumnsAdded() {
      return this.m_optionTraderVolColumnsAdded;
   }

   public boolean getDisplayedQuotePanelHelp() {
      return this.m_displayedQuotePanelHelp;
   }

   public boolean getAutoCreateBlotterTicket() {
      return this.m_autoCreateBlotterTicket;
   }

   public boolean getAutoEditOnFocus() {
      return this.m_autoEditOnFocus;
   }

   public boolean getAutoResizeColumns() {
      return this.m_autoResizeColumns;
   }

   public boolean getDisableGUIAnimation() {
      return this.m_disableGUIAnimation;
   }

   public boolean getIncludeOpeningPositionInPnL() {
      return this.m_includeOpeningPositionInPnL;
   }

   public ArStringSource getOrderRefMemory() {
      return this.m_orderRefMemory;
   }

   public ArStringSource getCustomerAccountMemory() {
      return this.m_customerAccountMemory;
   }

   public boolean getShowPricesOnVolatilityLayout() {
      return this.m_showPricesOnVolatilityLayout;
   }

   public boolean getPinMarketScanner() {
      return this.m_pinMarketScanner;
   }

   public boolean getSortTablesOnHeaderClick() {
      return this.m_sortTablesOnHeaderClick;
   }

   public boolean getUseOldOrderView() {
      return this.m_useOldOrderView;
   }

   public boolean getShowOrderReversalTooltip() {
      return this.m_showOrderReversalTooltip;
   }

   public boolean getDisableExpandInlineEditor() {
      return this.m_disableExpandInlineEditor;
   }

   /**
    * With Settings.s_state 0 this returns the inverse of m_disableExpandInlineEditor, so a stored
    * false yields true. Otherwise the stored value is returned unchanged.
    */
   public boolean getExpandInlineEditor() {
      boolean flag = this.m_disableExpandInlineEditor;
      if (Settings.s_state == 0) {
         flag = !flag;
      }

      return flag;
   }

   public boolean getHistoricalVolatalityColumnAddedToQuotePanel() {
      return this.m_historicalVolatalityColumnAddedToQuotePanel;
   }

   public void setDisplayedQuotePanelHelp(boolean b) {
      this.m_displayedQuotePanelHelp = b;
   }

   public void setExtendedQuotePanel(boolean b) {
      this.m_extendedQuotePanel = b;
   }

   public void setDisabledAnimation(boolean b) {
      this.m_disabledAnimation = b;
   }

   public void setLastVersionPrompted(int prompted) {
      this.m_lastVersionPrompted = prompted;
   }

   public void setShowCloseIcon(boolean flag) {
      this.m_showCloseIcon = flag;
   }

   public void setConsolidateStatus(boolean flag) {
      this.m_consolidateStatus = flag;
   }

   public void setShowLegExecOnly(boolean legExec) {
      this.m_showLegExecOnly = legExec;
   }

   public void setShowMouseHotkeyTip(boolean legExec) {
      this.m_showMouseHotkeyTip = legExec;
   }

   public void setShowCustomerPanelInPecentage(boolean panel) {
      this.m_showCustomerPanelInPecentage = panel;
   }

   public void setShowCustomerPanelAsValue(boolean panel) {
      this.m_showCustomerPanelAsValue = panel;
   }

   public void setInTheMoneyColor(Color color) {
      this.m_inTheMoneyColor = color;
   }

   public void setOutOfTheMoneyColor(Color color) {
      this.m_outOfTheMoneyColor = color;
   }

   public void setShowPreviousDaysExecutions(boolean showDays) {
      this.m_showPreviousDaysExecutions = showDays;
   }

   public void setNewsColumnsAdded(boolean added) {
      this.m_newsColumnsAdded = added;
   }

   public void setPresetsColumnsAdded(boolean added) {
      this.m_presetsColumnsAdded = added;
   }

   public void setPennyPriceWand(boolean flag) {
      this.m_pennyPriceWand = flag;
   }

   public void setPennyPriceConfirmation(boolean flag) {
      this.m_pennyPriceConfirmation = flag;
   }

   public void setInstanRemovalBasketOrders(boolean flag) {
      this.m_instanRemovalBasketOrders = flag;
   }

   public void setPortfolioPageRemovedByUser(boolean removedByUser) {
      this.m_portfolioPageRemovedByUser = removedByUser;
   }

   public void setPortfolioPageRealizedPnlIntro(boolean pnlIntro) {
      this.m_portfolioPageRealizedPnlIntro = pnlIntro;
   }

   public void setSlbColumnsAdded(boolean added) {
      this.m_slbColumnsAdded = added;
   }

   public void setScaleColumnsAdded(boolean added) {
      this.m_scaleColumnsAdded = added;
   }

   public void setComboExecColumnAdded(boolean added) {
      this.m_comboExecColumnAdded = added;
   }

   public void setExpandExecColumnAdded(boolean added) {
      this.m_expandExecColumnAdded = added;
   }

   public void setVolatilityExecColumnAdded(boolean added) {
      this.m_volatilityExecColumnAdded = added;
   }

   public void setSavingsExecColumnAdded(boolean added) {
      this.m_savingsExecColumnAdded = added;
   }

   public void setSoftDollarsExecColumnAdded(boolean added) {
      this.m_softDollarsExecColumnAdded = added;
   }

   public void setOrderDialogStructure(String structure) {
      this.m_orderDialogStructure = structure;
   }

   public void setPositionColumnAutoAdded(boolean added) {
      this.m_positionColumnAutoAdded = added;
   }

   public void setUnrealizedPnlColumnAutoAdded(boolean added) {
      this.m_unrealizedPnlColumnAutoAdded = added;
   }

   public void setRealizedPnlColumnAutoAdded(boolean added) {
      this.m_realizedPnlColumnAutoAdded = added;
   }

   public void setDefaultOmsBasket(String defaultOmsBasket) {
      this.m_defaultOmsBasket = defaultOmsBasket;
   }

   public void setTriggerCompressedView(boolean flag) {
      this.m_triggerCompressedView = flag;
   }

   public void setShowZeroPosition(boolean flag) {
      this.m_showZeroPosition = flag;
   }

   public void setShowDVPZeroPosition(boolean flag) {
      this.m_showDVPZeroPosition = flag;
   }

   public void setShowAwayZeroPosition(boolean flag) {
      this.m_showAwayZeroPosition = flag;
   }

   public void setUsePeggedToPrimaryNotRelative(boolean b) {
      this.m_usePeggedToPrimaryNotRelative = b;
   }

   public void setExpireDateAdded(boolean added) {
      this.m_expireDateAdded = added;
   }

   public void setSettlingAdded(boolean b) {
      this.m_settlingAdded = b;
   }

   public void setKeyAdded(boolean b) {
      this.m_keyAdded = b;
   }

   public void setVolColumnsAdded(boolean b) {
      this.m_volColumnsAdded = b;
   }

   public void setOptionTraderVolColumnsAdded(boolean b) {
      this.m_optionTraderVolColumnsAdded = b;
   }

   public void setAutoCreateBlotterTicket(boolean flag) {
      this.m_autoCreateBlotterTicket = flag;
   }

   public void setAutoEditOnFocus(boolean autoEditOnFocus) {
      this.m_autoEditOnFocus = autoEditOnFocus;
   }

   public void setDisableGUIAnimation(boolean flag) {
      this.m_disableGUIAnimation = flag;
   }

   public void setShowPricesOnVolatilityLayout(boolean flag) {
      this.m_showPricesOnVolatilityLayout = flag;
   }

   public void setPinMarketScanner(boolean flag) {
      this.m_pinMarketScanner = flag;
   }

   public void setSortTablesOnHeaderClick(boolean enabled) {
      this.m_sortTablesOnHeaderClick = enabled;
   }

   public void setUseOldOrderView(boolean flag) {
      this.m_useOldOrderView = flag;
   }

   public void setShowOrderReversalTooltip(boolean flag) {
      this.m_showOrderReversalTooltip = flag;
   }

   public void setHistoricalVolatalityColumnAddedToQuotePanel(boolean flag) {
      this.m_historicalVolatalityColumnAddedToQuotePanel = flag;
   }

   public void setDisableExpandInlineEditor(boolean flag) {
      this.m_disableExpandInlineEditor = flag;
   }

   /**
    * Every call goes to the AppContext singleton, not to the context passed to upgrade or
    * loadLayout.
    */
   private AppContext getContext() {
      return AppContext.getInstance();
   }

   /**
    * Until this runs, the layout, container and memory getters can return null. A repeat run
    * re-arranges the layouts, rebuilds the memories and reloads the sorter map. The steps guarded
    * by upgradeHistory flags or by m_version do not repeat.
    */
   public void upgrade(AppContext context, UpgradeHistory upgradeHistory) {
      // The FX check below is considered only when FX positions are on and Settings.s_state is 0.
      if (Settings.s_state == 0 && this.m_includeFxPositions) {
         int intVersion = context.getSettings().getVersion().getNumber();
         // FX positions are switched off only for settings saved with a version number below 865,
         // and only while LogonMessage.DEFAULT_VERSION is 865.
         if (intVersion < 865 && LogonMessage.DEFAULT_VERSION == 865) {
            this.m_includeFxPositions = false;
         }
      }

      // Each part of the state still missing gets a default here, so the matching getters return
      // non-null afterwards.
      if (this.m_printPageSettings == null) {
         this.m_printPageSettings = PrintPageSettings.createDefault();
      }

      if (this.m_execPrintColumMgr == null) {
         this.m_execPrintColumMgr = new ExecTableColumnMgr(new ExecTableColumnCollection());
      }

      // Print mode is set on every run, so a manager loaded from saved state is put in mode 1 as
      // well.
      this.m_execPrintColumMgr.setPrintMode(1);
      if (this.m_marketValueLayout == null) {
         this.m_marketValueLayout = MarketValueFactory.createLayout();
      }

      // arrangeColumns runs on loaded and new layouts alike. It follows the null check, so it
      // never sees null.
      this.m_marketValueLayout.arrangeColumns();
      if (this.m_fxPortfolioLayout == null) {
         this.m_fxPortfolioLayout = PortfolioFactory.createLayout(PortfolioType.FX);
      }

      this.m_fxPortfolioLayout.arrangeColumns();
      if (this.m_portfolioLayout == null) {
         this.m_portfolioLayout = PortfolioFactory.createLayout(PortfolioType.STANDARD);
      }

      this.m_portfolioLayout.arrangeColumns();
      if (this.m_portfolioMktValueLayout == null) {
         this.m_portfolioMktValueLayout = MarketValueFactory.createLayout();
      }

      this.m_portfolioMktValueLayout.arrangeColumns();
      if (this.m_summaryLayout == null) {
         this.m_summaryLayout = SummaryLayout.create();
      }

      this.m_summaryLayout.refresh();
      // The alarms file is read only into a newly made container. A container already present is
      // not reloaded, so its alarms are not added a second time.
      if (this.m_arAlarms == null) {
         AdjustmentSettings.warn("creating new alarms container");
         this.m_arAlarms = new ArAlarms();
         this.loadAlarms(context);
      }

      // loadClearingRules replaces this container when it reads a file. The empty list made here
      // remains only when no file is found or reading fails.
      if (this.m_clearingRuleList == null) {
         AdjustmentSettings.warn("creating new clearing list container");
         this.m_clearingRuleList = new ClearingRuleList();
         this.loadClearingRules(context);
      }

      // Unlike alarms and clearing rules, the sorter map is reloaded on every run, and an object
      // read from the file replaces the one present.
      if (this.m_mapSecTypeToSorter == null) {
         AdjustmentSettings.warn("creating new sec type sorter container");
         this.m_mapSecTypeToSorter = new MapSecTypeToSorter();
         this.loadSecTypeSorter(context);
      } else {
         this.loadSecTypeSorter(context);
      }

      // Fresh installs skip the sort-pages step. Other installs without the sort-pages flag get
      // m_insertPagesSorted turned off once, and the flag is recorded so later runs keep the
      // user's choice. Both paths then take the layout-upgraded state from the history.
      boolean isLayoutUpgraded = upgradeHistory.isFreshInstall();
      if (!isLayoutUpgraded) {
         isLayoutUpgraded = upgradeHistory.hasSortPagesFlag();
         if (!isLayoutUpgraded) {
            this.m_insertPagesSorted = false;
            upgradeHistory.setSortPagesFlag(true);
         }

         isLayoutUpgraded = upgradeHistory.isLayoutUpgraded();
      } else {
         isLayoutUpgraded = upgradeHistory.isLayoutUpgraded();
      }

      // The variable is reused. If the layout is not upgraded and the edit-on-focus flag is
      // missing, auto edit on focus is switched off and the flag is recorded, so this happens
      // once.
      if (!isLayoutUpgraded) {
         isLayoutUpgraded = upgradeHistory.hasEditOnFocusFlag();
         if (!isLayoutUpgraded) {
            this.m_autoEditOnFocus = false;
            upgradeHistory.setEditOnFocusFlag(true);
         }
      }

      // These values live in shared static state of the handler, renderer and resizer, so they are
      // pushed there after loading. The loaded fields alone would not reach them.
      MenuActionHandler.setGridLines(this.m_displayTableGridLines);
      ShadedRenderer.setBrightness(this.m_rowBrightnessLevel);
      AveragePriceRegistry.INSTANCE.refresh();
      ColumnResizer.setAutoResize(this.m_autoResizeColumns);
      // Created empty when missing, so the memory object below never wraps a null list.
      if (this.m_orderRefList == null) {
         this.m_orderRefList = new ArString();
      }

      // The source reads the list through the static accessor on every call, so it always returns
      // the current m_orderRefList, not one captured now.
      this.m_orderRefMemory = new ArStringSource() {
         public ArString getList() {
            return UISettings.getOrderRefList(UISettings.this);
         }

         public MenuTag getTag() {
            return Tags.ORDER_REF_TAG;
         }
      };
      if (this.m_customerAccountList == null) {
         this.m_customerAccountList = new ArString();
      }

      // Built the same way as the order-reference memory, over m_customerAccountList, with its own
      // menu tag.
      this.m_customerAccountMemory = new ArStringSource() {
         public ArString getList() {
            return UISettings.getCustomerAccountList(UISettings.this);
         }

         public MenuTag getTag() {
            return Tags.CUSTOMER_ACCOUNT_TAG;
         }
      };
      // The uptick colour is replaced by Colors.UPTICK_COLOR, and the colour-upgrade flag
      // recorded, only when the uptick background flag is present and the colour-upgrade flag is
      // missing. In both branches the variable then holds whether the consolidate flag is set.
      boolean isTickUpStatusChanged = upgradeHistory.hasUptickBgFlag();
      if (isTickUpStatusChanged) {
         isTickUpStatusChanged = upgradeHistory.hasColorUpgradeFlag();
         if (!isTickUpStatusChanged) {
            this.m_uptickBgColor = Colors.UPTICK_COLOR;
            upgradeHistory.setColorUpgradeFlag(true);
         }

         isTickUpStatusChanged = upgradeHistory.hasConsolidateFlag();
      } else {
         isTickUpStatusChanged = upgradeHistory.hasConsolidateFlag();
      }

      // Without the consolidate flag, the opening-position setting is copied once from the P&L
      // column's enabled state, inverted when Settings.s_state is 0. Column id 15 is cast to
      // PAndLColumn, so that id must resolve to that type or the cast throws.
      if (!isTickUpStatusChanged) {
         PAndLColumn column = (PAndLColumn)ColumnCodec.INSTANCE.getColumnSet().getColumns().findColumn(15);
         // A missing column leaves the setting as it was, but the consolidate flag is still
         // recorded, so the copy is not tried again.
         if (column != null) {
            boolean flag = column.isEnabled();
            if (Settings.s_state == 0) {
               flag = !flag;
            }

            this.m_includeOpeningPositionInPnL = flag;
         }
         upgradeHistory.setConsolidateFlag(true);
      }

      // Runs once for state whose m_version is below 1. With Settings.s_state 0 the inner test
      // also inverts, so show-as-value becomes the opposite of show-in-percentage; a stored true
      // there yields false here.
      if (Settings.s_state == 0 && this.m_version < 1) {
         boolean b = this.m_showCustomerPanelInPecentage;
         if (Settings.s_state == 0) {
            b = !b;
         }

         this.m_showCustomerPanelAsValue = b;
      }

      // Marks the state as upgraded, so the conversion above does not run again on later calls.
      this.m_version = 1;
   }

   /**
    * With Settings.s_state 0, turning sorting off only stores the flag. Turning it on also sorts
    * the open pages at once, but only when the context reports ready.
    */
   public void setInsertPagesSorted(boolean flag) {
      this.m_insertPagesSorted = flag;
      if (Settings.s_state == 0 && !this.m_insertPagesSorted) {
         return;
      }

      if (Settings.s_state == 0 && !this.getContext().isReady()) {
         return;
      }

      try {
         // Goes through the menu bar's own sort action, with an ActionEvent from the main frame,
         // id 0 and command "ALL". Any exception, such as a missing frame or menu bar, is logged
         // as a warning and not thrown.
         this.getContext().getMainFrame().getMenuBar().getSortAction().actionPerformed(new ActionEvent(this.getContext().getMainFrame(), 0, "ALL"));
      } catch (Exception e) {
         AdjustmentSettings.warn("Unable to sort pages");
      }

   }

   /**
    * Does nothing when the level is unchanged. There is no range check here; see
    * m_rowBrightnessLevel for the levels the colour maps accept.
    */
   public void setRowBrightnessLevel(int rowBrightnessLevel) {
      if (this.m_rowBrightnessLevel != rowBrightnessLevel) {
         this.m_rowBrightnessLevel = rowBrightnessLevel;
         // The shared renderer brightness is updated before the repaint, so tables redraw at the
         // new level.
         ShadedRenderer.setBrightness(this.m_rowBrightnessLevel);
         // Hands SeriesColors.owner a refresher that repaints each table it is given.
         SeriesColors.owner(new TableRefresher() {
            public void refresh(JTable table) {
               table.repaint();
            }
         });
      }

   }

   /**
    * For example, TYPE.GENERIC gives m_avgPricePrecision (3 by default), TYPE.BLOTTER gives
    * m_blotterAvgPricePrecision (5 by default), and any other type gives 2.
    */
   public int getAvgPricePrecision(AveragePriceFormater.TYPE type) {
      return type == AveragePriceFormater.TYPE.GENERIC ? this.m_avgPricePrecision : (type == AveragePriceFormater.TYPE.BLOTTER ? this.m_blotterAvgPricePrecision : 2);
   }

   /**
    * Any type other than GENERIC and BLOTTER is ignored, so its getter keeps returning 2.
    */
   public void setAvgPricePrecision(AveragePriceFormater.TYPE type, int avgPricePrecision) {
      if (type == AveragePriceFormater.TYPE.GENERIC) {
         this.m_avgPricePrecision = avgPricePrecision;
      } else if (type == AveragePriceFormater.TYPE.BLOTTER) {
         this.m_blotterAvgPricePrecision = avgPricePrecision;
      }

   }

   /**
    * Each of these setters stores the value and then refreshes the whole UI through the context's
    * UiRefresher, even when the value did not change.
    */
   public void setColorCodePnl(boolean flag) {
      this.m_colorCodePnl = flag;
      this.getContext().getUiRefresher().refresh();
   }

   public void setUptickBgColor(Color color) {
      this.m_uptickBgColor = color;
      this.getContext().getUiRefresher().refresh();
   }

   public void setShowVolTip(boolean flag) {
      this.m_showVolTip = flag;
      this.getContext().getUiRefresher().refresh();
   }

   public void setShowOrderStatusTip(boolean flag) {
      this.m_showOrderStatusTip = flag;
      this.getContext().getUiRefresher().refresh();
   }

   public void setShowTimeStampTip(boolean flag) {
      this.m_showTimeStampTip = flag;
      this.getContext().getUiRefresher().refresh();
   }

   public void setHighlightHighLow(boolean flag) {
      this.m_highlightHighLow = flag;
      this.getContext().getUiRefresher().refresh();
   }

   /**
    * Acts only on a change. The order book is reloaded first, and then positions are refreshed, so
    * the refresh follows the reload.
    */
   public void setIncludeOpeningPositionInPnL(boolean flag) {
      if (flag != this.m_includeOpeningPositionInPnL) {
         this.m_includeOpeningPositionInPnL = flag;
         this.getContext().getOrderBook().reload();
         this.refreshPositions();
      }

   }

   /**
    * Runs the general UI refresh first, then refreshes the state of the execution window.
    */
   private void refreshPositions() {
      this.getContext().getUiRefresher().refresh();
      ExecController controller = this.getContext().getExecutionWindowFactory().getWindow();
      // No execution window may be open; in that case only the general UI refresh is done.
      if (Settings.s_state == 0 && controller == null) {
         return;
      }

      // With Settings.s_state 0 this is reached only when an execution window exists.
      controller.refreshState();
   }

   /**
    * Loads only while m_layoutMgr is null. It tries a binary file, then the same name with .xml,
    * and falls back to an empty ArLayout. initialize runs on every call, so a later call
    * re-initializes the current layout with the given context.
    */
   public void loadLayout(AppContext context) {
      if (this.m_layoutMgr == null) {
         String filename = context.getLayoutFile();
         // FileUtils.fetcher decides whether the binary file is used. A false result moves on to
         // the XML file.
         boolean hasFile = FileUtils.fetcher(filename);
         if (hasFile) {
            try {
               AdjustmentSettings.info("Reading LayoutManager from file");
               FileInputStream lfis = new FileInputStream(filename);
               try {
                  LayoutInputStream is = new LayoutInputStream(lfis);
                  // A failed read is logged and leaves m_layoutMgr null, so it ends in the empty
                  // layout below. The XML file is not tried in that case.
                  this.m_layoutMgr = (ArLayout)is.readObject();
               } finally {
                  lfis.close();
               }
            } catch (Exception e) {
               AdjustmentSettings.error("Error reading layout file - ", e);
            }
         } else {
            String xmlLayoutFile = filename + ".xml";
            hasFile = FileUtils.fetcher(xmlLayoutFile);
            if (hasFile) {
               try {
                  File file = new File(filename + ".xml");
                  FileInputStream fis = new FileInputStream(file);
                  // The layout is assigned before parsing, so a parse error leaves a partly filled
                  // layout rather than null, and the empty fallback below does not replace it.
                  this.m_layoutMgr = new ArLayout();
                  XmlParser.parse(this.m_layoutMgr, fis);
               } catch (Exception e) {
                  AdjustmentSettings.logException(e);
               }
            } else {
               AdjustmentSettings.info("No layout file");
            }
         }

         if (this.m_layoutMgr == null) {
            AdjustmentSettings.info("Creating new LayoutManager");
            this.m_layoutMgr = new ArLayout();
         }
      }

      this.m_layoutMgr.initialize(context);
   }

   /**
    * Adds alarms from the binary alarms file, or else from the same name with .xml, into
    * m_arAlarms, which must already be non-null. Alarms already in the container stay.
    */
   private void loadAlarms(AppContext context) {
      String filename = context.getAlarmsFile();
      boolean hasFile = FileUtils.fetcher(filename);
      if (hasFile) {
         ObjectInputStream ois = null;
         try {
            ois = new ObjectInputStream(new FileInputStream(context.getAlarmsFile()));
            Alarms alarms;
            // Objects are read one at a time until a null is read or EOFException ends the stream.
            // A read or cast failure skips the rest with a warning but keeps the alarms added so
            // far.
            while ((alarms = (Alarms)ois.readObject()) != null) {
               this.m_arAlarms.add(alarms);
            }

            ois.close();
         } catch (EOFException e) {
            // the end of the file ends the list of alarms
         } catch (Exception e) {
            AdjustmentSettings.warn("Error - " + e);
         } finally {
            try {
               if (ois != null) {
                  ois.close();
               }
            } catch (Exception e) {
               // closing failures are ignored
            }
         }

         // Once the binary file exists, the XML file is not looked at, even when reading failed.
         return;
      }

      String xmlFilename = filename + ".xml";
      hasFile = FileUtils.fetcher(xmlFilename);
      if (hasFile) {
         try {
            File file = new File(filename + ".xml");
            FileInputStream fis = new FileInputStream(file);
            // Parsed into a separate container and merged only after a successful parse, so a
            // failed parse adds nothing.
            ArAlarms alarms = new ArAlarms();
            XmlParser.parse(alarms, fis);
            this.m_arAlarms.addAll(alarms);
         } catch (Exception e) {
            AdjustmentSettings.logException(e);
         }

         return;
      }

      AdjustmentSettings.warn("no alarms file");
   }

   /**
    * Replaces m_clearingRuleList with the list read from the binary file, or failing that from its
    * .xml twin. When neither file exists, the current list stays and a warning is logged.
    */
   private void loadClearingRules(AppContext context) {
      String filename = context.getClearingRulesFile();
      boolean hasFile = FileUtils.fetcher(filename);
      if (hasFile) {
         try {
            FileInputStream fis = new FileInputStream(filename);
            try {
               ObjectInputStream ois = new ObjectInputStream(fis);
               this.m_clearingRuleList = (ClearingRuleList)ois.readObject();
               ois.close();
               // A null object in the file gives an empty list, so the field is not null after a
               // read that succeeds.
               if (this.m_clearingRuleList == null) {
                  AdjustmentSettings.warn("failed to load clearing rule from file [" + filename + "]");
                  this.m_clearingRuleList = new ClearingRuleList();
               }
            } finally {
               fis.close();
            }
         } catch (Exception e) {
            // On an exception the field keeps what it held before, the empty list that upgrade
            // created.
            AdjustmentSettings.logFailure(e);
         }

         // As with alarms, the XML file is not tried once the binary file exists.
         return;
      }

      String xmlFileName = filename + ".xml";
      hasFile = FileUtils.fetcher(xmlFileName);
      if (hasFile) {
         try {
            File file = new File(filename + ".xml");
            FileInputStream fis = new FileInputStream(file);
            this.m_clearingRuleList = new ClearingRuleList();
            XmlParser.parse(this.m_clearingRuleList, fis);
         } catch (Exception e) {
            AdjustmentSettings.logException(e);
         }

         return;
      }

      AdjustmentSettings.warn("no clearing rule file");
   }

   /**
    * Replaces the sorter map with the one in the binary file; there is no XML fallback. A missing
    * file keeps the current map and logs a warning.
    */
   private void loadSecTypeSorter(AppContext context) {
      String filename = context.getSortMapFile();
      if (FileUtils.fetcher(filename)) {
         try {
            FileInputStream sfis = new FileInputStream(filename);
            try {
               this.m_mapSecTypeToSorter = (MapSecTypeToSorter)(new ObjectInputStream(sfis)).readObject();
            } finally {
               sfis.close();
            }
         } catch (Exception e) {
            // On a failed read the field keeps its previous value, so the null check below catches
            // a null object read from the file.
            AdjustmentSettings.warn("Error reading SecDefSettings file - " + e);
         }

         if (this.m_mapSecTypeToSorter == null) {
            AdjustmentSettings.warn("failed to load sorter map from file [" + filename + "]");
            this.m_mapSecTypeToSorter = new MapSecTypeToSorter();
         }

         return;
      }

      AdjustmentSettings.warn("no sorter map file");
   }

   /**
    * Registers the layout with the layout registry on each call before returning it. The layout is
    * null until upgrade has run.
    */
   public PortfolioLayout getPortfolioLayout() {
      this.getContext().getViews().getLayoutRegistry().registerPortfolioLayout(this.m_portfolioLayout);
      return this.m_portfolioLayout;
   }

   public PortfolioLayout getFxPortfolioLayout() {
      this.getContext().getViews().getLayoutRegistry().registerFxPortfolioLayout(this.m_fxPortfolioLayout);
      return this.m_fxPortfolioLayout;
   }

   public MarketValueLayout getPortfolioMktValueLayout() {
      AppContext.getInstance().getViews().getLayoutRegistry().registerPortfolioMktValueLayout(this.m_portfolioMktValueLayout);
      return this.m_portfolioMktValueLayout;
   }

   public MarketValueLayout getMarketValueLayout() {
      this.getContext().getViews().getLayoutRegistry().registerMarketValueLayout(this.m_marketValueLayout);
      return this.m_marketValueLayout;
   }

   /**
    * Unlike the four table-layout getters above, this one does not register anything.
    */
   public SummaryLayout getSummaryLayout() {
      return this.m_summaryLayout;
   }

   /**
    * With Settings.s_state 0 this acts only when the value changes. The flag that decides colour
    * updates is read back from the context's UI settings, not taken from the parameter.
    */
   public void setColorOptions(boolean color) {
      if (Settings.s_state != 0 || this.m_colorOptions != color) {
         this.m_colorOptions = color;
         boolean colorOptions = this.getContext().getSettings().getUi().getColorOptions();

         // An instrument with price math enabled has its table columns refreshed and its colours
         // left alone. Any other instrument has its colours updated only when colour options are
         // on; with them off, it is skipped.
         for(Instrument2 instrument : (Set<Instrument2>)this.getContext().getInstrumentRegistry().getAll()) {
            boolean flag = instrument.getPriceMath().isEnabled();
            if (Settings.s_state == 0) {
               if (flag) {
                  instrument.getTableModel().refreshColumns();
                  if (Settings.s_state == 0) {
                     continue;
                  }
               }

               flag = colorOptions;
            }

            if (flag) {
               instrument.updateColors();
            }
         }

      }
   }

   public void setDisplayStocksWithOptsInBold(boolean displayStocksWithOptsInBold) {
      this.m_displayStocksWithOptsInBold = displayStocksWithOptsInBold;
      this.getContext().getInstrumentRegistry().refresh();
   }

   public void setTitlebarText(String text) {
      this.m_titlebarText = text;
      this.refreshMainWindow();
   }

   /**
    * Relayouts the main window and updates the quote panel. The main frame's title is updated only
    * once the context reports ready.
    */
   public void refreshMainWindow() {
      this.getContext().getWindowManager().getMainWindow().refreshLayout();
      this.getContext().getQuotePanel().update();
      if (this.getContext().isReady()) {
         this.getContext().getMainFrame().updateTitle();
      }

   }

   /**
    * With Settings.s_state 0 the new value is stored, and listeners are told only when it differs
    * from the old one. Setting the same value does nothing further.
    */
   public void setIncludeFxPositions(boolean flag) {
      boolean flag2 = this.m_includeFxPositions;
      if (Settings.s_state == 0) {
         flag2 = this.m_includeFxPositions != flag;
      }

      if (Settings.s_state == 0) {
         this.m_includeFxPositions = flag;
         if (!flag2) {
            return;
         }
      }

      this.fireChangeEvent();
   }

   /**
    * With Settings.s_state 0, only a real change is stored and announced to listeners.
    */
   public void setShowCustomerPanel(boolean flag) {
      if (Settings.s_state != 0 || this.m_showCustomerPanel != flag) {
         this.m_showCustomerPanel = flag;
         this.fireChangeEvent();
      }

   }

   public void setShowToolbarOnDetachedPages(boolean flag) {
      this.m_showToolbarOnDetachedPages = flag;
      ToolbarRegistry.refreshWindows();
   }

   /**
    * With Settings.s_state 0, turning detaching off pulls the detached order and scanner pages
    * back into the main frame. Turning it on moves nothing.
    */
   public void setAllowDetachPages(boolean flag) {
      this.m_allowDetachPages = flag;
      if (Settings.s_state != 0 || !this.m_allowDetachPages) {
         this.disposeOrderPages();
      }

   }

   /**
    * With Settings.s_state 0 an unchanged value returns early. Otherwise the value is stored and
    * the shared grid-line flag of MenuActionHandler is updated.
    */
   public void setDisplayTableGridLines(boolean flag) {
      boolean flag2 = this.m_displayTableGridLines;
      if (Settings.s_state == 0) {
         if (flag2 == flag) {
            return;
         }

         this.m_displayTableGridLines = flag;
         flag2 = this.m_displayTableGridLines;
      }

      MenuActionHandler.setGridLines(flag2);
   }

   // moves trading and scanner pages out of detached frames back to the main frame and closes those frames
   private void disposeOrderPages() {
      // Frames are gathered in a set, so each is disposed once even after giving up several pages,
      // and only after the walk over the tab tree has ended.
      Set<TabFrame> tabFrames = new HashSet<>();
      TreeIterator it = this.getContext().getWindowManager().getTabTree().getRoot().getIterator();

      while(it.hasNext()) {
         UpdateContext context = it.next().getContext();
         // Only TabFrame contexts are handled. Table views are skipped even when they are also
         // TabFrames.
         if (!(context instanceof TabFrame) || context instanceof TableView) {
            continue;
         }

         TabFrame frame = (TabFrame)context;

         // Walks the pages from last to first, so removing a page does not shift the indexes still
         // to be visited.
         for(int i = frame.getPages().size() - 1; i >= 0; --i) {
            Page page = frame.getPages().get(i);
            // Only BaseTab and ScannerTabPanel pages move, and they are placed with
            // TabLayoutStrategy.rightPlacement. A frame holding only other pages is not disposed.
            if (page instanceof BaseTab || page instanceof ScannerTabPanel) {
               frame.removePage(page);
               this.getContext().getMainFrame().addPage(page, TabLayoutStrategy.rightPlacement);
               tabFrames.add(frame);
            }
         }
      }

      for(TabFrame frame : tabFrames) {
         frame.dispose();
      }
   }

   /**
    * Darkens the colour toward black when toBlack is set, otherwise brightens it, by the row
    * brightness level.
    */
   public Color adjust(Color color, boolean toBlack) {
      return toBlack ? this.darkenColor(color) : this.brightenColor(color);
   }

   /**
    * Same as brightenColorByOffset with an offset of 0.
    */
   public Color brightenColor(Color color) {
      return this.brightenColorByOffset(color, 0);
   }

   /**
    * Picks the map row at level plus offset; level 2 with offset 1 uses {70, 245}. The sum must
    * stay between 0 and 4.
    */
   public Color brightenColorByOffset(Color color, int offset) {
      return ColorUtils.adjustBrightness(color, BRIGHTEN_COLOR_MAP[this.m_rowBrightnessLevel + offset][0], BRIGHTEN_COLOR_MAP[this.m_rowBrightnessLevel + offset][1]);
   }

   public Color darkenColor(Color color) {
      // Mirrors the level across the map. Level 2 uses row 5 - 2 - 1 = 2, {47, 235}; level 0 uses
      // row 4, {80, 255}; level 4 uses row 0, {0, 255}.
      int rowBrightnessLevel = BRIGHTEN_COLOR_MAP.length - this.m_rowBrightnessLevel - 1;
      return ColorUtils.adjustBrightness(color, BRIGHTEN_COLOR_MAP[rowBrightnessLevel][0], BRIGHTEN_COLOR_MAP[rowBrightnessLevel][1]);
   }

   /**
    * With Settings.s_state 0 and alternate false, the factor for the level is used as it is, so
    * level 0 gives 1.0F. Otherwise level 0 takes 0.97F from index 1 instead of 1.0F, and other
    * levels keep their own factor, 0.95F at level 2.
    */
   public Color alternateColor(Color color, boolean alternate) {
      if (Settings.s_state == 0 && !alternate) {
         return ColorUtils.scaleColor(color, ALTERNATION_COLOR_MAP[this.m_rowBrightnessLevel]);
      } else {
         return this.m_rowBrightnessLevel == 0 ? ColorUtils.scaleColor(color, ALTERNATION_COLOR_MAP[1]) : ColorUtils.scaleColor(color, ALTERNATION_COLOR_MAP[this.m_rowBrightnessLevel]);
      }
   }

   /**
    * Scales Colors.BASE_COLOR by the factor for the current level; at the default level 2 that is
    * 0.95F.
    */
   public Color getAlternateBackground() {
      return ColorUtils.scaleColor(Colors.BASE_COLOR, ALTERNATION_COLOR_MAP[this.m_rowBrightnessLevel]);
   }

   /**
    * Also updates the shared ColumnResizer, so tables follow the change at once, not only after
    * the next upgrade.
    */
   public void setAutoResizeColumns(boolean autoResizeColumns) {
      this.m_autoResizeColumns = autoResizeColumns;
      ColumnResizer.setAutoResize(this.m_autoResizeColumns);
   }

   public void setColumnTips(boolean columnTips) {
      // The static AccountTableHeader flag is kept in step with the field here, so table headers
      // see the change.
      this.m_columnTips = columnTips;
      AccountTableHeader.columnTipsEnabled = columnTips;
   }

   /** Same as setColumnTips: the tooltips of the table columns, as the column menu turns them. */
   public void setOptionEnabled(boolean enabled) {
      setColumnTips(enabled);
   }

   /** Same as getColumnTips. */
   public boolean showTips() {
      return getColumnTips();
   }

   /** Same as getColumnTips: whether the columns show their tooltips. */
   public boolean showsTooltip() {
      return getColumnTips();
   }

   /** Same as setSortTablesOnHeaderClick, as the column menu turns it. */
   public void setFlag(boolean enabled) {
      setSortTablesOnHeaderClick(enabled);
   }

   /** Same as getColorCodePnl. */
   public boolean isColorCodePnl() {
      return getColorCodePnl();
   }

   /** Same as getHighlightHighLow. */
   public boolean isHighlightHighLow() {
      return getHighlightHighLow();
   }

   /**
    * Adding a listener that is already present has no effect.
    */
   public void addChangeListener(ChangeListener listener) {
      this.m_listeners.add(listener);
   }

   /**
    * Removing a listener that was never added does nothing.
    */
   public void removeChangeListener(ChangeListener listener) {
      this.m_listeners.remove(listener);
   }

   /** The observers of this notifier are told of each change the change listeners hear of. */
   public ChangeNotifier getChanges() {
      return this.m_changes;
   }

   /**
    * Tells the change listeners and then the ChangeNotifier observers, using one ChangeEvent whose
    * source is this object. With Settings.s_state 0 every listener is called, in HashSet order.
    */
   private void fireChangeEvent() {
      ChangeEvent event = new ChangeEvent(this);

      for(ChangeListener listener : (Set<ChangeListener>)this.m_listeners) {
         listener.stateChanged(event);
         if (Settings.s_state != 0) {
            break;
         }
      }
      this.m_changes.fireChanged();
   }

   /**
    * Package-level access used by the order-reference memory built in upgrade, so the field is
    * read at call time.
    */
   static ArString getOrderRefList(UISettings settings) {
      return settings.m_orderRefList;
   }

   /**
    * Package-level access used by the customer-account memory built in upgrade, read at call time
    * in the same way.
    */
   static ArString getCustomerAccountList(UISettings settings) {
      return settings.m_customerAccountList;
   }
}
