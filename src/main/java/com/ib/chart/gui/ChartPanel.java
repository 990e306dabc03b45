/*
 * Hosts one trading chart in a Swing panel. The constructor wires up history data, a data manager,
 * order and execution managers and a chart model; initialize then resolves the graphs' contracts
 * and starts the first query. Contract answers arrive through callbacks that lower pendingCount
 * and clear hasPendingQuery; once nothing is pending, onContractsResolved collects the graph keys
 * and startQuery resets the per-query flags and starts the data owner. Query callbacks then lock
 * and unlock interaction, show no-data, closed and no-trading messages, and redraw; redraw and
 * rebuildChart rebuild the model before laying a new component over it. Menu actions mostly
 * forward to the chart model, connection and trading-day events requery or reset, and onDestroy
 * tears everything down in a fixed order; subclasses supply the quote, trader and layout parts.
 */
package com.ib.chart.gui;

import com.ib.chart.data.ChartDataSource;
import com.ib.chart.charting.tooltip.TooltipFactory;
import com.ib.chart.ChartHost;
import com.ib.chart.ChartSymbolSource;
import com.ib.chart.ChartWindow;
import com.ib.chart.ContractQueryCallback;
import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.ChartPainter;
import com.ib.chart.charting.ChartPainterFactory;
import com.ib.chart.charting.ChartPrintOptions;
import com.ib.chart.charting.axis.TimeAxisModel;
import com.ib.chart.charting.axis.ValueAxis;
import com.ib.chart.charting.gui.ChartRangeModel;
import com.ib.chart.charting.gui.ChartViewport;
import com.ib.chart.charting.gui.TradingChartPanel;
import com.ib.chart.charting.plot.AxisMapper;
import com.ib.chart.charting.rendering.ChartRenderer;
import com.ib.chart.charting.tooltip.ChartRendererState;
import com.ib.chart.charting.tooltip.TooltipGenerator;
import com.ib.chart.data.ChartDataManager;
import com.ib.chart.execution.ExecutionManager;
import com.ib.chart.order.OrderContext;
import com.ib.chart.order.OrderManager;
import com.ib.chart.settings.gui.ChartRangeDialog;
import com.ib.chart.settings.gui.GoToDialog;
import com.ib.chart.settings.gui.GraphSettingsApplier;
import com.ib.chart.settings.gui.GraphSettingsDialog;
import com.ib.chart.timesales.TimeSalesFactory;
import com.ib.chart.timesales.gui.TimeSalesView;
import com.ib.chart.trader.ChartTrader;
import com.ib.chart.trader.ChartTraderPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Observer;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import feature.rss.LinkListener;
import feature.rss.LinkTableModel;
import feature.selector.SelectorFeature;
import feature.selector.SelectorListener;

import torlerel.TickType;

import solleza.ChartContext;
import solleza.ChartOwner;
import solleza.HmdsContext;
import solleza.HmdsDataManager;
import solleza.HmdsListener;
import solleza.RefreshCallback;
import solleza.RefreshHandler;
import solleza.settings.BaseGraphSetting;
import solleza.settings.GraphSettingTypes;
import solleza.indicator.Indicator;
import solleza.settings.SettingsChange;

import jclient.Updatable;
import jclient.AppContext;
import jclient.Instrument2;
import jclient.PageSource;
import jclient.OrderFactory;
import jclient.ObserverRegistry;
import jclient.UpdateContext;

import jalrorio.ConidExchangeComboKey;

import jfix.ConidExchangePair;
import jfix.RelatedContractsRequest;
import jfix.VolType;

import cybezo.SecDefListener;
import cybezo.data.ChartHistoryData;
import cybezo.data.series.SeriesData;
import cybezo.hotkey.HotkeyProvider;
import cybezo.settings.ChartWindowConfig;
import cybezo.settings.ChartWindowManager;

import pelbetec.HotkeyTarget;

import ji18n.Language;

import belvalio.chart.ChartContractData;
import belvalio.chart.ChartSettingsException;
import belvalio.chart.CompositeChartContractData;
import belvalio.chart.GraphKey;
import belvalio.chart.GraphKeyComparator;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsGraphSettingsMap;

import veldaren.NavigationBar;

import jutils.AdjustmentSettings;
import jutils.AppDialog;
import jutils.ChartLog;
import jutils.ChartLogWriter.DebugArea;
import jutils.TwsCalendar;
import jutils.thread.RefreshTimer;

import org.jfree.chart.ChartUtilities;

import trader.action.ActionInfo;
import trader.action.ActionProvider;
import trader.action.ActionSource;
import trader.common.QuoteSource;
import trader.common.hotkey.HotkeyHandler;
import trader.common.quote.QuoteModel;
import trader.common.quote.QuoteTable;

public abstract class ChartPanel extends JPanel implements ConnectionListener, ChartRenderer , ChartView, ChartViewport, HotkeyTarget, PropertyChangeListener, MenuActionHandler, Updatable, ActionSource, HmdsListener, ChartUpdateCallback {
   public static final String CHART_PANEL_PREFIX = "ChartPanel";
   private static final String DATE_TIME_PATTERN = "MM/dd/yy HH:mm:ss";
   private static final int REFRESH_INTERVAL_MS = 5000;
   protected TimeAxisModel timeAxis = new TimeAxisModel();
   protected ValueAxis valueAxis = new ValueAxis(this);
   private final ChartDataManager chartData;
   private final ChartModel chartRenderer;
   private ChartHistoryData dataSource;
   private TooltipGenerator tooltipGenerator;
   private TimeSalesView timeSalesPanel;
   private ChartHost chartWindow;
   private final int chartId;
   private boolean destroyed;
   /**
    * Formats times in the zone last passed to applyTimeZone, which is the exchange zone once the
    * primary contract's zone arrives; message texts, the go-to dialog and appended zone IDs all
    * read from it.
    */
   private final DateFormat dateTimeFormat = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
   /**
    * Holds the display zone: GMT when the chart data uses GMT time, else the same zone as
    * dateTimeFormat. getDateRangeText copies its zone onto the shared date formats before
    * formatting.
    */
   private final DateFormat dateFormatAlt = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
   protected static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM/dd");
   protected static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
   private static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
   /**
    * Set to the display zone by applyTimeZone; getDateRangeText reads from it the year of the
    * first visible time, to choose the short or long date form.
    */
   protected final GregorianCalendar calendar = new GregorianCalendar();
   protected final AppContext connection;
   /**
    * Keys of graphs that are neither hidden nor overlays, sorted by GraphKeyComparator. Index 0 is
    * taken as the primary graph by the closed and no-trading messages, updateTradingHours and
    * onGoToNow, so those need at least one key.
    */
   private final Vector graphKeys = new Vector();
   /**
    * Keys of overlay graphs, hidden or not; a hidden graph that is not an overlay lands in neither
    * list.
    */
   private final Vector secondaryGraphKeys = new Vector();
   /**
    * Number of combo resolutions still outstanding: resolveContracts counts each one up, and each
    * successful onQueryResult counts one down.
    */
   private int pendingCount = 0;
   /**
    * True while the batched security-definition request of resolveContracts is outstanding; a
    * failed onQueryResult clears it.
    */
   private boolean hasPendingQuery = false;
   /**
    * While true, the next checkUpdates that finds the primary closed shows the contract-closed
    * message and clears it, so the message appears once per query or new trading day.
    */
   private boolean refreshPending = true;
   /**
    * While true, checkNoData may show the no-data-prior message; that branch clears it, and
    * startQuery sets it again.
    */
   private boolean noHitsReported = true;
   /**
    * Set once the exchange zone has been applied for the current query. It blocks further zone
    * changes until startQuery clears it, and makes getDateRangeText append the zone ID.
    */
   private boolean closedWarned = false;
   /**
    * Starts true, so no no-trading message appears before the first query; startQuery clears it,
    * and checkNoTrading sets it once the message has been shown.
    */
   private boolean noTradingReported = true;
   /**
    * Set when the link to the data server fails. While it is set, further loss notices show no new
    * message, and a restored connection asks the data manager to reconnect.
    */
   private boolean connectFailed = false;
   /**
    * Chooses the path of onParameterChanged: true requeries, false only rebuilds. That method sets
    * it back to true after every call.
    */
   private boolean parametersChanged = true;
   /**
    * Scrolled-to-end state seen by the last setState call; the forward control is updated only
    * when the current state differs from it.
    */
   private boolean lastAnnotationState;
   /**
    * Wall-clock time of the last refresh that passed the 5000 ms throttle in refreshIfDue.
    */
   private long lastRefreshTime;
   /**
    * Set by startQuery and by a new trading day; checkUpdates runs its stop-updates steps only
    * while it is set, and then clears it.
    */
   private boolean primaryClosed;
   /**
    * Counts the resets resetData actually carried out on this panel.
    */
   private int redrawCount = 0;
   /**
    * Time startQuery last ran, taken from TwsCalendar; onGoTo falls back to it when there is no
    * view start.
    */
   private long tradingDayStart;
   protected boolean layoutLocked;
   private final JPanel containerPanel = new JPanel(new BorderLayout());
   protected TradingChartPanel chartComponent;
   private TimeAxisPanel toolbar;
   private NavigationBar navigationBar;
   private ChartRangeModel chartPanelGui;
   protected OrderManager orderManager;
   protected ExecutionManager executionManager;
   private QuoteSource quoteSource;
   private ChartSymbolSource symbolSource;
   /**
    * False from the start of a query until onQueryComplete; listener classes read it through
    * isQueryActive.
    */
   private boolean queryActive;
   /** True while a mouse button is held down on the chart. */
   private boolean dragging;
   private ContractTracker contractTracker;
   /**
    * Dropped by onSelectorChanged when it is not eligible for the quote source's contract, and by
    * onDestroy.
    */
   private OrderFactory selector;
   /**
    * QueryListeners told of query start and end. As a HashSet it holds each listener once and
    * gives no fixed call order.
    */
   private final Set listeners = new HashSet();
   /**
    * Runs RefreshTask every 5000 ms while started. refreshIfDue starts it as it disables the
    * refresh control; onQueryComplete and onDestroy stop it.
    */
   private final RefreshTimer refreshTimer;
   protected final Observer observer;
   private final RefreshCallback refreshListener;
   private final RefreshHandler refreshHandler;
   /**
    * Set together with rssSubscription by subscribeEntity; unsubscribeEntity reads it only while
    * rssSubscription is non-null.
    */
   private Instrument2 currentEntity;
   private LinkTableModel rssSubscription;
   private final LinkListener rssListener;
   private final PageSource tickListener;
   private final SelectorListener featureListener;
   /**
    * Static, so one value is shared by all panels. Many methods here test it and take the other
    * branch of their checks while it is nonzero; the comments below describe behaviour with it at
    * zero.
    */
   public static int bailoutFlag;

   public AppContext getConnection() {
      return this.connection;
   }

   public ChartWindowConfig getWindowConfig() {
      return this.chartWindow.getConfig();
   }

