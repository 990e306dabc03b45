/*
 * A blotter page for entering one manual order at a time in a single-row table. The row starts as
 * the placeholder row and is replaced by a row for the current ticket in refreshTicket. Add
 * registers the panel as an observer of the row's order and submits it; update then clears the
 * panel once that ticket reports submitted. onClear restores the placeholder and reselects per
 * layout options. refresh switches between this table view and the rapid-entry toolbar and keeps
 * the callback's title in step. The described paths assume FieldSource.flag is 0; other values
 * take the alternate branches.
 */
package feature.blotter;

import feature.clearing.ClearingContext;
import feature.clearing.ClearingOrder;
import feature.configure.data_holders.layout.LayoutTab;
import feature.configure.panels.custom.monitored_panels.MonitoredPanelsPage;
import feature.selector.SelectorEvent;

import norrivio.Attributes;
import norrivio.attribs.ClearingAttrib;
import norrivio.attribs.TradingToolId;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import jclient.BasePage;
import jclient.Instrument2;
import jclient.MarketDataSubscription;
import jclient.MenuHost;
import jclient.Order;
import jclient.OrderCreator;
import jclient.RowType;
import jclient.ViewHost;
import jclient.WaitCursor;

import jcolumn.Layout;

import jfa.allocations.AllocationParams;

import jfix.TrailingKey;

import pelbetec.selection.HotkeyContext;
import pelbetec.selection.SelectionBroadcaster;
import pelbetec.selection.SelectionModel;

import ji18n.Language;

import elrelin.SecDefWindowDialog;

import jtable.basic.RowSelection;
import jtable.layout.LayoutType;

import jutils.AdjustmentSettings;
import jutils.TimeStamp;

import trader.common.data.table.OrderRow;
import trader.common.data.table.RowActionHandler;
import trader.common.tag.ButtonTag;
import trader.common.tag.MenuItemTag;
import trader.common.tag.Tags;
import trader.order.OrderAction;
import trader.order.OrderSource2;

public class OrderEntryPanel extends BasePage implements RowActionHandler {

  /**
   * Localized once when the class loads; EntryPanel and refresh use these titles to label the
   * page.
   */
  public static final String manualOrderEntryTitle = Language.get("Manual_Order_Entry");
  public static final String rapidTicketEntryTitle = Language.get("Rapid_Ticket_Entry");

  private static final String toggleTooltip = Language
      .get("Toggle_between_manual_and_rapid");
  /**
   * Private and never filled here, so buildComponents returns the same empty list for every
   * instance.
   */
  private static final LinkedList panelList = new LinkedList();

  /**
   * Supplies the application, dialog and definition-window parents, the view, the selection model
   * and the clearing callback; dispose sets it to null.
   */
  protected ClearingActionHandler context;

  private final Layout layout2;
  private final OrderTableModel table;
  private final OrderTable tableView;
  private final JButton addButton = new ButtonTag("Add");
  private final JButton clearButton = new ButtonTag("Clear");

  private final JMenuItem addMenuItem = new MenuItemTag("Add");
  private final JMenuItem clearMenuItem = new MenuItemTag("Clear");

  private final JMenuItem createMenuItem = new MenuItemTag(Tags.DC, true);
  private final JPopupMenu popupMenu  = new JPopupMenu();
  /**
   * The placeholder row that onClear puts back whenever no ticket is shown.
   */
  private BlotterRowModel rowModel;
  /**
   * The ticket currently shown in the row. update drops notifications about any other order, and
   * dispose unregisters from this one.
   */
  private Order currentTicket;
  private final RowSelection selectionModel = new RowSelection();



  private final JPanel panel = new JPanel(new BorderLayout());
  /**
   * Set by dispose; once it is set, onClear returns without touching the table.
   */
  private boolean closed;

  public OrderTable getTable() {
    return this.tableView;
  }

  protected JPopupMenu getPopupMenu() {
    return popupMenu;
  }

  protected boolean isEditable() {
    return true;
  }

  protected JButton getClearButton() {
    return clearButton;
  }

