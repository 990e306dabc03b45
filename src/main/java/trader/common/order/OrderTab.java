/*
 * Owns the order table and its models for one tab. The constructor subscribes an activity listener
 * on the order store. initialize builds the column model, the row model, the table, the scroll
 * pane, the hotkeys and the keyboard traversal, then adds the update listener. activate attaches
 * the row model to the store and refreshes that listener, and dispose undoes these steps. Calls
 * must come in that order, because the models and table stay null until initialize. wrap returns
 * an OrderSelectionHandler so that arriving orders get selected here. Static accessors give
 * package helpers its private parts.
 */
package trader.common.order;

import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.MenuHost;
import jclient.Order;
import jclient.QsListener;
import jclient.RowType;

import jcolumn.Layout;

import pelbetec.selection.HotkeyContext;

import belvalio.IContentProvider;

import jtable.layout.TableProfile;

import trader.action.ActionHost;
import trader.common.TraversalHandle;
import trader.common.activity.ActivityListener;
import trader.common.data.table.ProfilableColumnModel;
import trader.common.data.table.TableHost;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.Tags;
import trader.common.traverse.TraversalMode;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.ViewMode;
import trader.order.OrderDb;

public class OrderTab implements TableHost, ActionHost {
  /**
   * Extra pixels added in getPreferredHeight beyond the header and the rows.
   */
  private static final int HEADER_PADDING = 35;

  private static final int ROW_PADDING = 2;

  private static final int DEFAULT_ROWS = 1;

  private final AppContext appContext;

  private final OrderDataSource fields;

  private final OrderStore createHandler;

  /**
   * Listener passed to context menus shown by registerMenu, and the target of TableRefreshTask
   * updates.
   */
  private final ContractLookupHandler messageListener = new ContractLookupHandler(this);

  private final QsListener updateListener = new OrderUpdateListener(this);

  private final ActivityListener activityListener = new OrderActivityListener(this);

  private final HotkeyHandler hotkeys;

  /**
   * Null until initialize, so activate, refresh and dispose depend on initialize having run.
   */
  private OrderRowModel orderTableModel;

  private ProfilableColumnModel baseModel;

  private OrderTable orderTable;

  private JComponent scrollPane;

  private TraderConfig tradeConfig;

  /**
   * Traversal handle returned at registration in initialize; dispose releases it only when one is
   * held.
   */
  private TraversalHandle panel;

  /**
   * Shared filter behind wrap, so wrapped stores select rows for every order.
   */
  public static final ColumnFilter ACCEPT_ALL = new AcceptAllFilter();

  public JComponent getScrollPane() {

    return scrollPane;
  }

  public OrderTable getOrderTable() {

    return orderTable;
  }

  public OrderRowModel getTableModel() {

    return orderTableModel;
  }

  public ProfilableColumnModel getBaseModel() {

    return baseModel;
  }

  public TraderConfig getConfig() {

    return tradeConfig;
  }

  public QsListener getUpdateListener() {

    return updateListener;
  }

  protected AppContext getDataSource() {

    return appContext;
  }

  /**
   * Subscribes the activity listener right away, before initialize; dispose removes it again.
   */
  public OrderTab(HotkeyHandler hotkeys, OrderDataSource fields, OrderStore createHandler,
      TraderConfig tradeConfig) {

    this.hotkeys = hotkeys;

    this.appContext = hotkeys.getAppContext();

    this.fields = fields;

    this.createHandler = createHandler;

    this.tradeConfig = tradeConfig;

    this.createHandler.addActivityListener(activityListener);
  }

  public void initialize(IContentProvider provider, Layout columns, TableProfile profile) {

    // The column model comes first because the row model and the table are both built on it.
    baseModel = new ProfilableColumnModel(columns, profile);

    orderTableModel = new OrderRowModel(baseModel, tradeConfig, fields, this);

    orderTable = new OrderTable(hotkeys, orderTableModel, baseModel, provider, columns);

    scrollPane = new JScrollPane(orderTable);

    orderTable.installHotkeys(tradeConfig.getHotkeySettings(Tags.ORDERS.getKey()), HotkeyContext
        .fromHotkeyHandler(hotkeys));

    panel = tradeConfig.registerTraversal(scrollPane, Tags.ORDERS.getKey(), TraversalMode.TABLE);

    appContext.getOrderListeners().addListener(updateListener);
  }