   public TwsChartSettings getChartSettings() {
      return this.chartData.getSettings();
   }

   /**
    * @return the contract of the chart's primary graph, or null for a chart without one
    */
   public Instrument2 getContract() {
      return this.getChartSettings().getTicker(this.connection);
   }

   public ChartModel getChartModel() {
      return this.chartRenderer;
   }

   public List getGraphKeys() {
      return this.graphKeys;
   }

   public List getSecondaryGraphKeys() {
      return this.secondaryGraphKeys;
   }

   public ChartDataManager getChartData() {
      return this.chartData;
   }

   public ChartOwner getChartOwner() {
      return this.chartData.getChartOwner();
   }

   public boolean isPrimaryClosed() {
      return this.primaryClosed;
   }

   public boolean isParametersChanged() {
      return this.parametersChanged;
   }

   public DateFormat getDateTimeFormat() {
      return this.dateTimeFormat;
   }

   public long getLastBarTime() {
      return this.chartData.getLastBarTime();
   }

   public long getTradingDayStart() {
      return this.tradingDayStart;
   }

   public TradingChartPanel getChartComponent() {
      return this.chartComponent;
   }

   public OrderManager getOrderManager() {
      return this.orderManager;
   }

   public ChartHost getChartHost() {
      return this.chartWindow;
   }

   public ChartHistoryData getHistoryData() {
      return this.dataSource;
   }

   public boolean isDestroyed() {
      return this.destroyed;
   }

   public QuoteSource getQuoteSource() {
      return this.quoteSource;
   }

   public boolean isClosedWarned() {
      return this.closedWarned;
   }

   public ContractTracker getContractTracker() {
      return this.contractTracker;
   }

   public Updatable asUpdatable() {
      return this;
   }

   public ExecutionManager getExecutionManager() {
      return this.executionManager;
   }

   public OrderFactory getSelector() {
      return this.selector;
   }

   public ChartRangeModel getRangeModel() {
      return this.chartPanelGui;
   }

   public String getPanelName() {
      // The same string is the key under which the constructor registers the history data and
      // onDestroy unregisters it.
      return "ChartPanel" + this.chartId;
   }

   public int getRedrawCount() {
      return this.redrawCount;
   }

   public JPanel getContainerPanel() {
      return this.containerPanel;
   }

   public boolean isStandalone() {
      return false;
   }

   public boolean isInteractive() {
      return true;
   }

   /**
    * The items of an interactive chart can be edited, unless its layout is locked.
    */
   public boolean isEditable() {
      return this.isInteractive() && !this.layoutLocked;
   }

   /**
    * The component the contract lookup of a quote row shows below: the chart's quote panel, or
    * the chart panel when it has none.
    */
   public Component getMenuAnchor() {
      return this.getQuoteModel() instanceof Component ? (Component)this.getQuoteModel() : this;
   }

   /**
    * A linked chart follows the contract chosen on its page, so its primary contract is not
    * replaced from its quote rows.
    */
   public boolean canReplacePrimary() {
      return !this.isLinked();
   }

   public void setAutoScroll(boolean newScroll) {
      this.chartData.setAutoScroll(newScroll);
   }

   public void setParametersChanged(boolean newParametersChanged) {
      this.parametersChanged = newParametersChanged;
   }

   public void setSelector(OrderFactory newSelector) {
      this.selector = newSelector;
   }

   public abstract void setEntity(Instrument2 entity);

   public abstract QuoteModel getQuoteModel();

   public abstract QuoteTable getQuoteTable();

   public abstract ChartTraderPanel getChartTrader();

   /**
    * The chart trader of the panel, whose hotkey handler the chart's toolbar uses, or null.
    */
   public ChartTrader getTrader() {
      return this.getChartTrader();
   }

   public abstract boolean isTraderEnabled();

   public abstract void applySettings(SettingsChange change, ActionInfo action, boolean apply);

   public abstract void onAddAnotherChart();

   public abstract void onFullScreen();

   public abstract void onOpenChartTrader();

   protected abstract AppDialog getParametersDialog();

   public abstract void showToolbars(boolean visible);

   protected abstract void setTitle(String title);

   protected abstract void beforeDestroy();

   protected abstract void afterDestroy();

   public abstract void updateControls();

   public abstract HotkeyHandler getHotkeyHandler();

   public abstract HotkeyProvider getHotkeyProvider();

   public abstract ActionProvider getActionProvider();

   protected abstract void layoutControls();

   public abstract void addIndicator(Indicator indicator);

   /**
    * Order matters here. The data manager needs the history data and both axes; the order and
    * execution managers need the symbol source built over the data manager's settings; the chart
    * model needs all of these plus the painter; the range model and toolbar need the chart model.
    */
   public ChartPanel(TwsChartSettings data, ChartHost chartWindow, boolean chartTrader) {
      super(new BorderLayout());
      this.refreshTimer = RefreshTimer.create(5000, new RefreshTask(this));
      this.observer = new ChartObserver(this);
      this.refreshListener = new ChartDataListener(this);
      this.refreshHandler = new RefreshHandler(this.refreshListener);
      this.rssListener = new LinkListenerImpl(this);
      this.tickListener = new PageSourceListener(this);
      this.featureListener = new SelectorListenerImpl(this);
      this.connection = AppContext.getInstance();
      // The application context knows this panel from here on; onDestroy removes it again.
      this.connection.addPanel(this);
      this.chartWindow = chartWindow;
      this.chartId = this.connection.nextChartId();
      this.dataSource = new ChartHistoryData(this);
      this.chartData = new ChartDataSource(this.connection, this.dataSource, data, this.timeAxis, this.valueAxis);
      // The panel listens to its own data manager; onDestroy removes the listener.
      this.chartData.addChartListener(this);
      this.quoteSource = new QuoteSourceListener(this);
      this.contractTracker = new ChartGraphController(ChartContext.getModel(this.dataSource), this, chartWindow.getConfig());
      this.symbolSource = new ChartSymbolSource(this.chartData.getSettings());
      this.orderManager = new OrderManager(this.connection, this, new OrderContext(this.chartData, this.symbolSource), this.chartData);
      this.executionManager = new ExecutionManager(this.connection, this.symbolSource, this.chartData);
      // createPainter is overridable and runs inside this constructor, so a subclass override runs
      // before the subclass's own fields are initialised and must not read them.
      ChartPainter painter = this.createPainter(chartWindow.getConfig());
      this.chartRenderer = new ChartModel(this, this.chartData, this.timeAxis, this.valueAxis, this.orderManager, this.executionManager, this.getWindowConfig(), this, false, chartTrader, painter, true);
      this.chartPanelGui = new ChartRangeModel(this, this.chartRenderer);
      this.toolbar = new TimeAxisPanel(this.chartRenderer, this.chartPanelGui);
      this.addMouseWheelListener(new ChartMouseWheelListener(this));
      this.addComponentListener(new ChartResizeHandler(this));
      // Set only now because the range model is itself built over the chart model.
      this.chartRenderer.setRangeModel(this.chartPanelGui);
      // Registered under the same string getPanelName returns; onDestroy unregisters that key.
      this.connection.getDataRegistry().register("ChartPanel" + this.chartId, this.dataSource, null);
      this.containerPanel.setTransferHandler(chartWindow.getDropHandler());
      // Feature selector changes reach featuresChanged through this listener; onDestroy removes
      // it.
      this.connection.getFeatureSelector().addListener(SelectorFeature.SELECTOR_TAG, this.featureListener);
      if (bailoutFlag != 0) {
         AdjustmentSettings.toggleState = !AdjustmentSettings.toggleState;
      }
   }

   /**
    * Painter the chart model draws with; subclasses may return another one based on the window
    * config. It is called during construction, before any subclass fields are set.
    */
   protected ChartPainter createPainter(ChartWindowConfig config) {
      return ChartPainterFactory.DEFAULT;
   }

   public void addQueryListener(QueryListener listener) {
      this.listeners.add(listener);
   }

   public void removeQueryListener(QueryListener listener) {
      this.listeners.remove(listener);
   }

   public void clearQueryListeners() {
      this.listeners.clear();
   }