  public OrderEntryPanel(ClearingActionHandler handler) {
    super(handler.app(), handler.app().getLayout());
    this.context = handler;
    layout2 = handler.app().getLayout();
    this.table = new OrderTableModel(layout2, LayoutType.STANDARD, this, true);
    this.tableView = new OrderTable(this, this.table);
    tableView.getTableHeader().setReorderingAllowed(false);
    tableView.registerHotkey("Blotter", "Manual_Order_Entry", HotkeyContext.blotter);

    // The placeholder row is installed before updateState lays the page out, so the table starts
    // with one row.
    rowModel = new BlotterRowModel(table);

    table.setRow(rowModel);
    updateState();

    buildMenu();

    // One listener instance serves both the button and the popup item, so both paths end in onAdd;
    // the Clear pair below is wired the same way.
    AddActionListener addActionListener = new AddActionListener(this);
    addButton.addActionListener(addActionListener);
    addMenuItem.addActionListener(addActionListener);

    ClearActionListener clearActionListener = new ClearActionListener(this);
    clearButton.addActionListener(clearActionListener);
    clearMenuItem.addActionListener(clearActionListener);

    createMenuItem.addActionListener(new ShowDialogListener(this));
  }

  /**
   * Popup order is the create-dialog item, then Add, a separator, and Clear; showPopup switches
   * their visibility for each click.
   */
  protected void buildMenu() {
    popupMenu.add(createMenuItem);
    popupMenu.add(addMenuItem);
    popupMenu.addSeparator();
    popupMenu.add(clearMenuItem);
  }

  /**
   * Every row is accepted, including null.
   */
  @Override
  public boolean accepts(RowType row) {
    return true;
  }

  @Override
  public void routeOrder(String role, RowType tableRow) {
    SecDefWindowDialog secDefWindow = new SecDefWindowDialog(this.context.getSecDefParent(),
        new SecDefSelectionCallback(this));

    MenuHost.open(role, secDefWindow, this.tableView);
  }

  @Override
  public void onUnexpected(Instrument2 security, RowType tableRow) {
    AdjustmentSettings.warn("never called");
  }

  /**
   * Cancels any cell edit in progress and clears the status bar. It then shows a wait cursor on
   * the handler's view and subscribes for the last-or-close price with the value 4000, passing a
   * PriceWaitTask for this panel, view and security.
   */
  @Override
  public void onCreated(Instrument2 security) {
    tableView.cancelEditing();
    
    this.app().getMainWindow().getStatusBar().clear();

    ViewHost form = this.context.getView();
    WaitCursor.showWaitCursor(form);
    security.getMarketData().subscribe(MarketDataSubscription.LAST_OR_CLOSE_PRICE, 4000,
        new PriceWaitTask(this, form, security));

  }

  /**
   * Builds an OrderCreator sourced from the blotter and stamps it through configureOrder with the
   * handler's trading tool. The client then creates the order for the security and reports back to
   * an EntryTicketCallback for this panel.
   */
  protected void createOrder(final Instrument2 security) {

    OrderCreator orderCreator = new OrderCreator(OrderSource2.BLOTTER);
    configureOrder(orderCreator, this.context.getTradingTool());

    this.app().orders().create(security, orderCreator, new EntryTicketCallback(this));
  }

  public static void configureOrder(OrderCreator orderCreator, String tradingTool) {
    Attributes attributes = orderCreator.getAttributes();

    configureAttributes(attributes, tradingTool);
  }

  /**
   * Marks the attributes as a manual blotter entry with the given trading tool. It adds a new
   * timestamp, a new trailing key and the default trading tool id on each call.
   */
  public static void configureAttributes(Attributes attributes, String tradingTool) {
    attributes.setManualEntry(true);
    attributes.setBlotterOrder(true);
    attributes.add(new TimeStamp());
    attributes.setTradingTool(tradingTool);
    attributes.setTrailingKey(new TrailingKey());
    attributes.add(TradingToolId.defaultId());
  }