  public final void activate() {

    // The row model starts receiving from the store here, and the update listener that initialize
    // added is then refreshed.
    orderTableModel.attach(createHandler);

    appContext.getOrderListeners().refreshListener(updateListener);
  }

  public void dispose() {

    // Listeners are detached before the table and the model are torn down.
    appContext.getOrderListeners().removeListener(updateListener);

    createHandler.removeActivityListener(activityListener);

    orderTable.destroy();

    orderTableModel.dispose();

    if (panel == null)
      return;

    panel.release();
  }

  /**
   * Selection state comes from the order store, not from the table's row selection.
   */
  private boolean isSelected(Order order) {

    return createHandler.isSelected(order);
  }

  public OrderDb wrap(OrderDb orderDb) {

    return wrapFiltered(orderDb, ACCEPT_ALL);
  }

  public OrderDb wrapFiltered(OrderDb orderDb, ColumnFilter filter) {

    return new OrderSelectionHandler(this, orderDb, filter);
  }

  /**
   * Example: a 20 px header and 3 rows of 16 px give 20 + 48 + 35 = 103 px.
   */
  public int getPreferredHeight(int rows) {

    return orderTable.getTableHeader().getHeight() + rows * orderTable.getRowHeight()
        + HEADER_PADDING;
  }

  public void refresh() {

    orderTableModel.refresh();
  }

  public Order[] getSelectedOrders() {

    return orderTableModel.getSelectedOrders();
  }

  public boolean isLimitedView() {

    return tradeConfig.getViewSettings().getMode() == ViewMode.LIMITED;
  }

  /**
   * The row argument plays no part; the result depends only on whether the store is active.
   */
  public final boolean hasActiveSelection(RowType row) {

    return createHandler.isActive();
  }

  public final void registerMenu(String menuId, RowType row) {

    MenuHost.showMenu(menuId, messageListener, orderTable);
  }

  /**
   * Defers the work to the Swing event thread whatever thread calls this; only the instrument is
   * passed on.
   */
  public void postEvent(Instrument2 instrument, RowType eventId) {

    SwingUtilities.invokeLater(new TableRefreshTask(this, instrument));
  }

  /**
   * Selects the component's tab only when its window exists and is active, the component is not
   * already showing, and its direct parent is a JTabbedPane; otherwise it does nothing.
   */
  public static void bringToFront(JComponent component) {

    Window window = SwingUtilities.getWindowAncestor(component);

    if (window == null || !window.isActive()) {

      return;
    }

    if (component.isShowing()) {

      return;
    }

    if (!(component.getParent() instanceof JTabbedPane)) {

      return;
    }

    JTabbedPane tabbedPane = (JTabbedPane) component.getParent();

    tabbedPane.setSelectedComponent(component);
  }

  /**
   * Package-level accessors used by helpers such as OrderSelectionHandler and TableRefreshTask.
   */
  static OrderTable getOrderTableOf(OrderTab that) {

    return that.orderTable;
  }

  static OrderRowModel getTableOf(OrderTab that) {

    return that.orderTableModel;
  }

  static boolean isSelectedIn(OrderTab that, Order order) {

    return that.isSelected(order);
  }

  static JComponent getScrollPaneOf(OrderTab that) {

    return that.scrollPane;
  }

  static TraderConfig getConfigOf(OrderTab that) {

    return that.tradeConfig;
  }

  static ContractLookupHandler getMenuOf(OrderTab that) {

    return that.messageListener;
  }

  static AppContext getDataSourceOf(OrderTab that) {

    return that.appContext;
  }

  static HotkeyHandler getHotkeysOf(OrderTab that) {

    return that.hotkeys;
  }

  static OrderStore getOrderSourceOf(OrderTab that) {

    return that.createHandler;
  }
}