   /**
    * Called by startQuery; with bailoutFlag at zero, every listener is told in the set's iteration
    * order.
    */
   public void fireQueryStarted() {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         QueryListener listener = (QueryListener)iterator.next();
         listener.queryStarted();
         if (bailoutFlag != 0) {
            break;
         }
      }

   }

   /**
    * Called by showMessage and onQueryEnded, so any message shown after a query also counts as
    * that query's end for the listeners.
    */
   public void fireQueryEnded() {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         QueryListener listener = (QueryListener)iterator.next();
         listener.queryEnded();
         if (bailoutFlag != 0) {
            break;
         }
      }

   }

   public boolean isLinked() {
      return this.getChartSettings().isLinked();
   }

   /**
    * Every plain or coloured message also tells the chart model that the query ended; clearMessage
    * goes to the window directly and does not.
    */
   private void showColoredMessage(String message, Color color) {
      this.chartWindow.showMessage(message, color);
      this.chartRenderer.onEndOfQuery();
   }

   /**
    * Does nothing after destroy. Only a restore that follows a recorded failure asks the data
    * manager to reconnect; the banner is cleared either way.
    */
   public void onConnectionRestored() {
      if (bailoutFlag != 0 || !this.destroyed) {
         if (bailoutFlag != 0 || this.connectFailed) {
            this.chartData.onReconnected();
         }

         this.clearMessage();
         this.connectFailed = false;
      }
   }

   public void onConnectionLost(int failedConnections) {
      if (bailoutFlag != 0 || !this.destroyed) {
         // The disconnect banner and the owner's disconnect call happen only on the first loss;
         // later losses while connectFailed is set only keep the flag.
         if (bailoutFlag != 0 || !this.connectFailed && this.chartData != null) {
            this.chartData.getChartOwner().onDisconnected();
            this.showColoredMessage(Language.get("Hmds_server_disconnected"), Color.RED);
         }

         this.connectFailed = true;
      }
   }

   /**
    * A view the user has closed is dropped first, so a fresh one is created using the row count
    * from the display settings.
    */
   private TimeSalesView getOrCreateTimeSales() {
      this.ensureTimeSales();
      if (this.timeSalesPanel == null) {
         this.timeSalesPanel = ((TimeSalesFactory)this.connection.getTimeSalesFactory()).createView(this.getChartData(), this.getChartHost().getOwnerWindow(), this.connection.getSettings().getDisplay().getTimeSales().getRowCount(), this);
      }

      return this.timeSalesPanel;
   }

   private void ensureTimeSales() {
      if (this.timeSalesPanel != null) {
         if (this.timeSalesPanel.isClosed()) {
            this.timeSalesPanel = null;
         }

      }
   }

   /**
    * Unlike onConnectionLost, this shows its message on every call and does not check destroyed.
    */
   public void onConnectFailed() {
      this.chartData.getChartOwner().onDisconnected();
      this.showColoredMessage(Language.get("Hmds_connect_failed"), Color.RED);
      this.connectFailed = true;
   }

   public void refreshCanvas() {
      if (bailoutFlag != 0 || this.chartRenderer != null) {
         this.chartRenderer.redraw();
      }

   }

   /**
    * The exchange zone is applied at most once per query, only when the chart is not set to local
    * time, and only for the primary contract's conId; zones for other contracts are ignored.
    */
   public void setExchangeTimeZone(String exchange, String conId) {
      if (bailoutFlag != 0 || !this.closedWarned) {
         if (bailoutFlag != 0 || !this.chartData.getSettings().isLocalTimeZone()) {
            if (bailoutFlag != 0 || !this.closedWarned) {
               if (bailoutFlag != 0 || this.chartData.isPrimaryKey(conId)) {
                  this.applyTimeZone(exchange);
                  this.closedWarned = true;
               }
            }
         }
      }
   }

   /**
    * Example: with exchange America/New_York and GMT time on, dateTimeFormat gets New York, while
    * dateFormatAlt, the shared formats and calendar get GMT. With GMT time off, all of them get
    * New York. TimeZone.getTimeZone gives GMT for an ID it does not know.
    */
   private void applyTimeZone(String exchange) {
      String newZoneId;
      if (this.chartData.isGmtTime()) {
         newZoneId = "GMT";
      } else {
         newZoneId = exchange;
      }

      // the date-time format keeps the exchange zone, the other formats use the display zone
      TimeZone tz = TimeZone.getTimeZone(newZoneId);
      if (bailoutFlag == 0 && newZoneId == exchange) {
         this.dateTimeFormat.setTimeZone(tz);
      } else {
         String currentZoneId;
         if (bailoutFlag == 0) {
            currentZoneId = exchange;
         } else {
            currentZoneId = newZoneId;
         }

         TimeZone oldTz = TimeZone.getTimeZone(currentZoneId);
         this.dateTimeFormat.setTimeZone(oldTz);
         if (bailoutFlag != 0) {
            this.dateTimeFormat.setTimeZone(tz);
         }
      }

      this.dateFormatAlt.setTimeZone(tz);
      // These three formats are static and shared by every chart panel, so getDateRangeText sets
      // this panel's zone on them again before it formats.
      shortDateFormat.setTimeZone(tz);
      dateFormat.setTimeZone(tz);
      yearFormat.setTimeZone(tz);
      this.calendar.setTimeZone(tz);
      ChartLog.log(DebugArea.QUERY_RESPONSE, Level.INFO, this, new Object[]{"Chart TZ", exchange, "Display TZ", newZoneId});
   }

   public void setPortfolio(String name) {
      this.chartData.setPortfolio(name);
   }

   public void onSessionExit() {
      this.onDestroy();
   }

   /**
    * Must follow chartRenderer.rebuild, because the new component takes the model's current chart.
    * The old component stops listening to its chart so it no longer repaints, and a new navigation
    * bar is built around the shared toolbar.
    */
   protected void layoutChartComponent() {
      if (bailoutFlag == 0 && this.chartWindow.getChartListener() != null) {
         this.chartWindow.getChartListener().reset();
      }

      if (bailoutFlag == 0) {
         if (this.chartComponent != null) {
            this.chartComponent.getChart().removeChangeListener(this.chartComponent);
            if (this.containerPanel != null) {
               this.containerPanel.remove(this.chartComponent);
               // the old bar gives its time axis strip to the new one
               this.containerPanel.remove(this.navigationBar);
            }
         }

         this.chartComponent = new TradingChartPanel(this.chartRenderer.getChart(), this.chartWindow.getChartListener(), this.chartWindow.getKeyHandler(), this.getWindowConfig(), this.chartRenderer.getRenderingInfo(), this.chartRenderer, this.chartRenderer);
         this.chartComponent.addMouseListener(new DragStateListener(this));
         this.containerPanel.add(this.chartComponent, "Center");
         this.navigationBar = new NavigationBar(this.toolbar);
         this.containerPanel.add(this.navigationBar, "South");
         this.setVisible(true);
      }

      // Gives keyboard focus to the chart component, which must exist by this point.
      this.chartComponent.requestFocusInWindow();
   }

   public void resetZoom() {
      if (bailoutFlag != 0 || this.chartComponent != null) {
         this.chartComponent.restoreAutoBounds();
      }

   }

   /**
    * Asks for the price range the chart shows, from the range its price axis shows now; the
    * bounds entered are kept in the chart settings and the price axis shows them at once.
    */
   public void onEnterRange() {
      // With no plot yet, as before the first layout, there is no current range to start from, so
      // the dialog is not shown.
      AxisMapper mapper = this.chartRenderer.getAxisMapper();
      if (mapper == null || mapper.getPrimaryPlot() == null) {
         return;
      }
      org.jfree.chart.axis.ValueAxis axis = mapper.getPrimaryPlot().getRangeAxis();
      ChartRangeDialog dialog = new ChartRangeDialog(this.chartWindow.getFrame(), this.getChartSettings(), this.getContract(), axis.getRange());
      dialog.setModal(true);
      dialog.setVisible(true);
      if (dialog.isAccepted()) {
         // the chart is built again, and its new price axis takes the bounds kept in the settings
         this.redraw();
      }
   }

   /** Drops the price range entered: the price axis follows the data again. */
   public void onClearRange() {
      this.getChartSettings().setLowerBound(0);
      this.getChartSettings().setUpperBound(0);
      // Both bounds are set to zero, and the current component returns to its automatic bounds at
      // once, without a rebuild.
      this.resetZoom();
   }

   /**
    * Locks the chart against interaction and disables the navigation bar until onEndAllQuery turns
    * them back on; queryActive reads false until the query completes.
    */
   public void onBeginningOfQuery() {
      if (bailoutFlag == 0 && this.chartRenderer != null) {
         this.chartRenderer.setInteractive(false);
         this.chartRenderer.onBeginningOfQuery();
      }

      if (bailoutFlag == 0 && this.navigationBar != null) {
         this.navigationBar.setEnabled(false);
      }

      this.queryActive = false;
   }

   /**
    * Ignored after destroy. Stops the throttle timer and enables the refresh control again before
    * checking the results.
    */
   public void onQueryComplete(String msg) {
      if (bailoutFlag != 0 || !this.destroyed) {
         this.queryActive = true;
         this.refreshTimer.stop();
         this.chartWindow.setRefreshEnabled(true);
         boolean bNoRefillNeeded = this.chartData.isStreaming(this.getChartSettings().getPrimaryGraph());
         if (bailoutFlag == 0) {
            if (!bNoRefillNeeded) {
               // No live bars come for a primary graph that is not streaming, so its subscription
               // to the history data is cancelled.
               this.removeDataListener();
            }

            this.updateRangeControls();
            // The no-data check runs before the closed and no-trading checks, and the canvas
            // repaints after all of them.
            this.checkNoData();
         }

         this.checkUpdates();
         this.checkNoTrading(msg);
         this.refreshCanvas();
      }
   }

   /**
    * Counterpart of onBeginningOfQuery: interaction comes back and redraw rebuilds the whole chart
    * before the navigation bar is enabled.
    */
   public void onEndAllQuery() {
      if (bailoutFlag == 0) {
         if (this.destroyed) {
            return;
         }

         this.chartRenderer.setInteractive(true);
         this.redraw();
      }

      this.navigationBar.setEnabled(true);
   }

   /**
    * Starts a new trading day on top of the bars already shown. The closed message and the
    * stop-updates steps are re-armed, the view is saved and restored around clearing the series
    * and bars, and fillGap asks for the bars since the last one.
    */
   private void onNewTradingDay(long lastBarStart) {
      if (bailoutFlag == 0) {
         if (this.isDestroyed()) {
            return;
         }

         ChartLog.log(DebugArea.QUERY_RESPONSE, Level.INFO, this, new Object[]{"Updating chart for new trading day for " + Instrument2.describe(this.getContractTracker().getPrimaryInstrument())});
         this.clearMessage();
         this.refreshPending = true;
         this.primaryClosed = true;
         this.chartRenderer.resetView();
         this.chartData.resetSeries();
         this.chartData.clearBars();
         this.fillGap(lastBarStart);
         this.chartRenderer.restoreView();
      }

      this.resetRefreshHandler();
   }

   /**
    * Asks the history data for the range under the first series name of the primary graph's source
    * type.
    */
   private void queryRange(long startTime, long endTime) {
      TwsGraphSettings settings = this.chartData.getSettings().getPrimaryGraph();
      String request = settings.getSourceType().getSeriesNames(settings, settings.getKeyName())[0];
      this.dataSource.request(request, startTime, endTime);
   }

   private void clearMessage() {
      this.chartWindow.showMessage(null, null);
   }

   /**
    * Example with 60 s bars, last bar start T and now at T+90 s: start is T (unless the time
    * period reaches back less far), and end T+60 s is not after now, so the owner is asked for the
    * gap from T to now. At T+40 s, end is after now: no gap query is sent, and the chart is ended
    * and redrawn unless other queries are pending.
    */
   private void fillGap(long lastBarStart) {
      long now = TwsCalendar.currentTimeMillis();
      long start = Math.max(lastBarStart, now - this.chartData.getSettings().getTimePeriod().getMillis());
      long end = start + 1000L * this.chartData.getBarSizeSeconds();
      boolean needGapFill = end <= now;
      if (bailoutFlag == 0 && needGapFill) {
         this.chartData.getChartOwner().requestGap(start, now);
         return;
      }

      ChartLog.log(DebugArea.QUERY, Level.FINE, this, new Object[]{"No need for gap fill query"});
      if (bailoutFlag == 0 && this.chartData.hasPendingQueries()) {
         ChartLog.log(DebugArea.QUERY, Level.FINE, this, new Object[]{"Pending queries left, not redrawing"});
         return;
      }

      this.chartRenderer.onEndOfQuery();
      this.redraw();
   }

   private void removeDataListener() {
      this.connection.getSubscriptionManager().cancel(this.dataSource);
   }

   /**
    * Returns true only for the no-data-prior case. The no-data-for-period case is checked first
    * and shows its own message but returns false, so the two messages never both show.
    */
   public boolean checkNoData() {
      boolean noHitsExist = false;
      if (bailoutFlag != 0 || this.checkNoDataForPeriod()) {
         noHitsExist = false;
      } else if (bailoutFlag != 0 || this.chartData.hasNoDataPrior()) {
         // Message text, then the earliest data time and zone ID in dateTimeFormat; it is shown
         // only on the first hit since startQuery.
         String msg = Language.get("No_Hits_Mkt_Data_Prior") + " " + this.dateTimeFormat.format(new Date(this.chartData.getEarliestDataTime())) + " " + this.dateTimeFormat.getTimeZone().getID();
         if (bailoutFlag == 0 && this.noHitsReported) {
            this.showMessage(msg);
         }

         this.noHitsReported = false;
         noHitsExist = true;
      }

      return noHitsExist;
   }

   /**
    * When the data manager reports no data for the period, shows the settings' start and end
    * times, each followed by the zone ID.
    */
   private boolean checkNoDataForPeriod() {
      boolean noData = this.chartData.hasNoDataForPeriod();
      if (bailoutFlag == 0 && noData) {
         String msg = Language.get("No_Hits_Mkt_Data_For_Period") + " " + this.dateTimeFormat.format(new Date(this.chartData.getSettings().getStartTime().getTimeInMillis())) + " " + this.dateTimeFormat.getTimeZone().getID() + " - " + this.dateTimeFormat.format(new Date(this.chartData.getSettings().getEndTime().getTimeInMillis())) + " " + this.dateTimeFormat.getTimeZone().getID() + " " + Language.get("Period");
         this.showMessage(msg);
         return true;
      } else {
         return noData;
      }
   }

   /**
    * Does nothing until the data manager reports the primary closed. The first time after
    * startQuery or a new trading day, updates stop, the canvas, controls and status refresh, and
    * the refresh handler stops; the closed message shows once per refreshPending.
    */
   public void checkUpdates() {
      if (bailoutFlag != 0 || this.chartData.isPrimaryClosed()) {
         if (bailoutFlag != 0 || this.primaryClosed) {
            ChartLog.log(DebugArea.QUERY_RESPONSE, Level.FINE, this, new Object[]{"Primary is closed, stopping updates"});
            this.primaryClosed = false;
            this.chartData.stopUpdates();
            this.refreshCanvas();
            this.updateControlPanel();
            this.updateStatus();
            this.refreshHandler.stop();
         }

         String msg;
         if (bailoutFlag != 0 || this.refreshPending) {
            this.refreshPending = false;
            msg = this.buildClosedMessage();
            ChartLog.log(DebugArea.QUERY_RESPONSE, Level.INFO, this, new Object[]{msg});
            this.showMessage(msg);
         }

      }

   }

   protected TwsGraphSettingsMap getGraphSettingsMap() {
      TwsChartSettings settings = this.getChartSettings();
      // Null when the chart has no settings.
      return bailoutFlag == 0 && settings == null ? null : this.getChartSettings().getGraphMap();
   }

   /**
    * Builds "<Trading of> SYM@EXCH <Contract has closed> <close time> <zone ID>" from Language
    * texts, the first graph key's settings and dateTimeFormat. With regular trading hours only,
    * the regular-trading text is used instead; with no graph keys, only the closed text and the
    * time remain.
    */
   private String buildClosedMessage() {
      String msg = "";
      if (bailoutFlag == 0) {
         if (!this.graphKeys.isEmpty()) {
            GraphKey graphKey = (GraphKey)this.graphKeys.get(0);
            TwsGraphSettings graph = this.getGraphSettingsMap().getSettings(graphKey);
            if (this.chartData.getSettings().isRegularTradingHoursOnly()) {
               msg = msg + Language.get("Regular_Trading_of") + " ";
            } else {
               msg = msg + Language.get("Trading_of") + " ";
            }

            msg = msg + graph.getSymbol() + "@" + graph.getExchange() + " ";
         }

         msg = msg + Language.get("Contract_has_closed") + " ";
      }

      Date closeDate = new Date(this.chartData.getCloseTime());
      String zoneId = this.dateTimeFormat.getTimeZone().getID();
      return msg + this.dateTimeFormat.format(closeDate) + " " + zoneId;
   }

   /**
    * Shows the no-trading message only when the chart has no data, the message has not been shown
    * since startQuery, and msg is the primary key; it needs at least one graph key. primaryClosed
    * is cleared, so checkUpdates will not run its stop-updates steps, and the data manager is
    * marked as having no data.
    */
   public void checkNoTrading(String msg) {
      if (bailoutFlag != 0 || !this.chartData.hasData()) {
         if (bailoutFlag != 0 || !this.noTradingReported) {
            if (bailoutFlag != 0 || this.chartData.isPrimaryKey(msg)) {
               if (bailoutFlag == 0) {
                  this.primaryClosed = false;
               }

               GraphKey graphKey = (GraphKey)this.graphKeys.get(0);
               TwsGraphSettings graph = this.getGraphSettingsMap().getSettings(graphKey);
               String tmpMsg = "";
               if (bailoutFlag == 0 && this.chartData.getSettings().isRegularTradingHoursOnly()) {
                  tmpMsg = tmpMsg + Language.get("No_Regular_Trading") + " ";
               } else {
                  tmpMsg = tmpMsg + Language.get("No_Trading") + " ";
               }

               tmpMsg = tmpMsg + graph.getSymbol() + "@" + graph.getExchange() + " ";
               tmpMsg = tmpMsg + Language.get("During_the_requested_period");
               this.chartData.markNoData();
               this.showMessage(tmpMsg);
               this.noTradingReported = true;
            }
         }
      }
   }

   /**
    * After destroy nothing is shown; otherwise the query listeners are told the query ended before
    * the message goes out.
    */
   public void showMessage(String msg) {
      if (bailoutFlag == 0) {
         if (this.destroyed) {
            return;
         }

         this.fireQueryEnded();
      }

      this.showColoredMessage(msg, (Color)null);
   }

   /**
    * Example with graphs A, B and C in graphKeys: "A Vs B*note, C", where "*note" follows B only
    * when B's first series has a footnote. A composite graph with resolved legs uses its composite
    * title instead. No keys gives an empty title; the result goes to the window, the settings and
    * the chart model.
    */
   public void updateTitle() {
      String fullTitle = "";
      boolean first = true;
      Iterator iterator = this.graphKeys.iterator();

      while(iterator.hasNext()) {
         GraphKey graphKey1 = (GraphKey)iterator.next();
         TwsGraphSettings graph = this.getGraphSettingsMap().getSettings(graphKey1);
         if (bailoutFlag != 0) {
            return;
         }

         CompositeChartContractData composite = graph.getCompositeData();
         if (composite != null && composite.hasLegs() && graph.getCompositeData().isResolved()) {
            fullTitle = fullTitle + graph.getCompositeData().getTitle(true, true);
         } else {
            fullTitle = fullTitle + graph.getTitle();
         }

         // the first graph is followed by the "Vs" separator and gets no series note
         if (first) {
            if (iterator.hasNext()) {
               fullTitle = fullTitle + ' ' + Language.get("Vs") + ' ';
            }

            first = false;
         } else {
            String[] keys = graph.getSourceType().getSeriesNames(graph, graphKey1.getName());
            SeriesData chartContract = (SeriesData)this.chartData.getSeriesMap().get(keys[0]);
            if (chartContract != null) {
               String footnote = chartContract.getFootnote();
               if (footnote != null) {
                  fullTitle = fullTitle + "*" + footnote;
               }
            }

            if (iterator.hasNext()) {
               fullTitle = fullTitle + ", ";
            }
         }
      }

      this.setTitle(fullTitle);
      this.chartData.getSettings().setTitle(fullTitle);
      this.chartRenderer.setTitle(fullTitle);
   }

   /**
    * The dialog starts from the view start. A value of 0 or Long.MAX_VALUE means there is no view,
    * so the settings' end time is used, or else tradingDayStart minus the display period.
    */
   public void onGoTo() {
      long prevDataExtreme = this.chartData.getViewStart();
      if (bailoutFlag == 0 && (prevDataExtreme == 0L || prevDataExtreme == Long.MAX_VALUE)) {
         if (this.chartData.getSettings().getEndTime() != null) {
            prevDataExtreme = this.chartData.getSettings().getEndTime().getTimeInMillis();
         } else {
            prevDataExtreme = this.tradingDayStart - this.chartData.getSettings().getDisplayPeriod().getMillis();
         }
      }

      int hitBoundsTolerance;
      if (this.chartData.isCrosshairActive()) {
         hitBoundsTolerance = 1;
      } else {
         hitBoundsTolerance = 0;
      }

      // 500 ms with the crosshair on and 1000 ms without; the dialog's last argument is true only
      // when the start equals exactly the data end minus this tolerance.
      long tolerance = hitBoundsTolerance != 0 ? 500L : 1000L;
      this.getChartSettings().setOwnerFrame(this.chartWindow.getFrame());
      // Read before the dialog opens and handed to applyGoTo, so the go-to uses the pager state
      // from when the user asked.
      boolean isPaging = this.chartRenderer.getPager().isLive();
      GoToDialog td = new GoToDialog(this, prevDataExtreme, this.getChartSettings(), this.dateTimeFormat, prevDataExtreme == this.chartData.getDataEnd() - tolerance);
      if (td.showDialog()) {
         this.chartRenderer.applyGoTo(isPaging);
      }

   }

   /**
    * When the pager is not live, the user must confirm a return-to-now question naming the first
    * graph; a refusal leaves the view where it is. The first graph key must exist.
    */
   public void onGoToNow() {
      boolean canPan = this.chartRenderer.getPager().isLive();
      if (bailoutFlag == 0 && !canPan) {
         GraphKey graph = (GraphKey)this.graphKeys.get(0);
         StringBuilder confirmationMessage = new StringBuilder();
         confirmationMessage.append(Language.get("Return_To_Now"));
         if (bailoutFlag == 0) {
            String confirmationSuffix;
            if (graph != null) {
               confirmationSuffix = " " + graph.getName() + " ?";
            } else {
               confirmationSuffix = "?";
            }

            confirmationMessage.append(confirmationSuffix);
            String message = confirmationMessage.toString();
            if (bailoutFlag == 0 && !AdjustmentSettings.confirm(this, message)) {
               return;
            }
         }
      }

      this.chartRenderer.goToNow(canPan);
   }

   /**
    * Ignored while contract resolution is pending; otherwise a ChartUpdateTask is queued on the
    * Swing event thread and runs after the current event.
    */
   public void onRefresh() {
      if (!this.isResolvingContracts()) {
         AdjustmentSettings.logInfo("Queuing chart refresh");
         SwingUtilities.invokeLater(new ChartUpdateTask(this));
      }

   }

   /**
    * Throttled: a call within 5000 ms of the last passing one does nothing. Example: a call passes
    * at t, the next at t+4000 ms is ignored, and at t+6000 ms the refresh control is disabled, the
    * timer starts and the data is requeried. A chart with no primary contract only logs a warning.
    */
   private void refreshIfDue() {
      if (bailoutFlag != 0 || !this.destroyed) {
         if (bailoutFlag != 0 || !this.isResolvingContracts()) {
            if (this.contractTracker.hasNoPrimary()) {
               AdjustmentSettings.logWarning("No primary EC- isComposite " + this.getChartSettings().isComposite() + " primary ec " + this.contractTracker.getPrimaryEntry() + " chart num: " + this.chartData.getSettings().getGraphMap().size() + " primary: " + this.chartData.getSettings().getPrimaryGraph() + " destroyed " + this.destroyed);
               return;
            }

            AdjustmentSettings.logInfo("Refreshing chart");
            long now = System.currentTimeMillis();
            if (bailoutFlag == 0) {
               if (now - this.lastRefreshTime <= 5000L) {
                  return;
               }

               this.lastRefreshTime = now;
               this.chartWindow.setRefreshEnabled(false);
               this.refreshTimer.start();
            }

            this.requery();
         }
      }
   }

   /**
    * After a reconnect, the chart is redrawn only if the window config asks for it; the controls
    * always update, and the layout only when it is not locked.
    */
   public void onReconnect() {
      if (bailoutFlag != 0 || !this.isDestroyed()) {
         if (bailoutFlag != 0 || this.getWindowConfig().isRedrawOnReconnect()) {
            this.redraw();
         }

         this.updateControls();
         if (bailoutFlag == 0 && this.layoutLocked) {
            return;
         }

         this.updateLayout();
      }
   }

   public void updateLayout() {
      this.applyLayout();
   }

   public void showPanel() {
      this.applyLayout();
      this.setVisible(true);
   }

   /**
    * Each window part shows only when the config enables it and the layout is not locked. A locked
    * layout also hides the toolbars and plot controls; otherwise the plots and controls are laid
    * out before the frame is validated.
    */
   protected void applyLayout() {
      this.chartWindow.setQuotePanelVisible(this.getWindowConfig().isShowQuotePanel() && !this.layoutLocked);
      this.chartWindow.setOrderPanelVisible(this.getWindowConfig().isShowOrderPanel() && !this.layoutLocked);
      this.chartWindow.setToolbarVisible(this.getWindowConfig().isShowToolbar() && !this.layoutLocked);
      if (bailoutFlag == 0 && this.layoutLocked) {
         this.showToolbars(false);
         this.chartRenderer.setControlsVisible(false);
         this.revalidateFrame();
      } else {
         this.chartRenderer.layoutPlots();
         this.validate();
         this.layoutControls();
         this.revalidateFrame();
      }
   }

   protected void revalidateFrame() {
      this.validate();
      if (bailoutFlag != 0 || this.chartWindow.getFrame() != null) {
         this.chartWindow.getFrame().validate();
      }

   }

   /**
    * Full rebuild on the current data. The container is emptied, the model rebuilt, and a new
    * component laid over the new chart; series and overlays are prepared before the tooltip
    * generator is made and studies after it; listeners, the control panel and annotations are
    * updated last.
    */
   public void redraw() {
      ChartLog.log(DebugArea.PLOTTING, Level.FINER, "Redraw start", new Object[0]);
      this.containerPanel.removeAll();
      this.chartRenderer.rebuild();
      this.layoutChartComponent();
      this.getChartData().prepareSeries();
      this.getChartData().prepareOverlays();
      this.tooltipGenerator = TooltipFactory.createTooltip(this.connection, this, (ChartDataSource) this.chartData, this.getTooltipState(), this.executionManager);
      this.getChartData().prepareStudies();
      this.refreshCanvas();
      this.chartData.fireDataChanged();
      this.updateControlPanel();
      this.chartRenderer.getAnnotations().update();
      ChartLog.log(DebugArea.PLOTTING, Level.FINER, "Redraw done", new Object[0]);
   }

   public void onCompareToIndex() {
      CompareIndexDialog.show(this, this.chartWindow);
   }

   public void onToggleCrosshair() {
      this.chartRenderer.toggleCrosshair();
   }

   public void onRemoveCrosshair() {
      if (bailoutFlag != 0 || this.chartData.isCrosshairActive()) {
         this.chartRenderer.removeCrosshair();
      }

   }

   public void onRemoveAllText() {
      if (bailoutFlag != 0 || this.confirmAbandonCommentaries()) {
         this.getChartModel().removeAllText();
      }

   }

   public void onAddHorizontalMarker() {
      this.chartRenderer.addHorizontalMarker();
   }

   public void onAddVerticalMarker() {
      this.chartRenderer.addVerticalMarker();
   }

   public void onInflateBar() {
      this.chartRenderer.resizeBars(true);
   }

   public void onDeflateBar() {
      this.chartRenderer.resizeBars(false);
   }

   public void onEdit() {
      this.chartRenderer.edit();
   }

   /**
    * Prints from a second chart model with its own time axis, so setting the print range leaves
    * the screen chart's axis alone; the value axis is shared. The print model is disposed once the
    * print job has been created.
    */
   public void onPrint() {
      TimeAxisModel printModel = new TimeAxisModel();
      ChartModel printRenderer = new ChartModel(this, this.getChartData(), printModel, this.valueAxis, this.orderManager, this.executionManager, this.getWindowConfig(), this, true, true, ChartPrintOptions.DEFAULT, false);
      printRenderer.rebuild();
      String currentDate;
      if (bailoutFlag == 0 && !this.getChartData().hasData()) {
         currentDate = null;
      } else {
         currentDate = this.getDateRangeText();
      }

      String desc = currentDate;
      // The title is the settings' description, followed by " - " and the date range when there is
      // one; with no data or an empty range, only the description is used.
      currentDate = this.getChartData().getSettings().getDescription();
      if (bailoutFlag != 0 || AdjustmentSettings.isNotEmpty(desc)) {
         desc = currentDate + " - " + desc;
      } else {
         desc = currentDate + "";
      }

      printRenderer.setTitle(desc);
      TradingChartPanel printChartComponent = new TradingChartPanel(printRenderer.getChart(), null, null, this.getWindowConfig(), printRenderer.getRenderingInfo(), printRenderer, printRenderer);
      printModel.getDateAxis().setRange(this.chartRenderer.getFirstVisibleTime(), this.chartRenderer.getLastVisibleTime());
      printChartComponent.createChartPrintJob();
      printRenderer.dispose();
   }

   /**
    * Builds the visible-range text from the model's first and last visible times, in the display
    * zone held by dateFormatAlt. With no visible range (first time Long.MAX_VALUE), it returns an
    * empty string.
    */
   public String getDateRangeText() {
      long firstTime = (long)this.getChartModel().getFirstVisibleTime();
      long lastTime = (long)this.getChartModel().getLastVisibleTime();
      boolean isWeekly = this.getChartData().isGmtTime();
      if (bailoutFlag == 0) {
         if (isWeekly) {
            // With GMT time, the last visible time moves back 1 ms, so a last time lying exactly
            // on a day boundary shows as the day before.
            --lastTime;
         }

         if (firstTime == Long.MAX_VALUE) {
            return "";
         }

         this.calendar.setTimeInMillis(firstTime);
      }

      int year = this.calendar.get(Calendar.YEAR);
      int currentYear = (new TwsCalendar()).get(Calendar.YEAR);
      // Short form MM/dd when the first visible time falls in the current year, else yyyy/MM/dd;
      // the year is read from calendar, in the display zone.
      boolean shortForm = year == currentYear;
      Date firstDate = new Date(firstTime);
      Date lastDate = new Date(lastTime);
      TimeZone displayZone = this.dateFormatAlt.getTimeZone();
      shortDateFormat.setTimeZone(displayZone);
      dateFormat.setTimeZone(displayZone);
      String dateString1;
      String dateString2;
      if (shortForm) {
         dateString1 = shortDateFormat.format(firstDate);
         dateString2 = shortDateFormat.format(lastDate);
      } else {
         dateString1 = dateFormat.format(firstDate);
         dateString2 = dateFormat.format(lastDate);
      }

      String startDate;
      StringBuffer dateRange = new StringBuffer("");
      if (bailoutFlag != 0 || shortForm) {
         TwsCalendar calLast;
         // Short form: a single date when both ends give the same text, else "first - last", then
         // a space. For an intraday chart with the time zone shown, a zone label follows when the
         // last time is in daylight time.
         if (dateString1.equals(dateString2)) {
            dateRange.append(dateString2);
            if (bailoutFlag != 0) {
               dateRange.append(dateString1);
               dateRange.append(" - ");
               dateRange.append(dateString2);
            }
         } else {
            dateRange.append(dateString1);
            dateRange.append(" - ");
            dateRange.append(dateString2);
         }

         dateRange.append(" ");
         calLast = new TwsCalendar(lastTime);
         if (bailoutFlag == 0 && this.getChartData().isIntraday() && (bailoutFlag != 0 || this.getWindowConfig().isShowTimeZone())) {
            boolean isDST = bailoutFlag != 0 || calLast.isDaylightTime();
            if (isDST) {
               dateRange.append(TwsCalendar.zoneLabel(this.getDateTimeFormat().getTimeZone()));
               dateRange.append(" ");
            }
         }

         if (bailoutFlag != 0) {
            dateRange.append(dateString1);
            dateRange.append(" - ");
            dateRange.append(dateString2);
         }
      } else {
         // The long form is always "first - last".
         dateRange.append(dateString1);
         dateRange.append(" - ");
         dateRange.append(dateString2);
      }

      startDate = dateRange.toString();
      // Once the exchange zone has been applied, " - " and its zone ID are appended.
      if (this.isClosedWarned()) {
         startDate = startDate + " - " + this.getDateTimeFormat().getTimeZone().getID();
      }

      return startDate;
   }

   public void onRemoveMarker() {
      this.chartRenderer.removeMarker();
   }

   public void onRemoveAllMarker() {
      this.chartRenderer.removeAllMarkers();
   }

   /**
    * Names not ending in .png, in any letter case, get the extension added, and an existing file
    * is overwritten only after the user confirms. The chart is written as a 640 by 480 PNG; a
    * write failure is logged, not rethrown.
    */
   public void onSaveImage() {
      String imgFile = ChartWindow.chooseFile(ChartWindow.IMAGE_FILE, this.getChartHost());
      if (AdjustmentSettings.isNotEmpty(imgFile) && this.getChartModel().getChart() != null) {
         String lowerName = imgFile.toLowerCase();
         if (bailoutFlag == 0) {
            if (!lowerName.endsWith(".png")) {
               imgFile = imgFile + ".png";
            }
         } else {
            imgFile = lowerName;
         }

         File tmpFile = new File(imgFile);

         try {
            if (bailoutFlag == 0 && tmpFile.exists() && !AdjustmentSettings.confirm(this, Language.get("Overwrite_image_file"))) {
               return;
            }

            ChartUtilities.saveChartAsPNG(tmpFile, this.getChartModel().getChart(), 640, 480);
            if (bailoutFlag != 0 || this.connection != null) {
               this.connection.notifyImageSaved(imgFile);
            }
         } catch (IOException ioException) {
            AdjustmentSettings.logError("Error writing image file.", ioException);
         }

      }
   }

   public void onZoomIn() {
      this.chartRenderer.zoomIn();
      this.updateControlPanel();
   }

   public void onZoomOut() {
      this.chartRenderer.zoomOut();
      this.updateControlPanel();
   }

   public void onChangeBarSize() {
      this.chartRenderer.getPager().nextBarSize();
      this.updateControlPanel();
   }

   public void onSwitchToHighLow() {
      this.setCandlesticks(false);
   }

   public void onSwitchToCandlesticks() {
      this.setCandlesticks(true);
   }

   /**
    * The choice is stored on the primary graph's settings and applied by a full redraw.
    */
   private void setCandlesticks(boolean isCandle) {
      this.getChartSettings().getPrimaryGraph().setCandlestick(isCandle);
      this.redraw();
      this.updateControlPanel();
   }

   public void onShowHideVolume() {
      // The settings flag is toggled first and then copied to the data manager, so both hold the
      // same visibility before the redraw.
      this.getChartSettings().toggleVolume();
      this.getChartData().setVolumeVisible(this.getChartSettings().isVolumeVisible());
      this.redraw();
   }

   public void onTimeSales() {
      this.getChartModel().showTimeSales();
   }

   public void onAddHorizontalSpace() {
      this.chartRenderer.addHorizontalSpace();
      this.updateControlPanel();
   }

   public void onRemoveHorizontalSpace() {
      this.chartRenderer.removeHorizontalSpace();
      this.updateControlPanel();
   }

   public void onAddVerticalSpace() {
      this.chartRenderer.addVerticalSpace();
      this.updateControlPanel();
   }

   public void onRemoveVerticalSpace() {
      this.chartRenderer.removeVerticalSpace();
      this.updateControlPanel();
   }

   public boolean isSnapshot() {
      return false;
   }

   /**
    * The same steps as onContractsResolved, after updating the controls; skipped after destroy.
    */
   public void reload() {
      if (bailoutFlag != 0 || !this.isDestroyed()) {
         this.closeTimeSales();
         this.updateControls();
         this.reloadGraphKeys();
         this.startQuery();
         this.updateTitle();
         if (bailoutFlag != 0 || this.graphKeys != null) {
            this.refreshControls();
         }

      }
   }

   /**
    * Stops live updates of an open time & sales view without closing it; a view the user closed is
    * dropped first.
    */
   protected void pauseTimeSales() {
      this.ensureTimeSales();
      if (bailoutFlag != 0 || this.timeSalesPanel != null) {
         this.timeSalesPanel.setLive(false);
      }

   }

   /**
    * The contract joins the chart as a graph to compare with, as an index does.
    * @return false when the chart shows it already
    */
   public boolean addContract(Instrument2 contract) {
      return CompareIndexDialog.addIndex(this, contract);
   }

   public void showSettingsDialog(Instrument2 tabToShow) {
      GraphSettingsDialog.open(true, false, (ChartWindow)this.chartWindow, this.getChartSettings(), this.connection, null, tabToShow, new DialogCallback(this));
   }

   private void closeTimeSales() {
      this.ensureTimeSales();
      if (bailoutFlag != 0 || this.timeSalesPanel != null) {
         this.timeSalesPanel.onClose();
      }
   }

   /**
    * Must run once after construction: controls, decimals, a data reset, then contract resolution,
    * which starts the first query either at once or when the last callback arrives. Any exception,
    * such as a conId that is not a number, is wrapped as corrupted parameters.
    */
   public final void initialize() throws ChartSettingsException {
      try {
         this.updateControls();
         this.resolveDecimals();
         this.resetData();
         this.resolveContracts();
      } catch (Exception exception) {
         throw new ChartSettingsException("Chart parameters are corrupted", exception);
      }
   }

   /**
    * A graph with 0 decimals takes its instrument's decimals; without a known instrument it keeps
    * 0.
    */
   private void resolveDecimals() {
      Iterator iterator = this.getGraphSettingsMap().values().iterator();

      while(iterator.hasNext()) {
         TwsGraphSettings graph = (TwsGraphSettings)iterator.next();
         if (bailoutFlag == 0 && graph.getDecimals() == 0) {
            Instrument2 selectedInstrument = graph.getInstrument(this.connection);
            if (selectedInstrument != null) {
               graph.setDecimals(selectedInstrument.getDecimals());
            }
         }

         if (bailoutFlag != 0) {
            break;
         }
      }

   }

   /**
    * Graphs whose instrument is known get their trading class, display text and, if empty,
    * description at once. For the rest: in a composite chart, each leg of the graph is requested
    * singly and the method returns without the batch below; combos are resolved one by one and
    * counted in pendingCount; other graphs join one batched security-definition request.
    */
   private void resolveContracts() {
      RelatedContractsRequest request = new RelatedContractsRequest("Chart");
      this.pendingCount = 0;
      this.hasPendingQuery = false;
      boolean useNewQuery = this.getChartSettings().isComposite();
      Iterator iterator = this.getGraphSettingsMap().values().iterator();

      while(iterator.hasNext()) {
         TwsGraphSettings graph = (TwsGraphSettings)iterator.next();
         Instrument2 selectedInstrument = graph.getInstrument(this.connection);
         if (bailoutFlag != 0) {
            this.onContractsResolved();
            return;
         }

         if (selectedInstrument != null) {
            graph.setTradingClass(selectedInstrument.getTradingClass());
            if (AdjustmentSettings.isEmpty(graph.getDescription())) {
               graph.setDescription(selectedInstrument.getDescription());
            }

            graph.setDisplayText(TwsChartSettings.formatSymbol(selectedInstrument, graph.getSourceType()));
            continue;
         }

         if (useNewQuery) {
            CompositeChartContractData compositeData = graph.getCompositeData();
            Iterator legs = compositeData.getLegs().iterator();

            while(legs.hasNext()) {
               ChartContractData chartContract = (ChartContractData)legs.next();
               ConidExchangePair cnxPair = new ConidExchangePair(chartContract.getConid(), chartContract.getExchange());
               cnxPair.setExtended(true);
               this.connection.getContractService().requestContract(cnxPair, (UpdateContext)this.getChartHost(), "ChartWindow", new ContractQueryCallback(this, graph, chartContract));
               if (bailoutFlag != 0) {
                  break;
               }
            }

            return;
         }

         if (graph.isCombo()) {
            ++this.pendingCount;
            // Integer.parseInt throws NumberFormatException for a non-numeric conId, and
            // initialize turns that into a ChartSettingsException.
            this.resolveCombo(this.connection, new ConidExchangeComboKey(Integer.parseInt(graph.getConid()), graph.getExchange(), graph.getSecType(), graph.getCurrency(), graph.getExpiry(), graph.isSmartRouting(), graph.getStrike(), graph.getRatio(), graph.getMultiplier(), null), graph);
         } else {
            this.hasPendingQuery = true;
            ConidExchangePair cnxPair = new ConidExchangePair(Integer.parseInt(graph.getConid()), graph.getExchange());
            cnxPair.setExtended(true);
            request.add(cnxPair);
         }
      }

      int numContracts = request.count();
      if (numContracts > 0) {
         SecDefCallback secDefCallback = new SecDefCallback(this);
         this.connection.requestSecDefs(request.getPairs(), new SecDefListener(this.connection, secDefCallback));
         this.connection.pendingRequests.add(request);
      }

      // When only known instruments were found, nothing is pending and the chart starts here
      // rather than from a callback.
      if (this.isResolvingContracts()) {
         return;
      }

      this.onContractsResolved();
   }

   /**
    * A missing data manager or missing settings count as not resolving. A plain chart waits for
    * the batched request and every combo; a composite chart waits until the primary graph's legs
    * are complete.
    */
   private boolean isResolvingContracts() {
      if (bailoutFlag == 0 && this.chartData == null) {
         return false;
      }

      TwsChartSettings settings = this.getChartSettings();
      if (bailoutFlag == 0 && settings == null) {
         return false;
      }

      if (!this.getChartSettings().isComposite()) {
         return this.hasPendingQuery || this.pendingCount > 0;
      }

      return !this.getChartSettings().getPrimaryGraph().getCompositeData().getLegs().isComplete();
   }

   /**
    * A failed answer clears the batched-request flag, and a successful one counts one combo down;
    * once nothing is pending, the chart starts. Example: two combos and the batch pending, then
    * two successes and one failure leave pendingCount 0 and the flag false, so onContractsResolved
    * runs on the third call.
    */
   public void onQueryResult(boolean success) {
      if (!success) {
         this.hasPendingQuery = false;
         if (bailoutFlag != 0) {
            --this.pendingCount;
         }
      } else {
         --this.pendingCount;
      }

      if (bailoutFlag != 0 || !this.isResolvingContracts()) {
         this.onContractsResolved();
      }
   }

   /**
    * Graph keys are collected before startQuery because its trading-hours step reads the first
    * key; the title and controls follow once the query has started.
    */
   protected void onContractsResolved() {
      this.closeTimeSales();
      this.reloadGraphKeys();
      this.startQuery();
      this.updateTitle();
      this.refreshControls();
   }

   /**
    * Resets the data and starts a new query with the current graph keys; the title and the keys
    * themselves are left as they are.
    */
   public void requery() {
      this.closeTimeSales();
      this.resetData();
      this.startQuery();
      this.updateControlPanel();
      this.updateStatus();
   }

   public void onAddFibonacciLine() {
      this.chartRenderer.addFibonacciLine();
   }

   public void onAddFreehandMarker() {
      this.chartRenderer.addFreehandMarker();
   }

   public void onCopyMarker() {
      this.chartRenderer.copyMarker();
   }

   public void onRemoveBar() {
      this.chartRenderer.removeBar();
   }

   /** Adds the historical volatility of the chart's contract to the chart, as a graph of its own. */
   public void onHistoricalVolatility() {
      this.addGraphOfKind(GraphSettingTypes.HISTORICAL_VOLATILITY);
   }

   /** Adds the implied volatility of the options of the chart's contract, as a graph of its own. */
   public void onOptionVolatility() {
      this.addGraphOfKind(GraphSettingTypes.OPTION_IMPLIED_VOLATILITY);
   }

   /** Adds the open interest of the options of the chart's contract, as a graph of its own. */
   public void onOptionOpenInterest() {
      this.addGraphOfKind(GraphSettingTypes.OPTION_OPEN_INTEREST);
   }

   /** Adds the volume of the options of the chart's contract, as a graph of its own. */
   public void onOptionVolume() {
      this.addGraphOfKind(GraphSettingTypes.OPTION_VOLUME);
   }

   /**
    * Adds a graph of the kind for the primary graph's contract, as the graph settings dialog adds
    * one, and asks for its data; a kind the chart shows already is not added again. The kind takes
    * the place of the other kinds of these buttons, and its series that of the graphs before it,
    * whose live bars no longer come in; the time range starts anew, as for a new chart, so that it
    * takes in the kind's bars from the first on.
    */
   private void addGraphOfKind(BaseGraphSetting kind) {
      TwsGraphSettings primary = this.getChartSettings().getPrimaryGraph();
      if (primary != null) {
         GraphSettingsApplier applier = new GraphSettingsApplier(this.getHmdsDataManager(), this.getChartSettings(), primary, new BaseGraphSetting[] {GraphSettingTypes.HISTORICAL_VOLATILITY, GraphSettingTypes.OPTION_IMPLIED_VOLATILITY, GraphSettingTypes.OPTION_OPEN_INTEREST, GraphSettingTypes.OPTION_VOLUME});
         if (!applier.isSelected(kind)) {
            this.getHmdsDataManager().getQueryManager().cancel(primary.getName());
            this.chartPanelGui.resetRange();
            applier.applySettings(Collections.singleton(kind), false, false, false);
         }
      }
   }

   /**
    * Starts the tool that places a text annotation where the user clicks; a chart that is not
    * interactive has no tools.
    */
   public void onAddTextAnnotation() {
      if (this.chartRenderer.getRenderingInfo() != null) {
         this.chartRenderer.getRenderingInfo().startTextTool();
      }
   }

   /** Takes back the chart's last marker or annotation edit. */
   public void onUndo() {
      if (this.chartRenderer.getUndoManager().undo()) {
         this.refreshCanvas();
      }
   }

   /** Makes the edit taken back last again. */
   public void onRedo() {
      if (this.chartRenderer.getUndoManager().redo()) {
         this.refreshCanvas();
      }
   }

   public void onPrimaryChartParameters() {
      this.getParametersDialog().setVisible(true);
   }

   /**
    * A parameter change normally requeries, then recollects the keys and title; after
    * setParametersChanged(false), only the chart is rebuilt. The flag is set back to true either
    * way, so false covers a single call.
    */
   public void onParameterChanged() {
      if (bailoutFlag != 0 || this.parametersChanged) {
         this.requery();
         this.reloadGraphKeys();
         this.updateTitle();
      } else {
         this.rebuildAndValidate();
      }

      this.parametersChanged = true;
   }

   /**
    * Rebuilds the chart on the data already held, without a new query. Keys are collected before
    * updateTradingHours, which reads the first one, and the component is laid out only after the
    * title is set.
    */
   protected void rebuildChart() {
      this.closeTimeSales();
      this.reloadGraphKeys();
      this.containerPanel.removeAll();
      this.updateTradingHours();
      this.chartRenderer.rebuild();
      this.getChartData().prepareSeries();
      this.getChartData().prepareOverlays();
      this.tooltipGenerator = TooltipFactory.createTooltip(this.connection, this, (ChartDataSource) this.chartData, this.getTooltipState(), this.executionManager);
      this.getChartData().prepareStudies();
      this.refreshControls();
      this.updateTitle();
      this.layoutChartComponent();
      this.refreshCanvas();
      this.chartData.fireDataChanged();
   }

   public void onGraphKey(GraphKey key) {
   }

   public void rebuildAndValidate() {
      this.rebuildChart();
      this.revalidateFrame();
   }

   /**
    * Regular trading hours apply only when the primary graph's settings exist and ask for them;
    * missing settings give false. The first graph key must exist.
    */
   protected void updateTradingHours() {
      GraphKey primaryKey = (GraphKey)this.graphKeys.get(0);
      TwsGraphSettings primarySettings = this.getGraphSettingsMap().getSettings(primaryKey);
      boolean regularTradingHours;
      if (bailoutFlag == 0 && primarySettings == null) {
         regularTradingHours = false;
      } else {
         regularTradingHours = primarySettings.isRegularTradingHours();
         if (bailoutFlag == 0 && regularTradingHours) {
            regularTradingHours = true;
         } else {
            regularTradingHours = false;
         }
      }

      this.chartData.setRegularTradingHours(regularTradingHours);
   }

   private void resetRefreshHandler() {
      if (bailoutFlag != 0 || this.refreshHandler != null) {
         this.refreshHandler.restart();
      }

   }

   /**
    * Does nothing once destroyed, so onDestroy calls it before setting that flag. It cancels all
    * queries, counts the reset, resets the data owner, restarts the refresh handler, and drops all
    * series and components.
    */
   private void resetData() {
      if (bailoutFlag != 0 || !this.destroyed) {
         this.chartData.cancelQueries();
         this.primaryClosed = false;
         ++this.redrawCount;
         this.chartData.getChartOwner().reset();
         if (bailoutFlag != 0 || this.containerPanel != null) {
            this.resetRefreshHandler();
            this.chartData.clearSeries();
            this.containerPanel.removeAll();
         }
      }

   }

   /**
    * Needs a primary contract. Resets every per-query message flag so each message can show again
    * for the new query, and records now as the trading day start.
    */
   public void startQuery() {
      if (bailoutFlag != 0 || !this.destroyed) {
         if (bailoutFlag != 0 || !this.contractTracker.hasNoPrimary()) {
            this.primaryClosed = true;
            this.refreshPending = true;
            this.noHitsReported = true;
            this.closedWarned = false;
            this.noTradingReported = false;
            this.connectFailed = false;
            this.resetRefreshHandler();
            this.tradingDayStart = (new Date(TwsCalendar.currentTimeMillis())).getTime();
            boolean dataCanRefresh = this.chartData.getSettings().getPrimaryGraph().isTimeRangeEnabled();
            if (bailoutFlag == 0) {
               dataCanRefresh = !dataCanRefresh;
            }

            // Auto-scroll is on only when the primary graph has no fixed time range; endDrag
            // restores the same value.
            this.setAutoScroll(dataCanRefresh);
            this.clearMessage();
            this.updateTradingHours();
            this.chartRenderer.resetView();
            this.chartData.resetQuery();
            this.chartRenderer.rebuild();
            // The local zone is used until setExchangeTimeZone applies the primary contract's
            // zone, which closedWarned being false now allows.
            this.applyTimeZone(TimeZone.getDefault().getID());
            this.layoutChartComponent();
            this.refreshCanvas();
            this.chartData.fireDataChanged();
            this.fireQueryStarted();
            this.chartData.getChartOwner().start();
            this.subscribeEntity(this.contractTracker.getPrimaryInstrument());
         }
      }
   }

   /**
    * Refreshes the toolbar, control panel and status; settings marked auto-save are written
    * through ChartWindowManager on each call.
    */
   protected void refreshControls() {
      this.chartWindow.getToolbarModel().refresh();
      this.updateControlPanel();
      this.updateStatus();
      if (this.getChartSettings().isAutoSave()) {
         ChartWindowManager.applySettings(this.getChartSettings());
      }
      this.chartRenderer.afterLayout();
   }

   /**
    * A selector that no longer fits the quote source's contract is dropped before the requery, so
    * the new query runs without it.
    */
   public void onSelectorChanged() {
      if (bailoutFlag == 0) {
         if (this.selector != null && !this.selector.isEligible(this.quoteSource.getContract())) {
            this.selector = null;
         }

         this.updateControls();
         this.requery();
         this.reloadGraphKeys();
      }

      this.updateTitle();
   }

   protected void reloadGraphKeys() {
      this.collectGraphKeys();
   }

   public void updateControlPanel() {
      if (bailoutFlag != 0 || !this.isDestroyed()) {
         this.chartWindow.getControlPanel().update(this.chartData, this.chartRenderer);
      }

   }

   private void updateStatus() {
   }

   public void updateRangeControls() {
      this.chartWindow.getControlPanel().updateRange(this.chartRenderer, this.chartData);
   }

   /**
    * Both lists are rebuilt from scratch on every call; a missing graph map leaves them empty.
    */
   public void collectGraphKeys() {
      this.graphKeys.clear();
      this.secondaryGraphKeys.clear();
      TwsGraphSettingsMap graphMap = this.getGraphSettingsMap();
      if (bailoutFlag != 0 || graphMap != null) {
         // Removed again in detachListeners.
         graphMap.addObserver(this.observer);
         Iterator iterator = graphMap.keySet().iterator();

         while(iterator.hasNext()) {
            GraphKey key = (GraphKey)iterator.next();
            TwsGraphSettings settings = this.getGraphSettingsMap().getSettings(key);
            // visible holds isHidden() first, then isOverlay(): a graph that is neither hidden nor
            // an overlay goes to graphKeys, and any overlay goes to secondaryGraphKeys.
            boolean visible = settings.isHidden();
            if (bailoutFlag == 0) {
               if (!visible) {
                  visible = settings.isOverlay();
                  if (bailoutFlag == 0) {
                     if (!visible) {
                        this.graphKeys.add(key);
                     }

                     visible = settings.isOverlay();
                  }
               } else {
                  visible = settings.isOverlay();
               }

               if (bailoutFlag == 0 && visible) {
                  this.secondaryGraphKeys.add(key);
               }
            }

            if (bailoutFlag != 0) {
               break;
            }
         }

         Collections.sort(this.graphKeys, new GraphKeyComparator(this.getGraphSettingsMap()));
         Collections.sort(this.secondaryGraphKeys, new GraphKeyComparator(this.getGraphSettingsMap()));
         // Navigation controls follow the new keys.
         this.updateNavigation();
      }
   }

   /**
    * Both the navigate button and the navigation state follow whether the chart model has
    * navigation.
    */
   public void updateNavigation() {
      if (bailoutFlag != 0 || this.chartWindow != null) {
         this.chartWindow.getControlPanel().getNavigateButton().setEnabled(this.chartRenderer.hasNavigation());
         this.setNavigationState(this.chartRenderer.hasNavigation());
         this.chartWindow.getToolbarModel().refresh();
      }
   }

   private void setNavigationState(boolean visible) {
      this.chartWindow.getControlPanel().getNavigation().setActive(visible);
   }

   /**
    * Undoes the listening set up for the graphs: the map observer, this panel as an observer of
    * each known instrument, and each composite leg's resources. A graph with neither an instrument
    * nor legs is only logged.
    */
   private void detachListeners() {
      TwsGraphSettingsMap graphMap = this.getGraphSettingsMap();
      if (bailoutFlag == 0) {
         if (graphMap == null) {
            return;
         }

         graphMap.removeObserver(this.observer);
      }

      Iterator iterator = graphMap.values().iterator();

      while(iterator.hasNext()) {
         TwsGraphSettings graph = (TwsGraphSettings)iterator.next();
         Instrument2 selectedInstrument = graph.getInstrument(this.connection);
         if (selectedInstrument != null) {
            selectedInstrument.getObservers().remove((Updatable)this);
         } else {
            CompositeChartContractData multiGraphs = graph.getCompositeData();
            if (multiGraphs != null && multiGraphs.hasLegs()) {
               Iterator legs = multiGraphs.getLegs().iterator();

               while(legs.hasNext()) {
                  ChartContractData chart = (ChartContractData)legs.next();
                  chart.release();
                  if (bailoutFlag != 0) {
                     break;
                  }
               }
            } else {
               AdjustmentSettings.logTrace("null EC skipped during destroy for " + graph.getKeyName());
            }
         }

         if (bailoutFlag != 0) {
            break;
         }
      }

   }

   /**
    * A second call returns at once. Teardown runs from the outward links (feature listener, news,
    * annotations, data listener, query listeners) through the data reset, timers and subscription,
    * to disposing the model and data and unregistering. destroyed is set last because resetData
    * does nothing once it is true.
    */
   public void onDestroy() {
      if (bailoutFlag == 0) {
         if (this.destroyed) {
            return;
         }

         this.selector = null;
         this.connection.getFeatureSelector().removeListener(this.featureListener);
         this.unsubscribeEntity();
         this.chartRenderer.getAnnotations().detach();
         this.chartData.removeChartListener(this);
         this.clearQueryListeners();
         this.beforeDestroy();
         this.resetData();
         this.refreshHandler.stop();
         this.refreshTimer.stop();
         this.removeDataListener();
         this.detachListeners();
         this.afterDestroy();
         this.pauseTimeSales();
         this.chartRenderer.destroy();
         this.chartData.dispose();
         this.connection.removePanel(this);
         this.connection.flush();
         this.connection.getDataRegistry().unregister("ChartPanel" + this.chartId);
      }

      if (bailoutFlag == 0) {
         if (this.chartComponent != null) {
            this.chartComponent.getChart().removeChangeListener(this.chartComponent);
         }

         this.timeAxis.dispose();
         this.graphKeys.clear();
         this.secondaryGraphKeys.clear();
         this.orderManager.dispose();
         this.executionManager.dispose();
         // The host is released; code that may run after destroy must check destroyed before
         // touching it.
         this.chartWindow = null;
      }

      this.destroyed = true;
   }

   public void onSettingsApplied() {
      this.updateControls();
   }

   /**
    * Long.MAX_VALUE means there is no refresh time, so nothing is shown. The interval is the
    * data's update interval in ms, capped at 300000: 600 s gives 300000 ms, 30 s gives 30000 ms.
    */
   public void scheduleRefresh(long refreshTime) {
      if (bailoutFlag == 0 && refreshTime == Long.MAX_VALUE) {
         return;
      }

      long defaultRefreshInterval = this.getChartData().getUpdateIntervalSeconds() * 1000L;
      defaultRefreshInterval = Math.min(defaultRefreshInterval, 300000L);
      this.getOrCreateTimeSales().show(this.getQuoteSource().getContract(), refreshTime, defaultRefreshInterval, this.getDateTimeFormat().getTimeZone(), false);
   }

   /**
    * With no commentaries it returns true without asking; otherwise the user's answer is logged
    * and returned.
    */
   public boolean confirmAbandonCommentaries() {
      if (bailoutFlag == 0 && this.getChartSettings().getCommentaries().isEmpty()) {
         return true;
      } else {
         boolean ok = AdjustmentSettings.confirm(this, Language.get("Confirm_abandon_commentaries"));
         ChartLog.log(DebugArea.WINDOWS, Level.FINE, this, new Object[]{"Customer confirmed abandoning commentaries", ok});
         return ok;
      }
   }

   public ChartRendererState getTooltipState() {
      return this.chartRenderer.getTooltipState();
   }

   public TooltipGenerator getTooltipGenerator() {
      return this.tooltipGenerator;
   }

   /**
    * Bar borders in the chart's own colour: the renderers then outline up bars in it.
    */
   public boolean isOpen() {
      return this.getWindowConfig().isBorderSameColorAsChart();
   }

   public DateFormat getDisplayDateFormat() {
      return this.dateTimeFormat;
   }

   public DateFormat getAltDateFormat() {
      return this.dateFormatAlt;
   }

   public ChartViewport getViewport() {
      return this;
   }

   /**
    * Listeners are told at once so the view follows the new range.
    */
   public void setRange(long min, long max) {
      this.chartData.setRange(min, max);
      this.chartData.fireDataChanged();
   }

   /**
    * A destroyed panel skips the reload.
    */
   public void reloadData() {
      if (bailoutFlag == 0) {
         if (this.destroyed) {
            return;
         }

         this.chartData.reloadSeries();
      }

      this.chartData.fireDataChanged();
   }

   public void update2(ObserverRegistry registry) {
   }

   public void onQueryEnded() {
      this.fireQueryEnded();
   }

   /**
    * The forward control is re-evaluated only when the scrolled-to-end state has changed since the
    * last call; it is enabled exactly when the data manager can scroll forward.
    */
   public void setState(boolean dataMustRefresh, boolean left) {
      if (bailoutFlag != 0 || this.lastAnnotationState != this.chartRenderer.isScrolledToEnd()) {
         if (bailoutFlag != 0 || this.chartData.canScrollForward()) {
            this.toolbar.setForwardEnabled(true);
            if (bailoutFlag != 0) {
               this.toolbar.setForwardEnabled(false);
            }
         } else {
            this.toolbar.setForwardEnabled(false);
         }
      }

      this.lastAnnotationState = this.chartRenderer.isScrolledToEnd();
   }

   public void expandRange() {
      this.chartPanelGui.expand();
   }

   public void collapseRange() {
      this.chartPanelGui.collapse();
   }

   public boolean isRangeExpanded() {
      return this.chartPanelGui.isExpanded();
   }

   public boolean isScrollEnabled() {
      return this.toolbar.isEnabled();
   }

   /**
    * Only the ANNUAL and DAILY values trigger a requery. Other property changes are ignored.
    */
   public void propertyChange(PropertyChangeEvent evt) {
      if (bailoutFlag != 0 || evt.getNewValue() == VolType.ANNUAL) {
         this.requery();
      } else if (evt.getNewValue() == VolType.DAILY) {
         this.requery();
      }
   }

   /**
    * Alerts are handed to an AlertsTask through AdjustmentSettings.runLater rather than handled in
    * the caller.
    */
   public void showAlerts(Set time) {
      AdjustmentSettings.runLater(new AlertsTask(this, time));
   }

   /**
    * Any earlier subscription ends first, so at most one is held at a time. A new one is made only
    * with the selector feature on and a real instrument (not null, not Instrument2.NONE): news
    * ticks and the RSS service, after which a flush sends the requests.
    */
   public void subscribeEntity(Instrument2 newEntity) {
      this.unsubscribeEntity();
      if (this.connection.isFeatureEnabled(SelectorFeature.SELECTOR_TAG) && (bailoutFlag != 0 || newEntity != null)) {
         if (bailoutFlag != 0 || newEntity != Instrument2.NONE) {
            this.currentEntity = newEntity;
            this.currentEntity.getGenericTicks().subscribe(TickType.NEWS, this.tickListener);
            this.rssSubscription = this.connection.getServices().getRssService().subscribe(this.currentEntity, this.rssListener);
            this.connection.flush();
         }
      }
   }

   /**
    * A new granularity or time period was applied to the settings: the data is queried again.
    */
   public void settingsChanged() {
      this.reload();
   }

   /**
    * The chart's tickers changed: the data is queried again.
    */
   public void tickersChanged() {
      this.reload();
   }

   /**
    * The news follow the new current ticker.
    */
   public void tickerChanged(Instrument2 ticker) {
      this.subscribeEntity(ticker);
   }

   /**
    * Annotations are detached and cleared on every call, even with no subscription; the news and
    * RSS subscriptions end only when one is held.
    */
   public void unsubscribeEntity() {
      this.getChartModel().getAnnotations().detach();
      this.getChartModel().getAnnotations().clearAll();
      if (bailoutFlag != 0 || this.rssSubscription != null) {
         this.currentEntity.getGenericTicks().unsubscribe(TickType.NEWS, this.tickListener);
         this.rssSubscription.unsubscribe();
         this.rssSubscription = null;
      }
   }

   /**
    * Turning the selector feature on subscribes to the primary instrument's news; turning it off
    * ends the subscription.
    */
   private void onFeaturesChanged() {
      boolean selectorEnabled = this.connection.isFeatureEnabled(SelectorFeature.SELECTOR_TAG);
      if (bailoutFlag != 0 || selectorEnabled) {
         this.subscribeEntity(this.contractTracker.getPrimaryInstrument());
      }

      if (bailoutFlag == 0 && !selectorEnabled) {
         this.unsubscribeEntity();
      }

   }

   /**
    * The answer comes back through a ComboCallback tied to this graph's settings.
    */
   private void resolveCombo(AppContext cc, ConidExchangeComboKey comboKey, TwsGraphSettings settings) {
      cc.getComboService().resolve(comboKey, true, new ComboCallback(this, settings));
   }

   public HmdsContext getHmdsContext() {
      return this.getConnection();
   }

   public HmdsDataManager getHmdsDataManager() {
      return this.getChartData();
   }

   /**
    * These static helpers give the panel's listener and task classes access to its private state
    * and steps.
    */
   static boolean isQueryActive(ChartPanel panel) {
      return panel.queryActive;
   }

   static ChartHost hostOf(ChartPanel panel) {
      return panel.chartWindow;
   }

   static void requestRange(ChartPanel panel, long startTime, long endTime) {
      panel.queryRange(startTime, endTime);
   }

   static void newTradingDay(ChartPanel panel, long lastBarStart) {
      panel.onNewTradingDay(lastBarStart);
   }

   static ChartDataManager dataOf(ChartPanel panel) {
      return panel.chartData;
   }

   static void featuresChanged(ChartPanel panel) {
      panel.onFeaturesChanged();
   }

   static TimeAxisPanel toolbarOf(ChartPanel panel) {
      return panel.toolbar;
   }

   static void requestRefresh(ChartPanel panel) {
      panel.refreshIfDue();
   }

   static boolean destroyedFlag(ChartPanel panel) {
      return panel.destroyed;
   }

   /**
    * While a mouse button is held down on the chart (a marker or a zoom frame is dragged), new
    * bars do not scroll the view away under the pointer.
    */
   static void setDragging(ChartPanel panel, boolean dragging) {
      panel.dragging = dragging;
      if (dragging) {
         panel.setAutoScroll(false);
      }
   }

   /** The chart model the panel's size and place are applied to, or null once destroyed. */
   static ChartModel getTargetOf(ChartPanel panel) {
      return panel.destroyed ? null : panel.chartRenderer;
   }

   /** The panel was resized: the plots are laid out for the new size and the range told. */
   static void applyResize(ChartPanel panel, ChartModel target) {
      if (target != null) {
         target.layoutPlots();
         target.afterLayout();
      }
   }

   /** The panel was moved: the range is told, as its listeners show screen positions. */
   static void applyMove(ChartPanel panel, ChartModel target) {
      if (target != null) {
         target.afterLayout();
      }
   }

   /**
    * The drag ended: auto-scroll is on again unless the primary graph shows a fixed range, as
    * startQuery sets it.
    */
   static void endDrag(ChartPanel panel) {
      if (!panel.dragging) {
         return;
      }
      panel.dragging = false;
      panel.setAutoScroll(!panel.getChartSettings().getPrimaryGraph().isTimeRangeEnabled());
   }

   /**
    * The table of the chart's quote rows (the grid of its quote panel); a panel that has no
    * quote panel never hands out the quote rows this is asked for.
    */
   static JTable getGraphContainer(ChartPanel panel) {
      return ((ChartQuotePanel)panel.getQuoteModel()).getQuoteGrid();
   }
}