  /**
   * Shows a ticket in the table. If the ticket is unprepared and the panel is editable, allocation
   * and clearing details are stripped first. The ticket then becomes current, and the row is
   * replaced with a BlotterRow for it.
   */
  protected void refreshTicket(Order ticket, OrderAction depth) {
    boolean allowReplace = ticket.isPrepared();
    if (FieldSource.flag == 0) {
      allowReplace = !allowReplace && isEditable();
    }
    if (allowReplace) {
      boolean allowClear = this.app().isClearingDisabled();
      if (FieldSource.flag == 0) {
        if (allowClear) {
          // With clearing disabled, the ticket loses its allocation group, and any allocation
          // parameters are reset; null parameters are skipped.
          ticket.setAllocationGroup(null);
          AllocationParams params = ticket.getAllocationParams();
          if (params != null) {
            ticket.getAllocationParams().reset();
          }
        }
        allowClear = this.app().isClearingDisabled();
      }
      // The clearing attribute is removed when clearing is disabled or when ClearingContext
      // reports that the ticket requires clearing; the ticket is passed as a ClearingOrder.
      if (allowClear || FieldSource.flag == 0
          && ClearingContext.requiresClearing((ClearingOrder) ticket)) {
        ticket.getAttributes().remove(ClearingAttrib.class);
      }
    }
    // Recorded before the row swap so that update can match later notifications against this
    // ticket.
    this.currentTicket = ticket;

    this.table.clearRows();
    OrderRow listener = new BlotterRow(
        table, ticket);
    table.setRow(listener);

    if (FieldSource.flag == 0) {
      // This block acts at most once per settings object. The first ticket flagged SOLICITED makes
      // column 3302 visible and applies the layout, and the setting records this so later tickets
      // leave the layout alone.
      if (!this.app().getSettings()
          .getOrderSettings().isSolicitedShown()) {
        boolean manualOrderTick = ticket.hasFlags();
        if (manualOrderTick) {
          manualOrderTick = ticket.getFlags().contains(
              "SOLICITED");
        }
        if (manualOrderTick) {
          table.getLayout().getColumns().setVisible(3302, true);
          table.getLayout().apply();

          this.app().getSettings()
          .getOrderSettings().setSolicitedShown(true);

        }
      }
      this.table.fireTableDataChanged();
    }

  }

  /**
   * Commits any pending cell edit first, so the order read from row 0 holds the last typed value.
   * While FieldSource.flag is 0, a placeholder row yields no order, and the method returns without
   * submitting.
   */
  public void onAdd() {
    this.tableView.stopEditing();
    Order ticket = this.table
        .getRow(0)
        .getSecurity();

    if (FieldSource.flag == 0 ) {
      if (  ticket == null ) {
        return;
      }
    }

    // Registered before submitting, so that the submitted notification reaches update.
    ticket.register((Observer) this);
    ClearingCallbackImpl callback = this.context.getCallback();
    // A ticket rejected by the clearing callback only causes the callback to be reset; the ticket
    // is still submitted.
    if (FieldSource.flag != 0 || !callback.accept(ticket)) {
      callback.reset();
    }
    this.app().orders()
    .submit(ticket);

  }

  /**
   * Non-Order arguments go to the base page, and notifications about other orders are dropped. The
   * panel keeps observing the current ticket until it reports submitted, then clears the page and
   * stops observing.
   */
  @Override
  public void update(Observable observable, Object object) {
    if (FieldSource.flag == 0) {
      if (!(object instanceof Order)) {
        super.update(observable, object);
        return;
      }
    }
    Order ticket = (Order) object;
    if ( FieldSource.flag == 0) {
      if (ticket != this.currentTicket) {
        return;
      }

    }

    if (FieldSource.flag == 0) {
      if (ticket.isSubmitted()) {
        // onClear sets currentTicket to null, so any further notification from this ticket is
        // dropped by the identity check above.
        onClear();
        ticket.unregister(this);
      }
    } else
    {
      ticket.unregister(this);
    }

    if (FieldSource.flag != 0) {
      super.update(observable, object);
    }
  }

  /**
   * Restores the placeholder row and focuses the table. If the selection model is a
   * SelectionBroadcaster, it fires a selection change; then the first cell is selected according
   * to the layout options.
   */
  protected void onClear() {
    if (closed) {
      return;
    }
    this.currentTicket = null;

    this.table.clearRows();

    this.table.setRow(rowModel);

    this.tableView.requestFocus();
    SelectionModel selectionModel = this.context.getSelectionModel();
    if (FieldSource.flag == 0) {
      if ((selectionModel instanceof SelectionBroadcaster)) {
        ((SelectionBroadcaster) selectionModel)
        .fireSelectionChanged();
      }
      selectFirstRow();
    }
  }

  public void selectFirstRow() {
    // option 34 is consulted when option 0 is unset (-1)
    int channelMode = layout2.getOptions().getInt(0);
    if (FieldSource.flag == 0) {
      if (channelMode == -1) {
        channelMode = layout2.getOptions().getInt(34);
      }
    }

    // For example, option 0 = -1 with option 34 = 1 leaves the selection unchanged, while option 0
    // = 2 selects cell (0,0) without consulting option 34.
    if (FieldSource.flag == 0) {
      if (channelMode != 1) {
        this.tableView.selectCell(0, 0);
      }
    } else
    {
      if (channelMode != -1) {
        this.tableView.selectCell(0, 0);
      }
    }
  }

  /**
   * With an order in the row, only Add and Clear are offered; with the placeholder row, only the
   * create item is visible. The menu opens at the click point on the table.
   */
  private void showPopup(MouseEvent e) {
    boolean showEntry = table.getRow(0) != null && table.getRow(0).hasOrder();
    createMenuItem.setVisible(FieldSource.flag == 0 ? !showEntry : showEntry);

    addMenuItem.setVisible(showEntry);
    clearMenuItem.setVisible(showEntry);
    
    this.popupMenu.show(this.tableView, e.getX(), e.getY());
  }

  /**
   * closed is set first, so onClear does nothing from then on. The panel then leaves the ticket
   * registry and the current ticket's observers, destroys the table and model, and drops the
   * handler.
   */
  @Override
  public void dispose() {
    closed = true;
    super.dispose();
    this.app().getTicketRegistry().unregister(this);
    if (this.currentTicket != null) {
      this.currentTicket.unregister(this);
    }
    tableView.destroy();
    this.table.dispose();
    context = null;
  }

  @Override
  public void onSelectionChanged(SelectorEvent paths) {
    super.onSelectionChanged(paths);
    this.context.getCallback().refresh();
  }

  /**
   * Lays out the page: the getButtons list in a left-aligned row at the bottom of an east column,
   * and the table in a scroll pane filling the centre. It then refreshes.
   */
  @Override
  protected void updateState() {

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
    for (Iterator iterator = getButtons().iterator(); iterator.hasNext();) {
      JButton button = (JButton) iterator.next();

      buttonPanel.add(button);
    }

    JPanel eastPanel = new JPanel(new BorderLayout());
    eastPanel.add(buttonPanel, BorderLayout.SOUTH);

    JScrollPane scrollPane = new JScrollPane(tableView);

    panel.add(scrollPane, BorderLayout.CENTER);
    panel.add(eastPanel, BorderLayout.EAST);

    this.add(panel, BorderLayout.CENTER);

    refresh();
  }

  /**
   * The list of buttons laid out by updateState, Add then Clear. Because the constructor calls
   * updateState, an override here runs before any subclass fields are initialized.
   */
  protected List getButtons() {
    List list = new LinkedList();
    list.add(this.addButton);
    list.add(this.clearButton);



    return list;
  }

  /**
   * Opens the Blotter Manual_Order_Entry configuration on the application frame and then selects
   * its order entry tab. The selected panel is treated as a MonitoredPanelsPage, and a null panel
   * skips the tab selection.
   */
  @Override
  protected void onRapidConfiguration() {
    this.app().getActionRegistry().openConfiguration("Blotter", "Manual_Order_Entry",
        this.app().getFrame());
    
    MonitoredPanelsPage panels = (MonitoredPanelsPage) this.app()
        .getActionRegistry().getConfigDialog().getSelectedPanel();
    if (FieldSource.flag == 0) {
      if (panels == null) {
        return;
      }
    }
    panels.select(LayoutTab.ORDER_ENTRY);
  }

  @Override
  protected void buildPanels() {}

  @Override
  protected List buildComponents() {
    return panelList;
  }

  /**
   * panel holds the manual table view, so it is hidden whenever the toolbar should be shown. The
   * callback's title follows the same choice, and a null callback keeps its title unchanged.
   */
  @Override
  public void refresh() {
    boolean showRapid = shouldShowToolbar();
    panel.setVisible(FieldSource.flag == 0 ? !showRapid : showRapid);
    super.refresh();
    if (FieldSource.flag == 0) {
      if (this.context.getCallback() != null) {
        this.context.getCallback().setTitle(showRapid ? rapidTicketEntryTitle
            : manualOrderEntryTitle);
      }
    }
    invalidate();
  }

  @Override
  protected void onToolbarCreated() {
    getToolbar().setToolTipText(toggleTooltip);
  }

  // Accessor used by the panel's table.
  static void showPopup(OrderEntryPanel panel, MouseEvent e) {
    panel.showPopup(e);
  }


}
