package norveza;

import java.awt.Component;

import javax.swing.JFrame;

import feature.messages.MessageFlags;
import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.OrderData;
import jclient.OrderFactory;
import jclient.ShortSaleSlot;

import norveza.columns.ClickTraderEditableColumn;
import norveza.order.OrderPoints;
import norveza.order.PricePoint;

import jcolumn.Columns;

import jfix.FixOrderState;

import pelbetec.AutoStop;
import pelbetec.CancelSubOrderAction;
import pelbetec.CreateOrderAction;
import pelbetec.EditOrderSizeAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMgr;
import pelbetec.HotkeyMouseEvent;
import pelbetec.MoveModifyOrderAction;
import pelbetec.MoveModifySubOrderAction;
import pelbetec.selection.SelectionItem;

import jmarketrules.MarketRules;

import jtable.basic.OrderRows;

import veldaren.OrderTicket;

import jutils.AdjustmentSettings;
import jutils.Flag;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource2;
import trader.order.OrderStatusCondition;
import trader.order.TransmitKey;

/**
 * Hotkey execution logic and warning message code for ClickTrader
 */
public class OrderHotkeyHandler extends HotkeyHandler {

  private final ClickTraderWindow host;

  ClickTraderFrame getTrader() {

    return host.getView();
  }

  /**
   * Build the handler
   *
   * @param host  owning window
   * @param cancelDuration timeout passed to the base handler
   */
  public OrderHotkeyHandler(ClickTraderWindow host, long cancelDuration) {

    // Orders from this handler are tagged BOOK_TRADER, the same source placeOrder uses for its
    // auto-cancels.
    super(AppContext.getInstance(), OrderSource2.BOOK_TRADER, cancelDuration);
    this.host = host;

  }

  @Override
  public JFrame getFrame() {

    return host.getView().getFrame();
  }

  @Override
  public void refresh() {

    getTrader().getActivityLog().refresh();
  }

  @Override
  public HotkeyMgr getHotkeyMgr() {

    return host.getHotkeyMgr();
  }

  @Override
  protected final OrderData getPage() {

    return getTrader().getTableModel().getTabs();
  }

  @Override
  public Columns getColumns() {

    return getTrader().getConfig().getColumns();
  }

  @Override
  public String getAccount() {

    return getTrader().getAccountName();
  }

  @Override
  protected TransmitKey adjustListener(TransmitKey req) {

    return getTrader().getOrders().applyFilter(req, new ClickTraderOrderFilter(this));
  }

  @Override
  public void onRecenter() {

    // Recenter the ladder later
    AdjustmentSettings.runLater(new CenterWindowTask(this));
  }

  @Override
  public void onCancelAllOrders(Component parent) {

    getTrader().onCancelAll();
  }

  /**
   * Add transmitted order to log, call super
   */
  public void handleOrders(Order rootOrder) {

    boolean isNew = rootOrder.getState().isNew();

    if (isNew) {
      // Tell logger
      getTrader().addLogEntry(rootOrder, 1);

      // The root is routed through super.routeOrder rather than the overridden routeOrder, because
      // that override logs again and the order would be logged twice.
      super.routeOrder(rootOrder);
      return;
    }

    // Otherwise route the new child orders
    for (int ii = 0; ii < rootOrder.getChildCount(); ii++) {
      Order order = rootOrder.getChild(ii);

      if (order.getState().isNew()) {
        // Tell logger
        getTrader().addLogEntry(order, 1);

        // Only children still in the new state are routed, each logged once before routing, for
        // the same reason the root goes straight to super.routeOrder.
        super.routeOrder(order);
      }
    }
  }

  /**
   * Add transmitted order to log, call super
   *
   * @param order order being routed
   */
  @Override
  public void routeOrder(Order order) {

    // Tell logger
    getTrader().addLogEntry(order, 1);

    // Submit order
    super.routeOrder(order);
  }

  /**
   * Create and transmit new order based on the action and current ladder settings
   *
   * @param action hotkey action requesting the order to be created
   */
  @Override
  public void createOrder(CreateOrderAction action, SelectionItem[] selection) {

    TransmitKey req;

    // Compute whether hotkeys are used with valid selection
    boolean ok = (selection.length == 1) && (selection[0] instanceof ClickTraderSelectionItem);

    if (ok) {
      req = new ActionOrderRequest(
          action,
          getTrader(),
          getTrader().getInstrument(),
          getTrader().getSizeValue()
      );
    } else {
      // Create order request to filter against and set order tags
      req = new HotkeyOrderRequest(action, this);
    }

    // Create new order based on the action's template
    OrderCreator cr = action.getCreator().duplicate();

    getTrader().getFooter().apply(cr);

    // The size box fills the size only when both the template and footer leave it 0 and the box is
    // non-zero. Otherwise the size stays 0.
    if (cr.getSize() == 0) {
      // Fall back to the size edit box, if it holds a size
      if (getTrader().getSizeValue() != 0) {
        cr = pickCreator(action, cr);

        cr.setSize(getTrader().getSizeValue());
      }
    }

    // Check if it is short sale
    if (getTrader().getInstrument().getShortSaleInfo().isRestricted() && needsShortSaleSlot(cr)) {
      ShortSaleSlot slot =
          new ShortSaleSlot(
              getTrader().getInstrument().getSymbol(), cr.getAccount());
      int simpleSize = cr.getSize();

      // Pop up order allocation panel
      if (!OrderTicket.showShortSaleDialog(context, slot, new HotkeySizeSupplier(this, simpleSize), getFrame())) {
        // User canceled
        return;
      }

      // Put slot into order to send
      cr = pickCreator(action, cr);

      cr.setSide('5');
      cr.setShortSaleSlot(slot);
    }

    OrderFactory factory = getTrader().getContext().getFilter();

    if (factory != null) {
      factory.prepareOrder(getTrader().getInstrument(), cr);
    }

    // Submit
    transmit(cr, getTrader().getInstrument(), req);

    // Only ladder selections release the price anchor. Other selections leave it as it was.
    if (!ok) {
      // Not clickTrader selection, exit
      return;
    }

    // Release the instrument price
    getTrader().getInstrument().getPriceAnchor().setPrice(Double.MAX_VALUE);
  }

  /**
   * Add misc creation tags
   */
  @Override
  protected void prepareOrder(OrderCreator cr) {

    getTrader().getFooter().apply(cr);
  }

  /**
   * Helper to create order creator to be modified, if the one specified by action
   * must be preserved
   *
   * @param action hotkey selection action
   * @param cr     order creator already in use, may be same as returned
   * @return creator safe to modify
   */
  private OrderCreator pickCreator(CreateOrderAction action, OrderCreator cr) {

    OrderCreator pickedCr = action.getCreator();

    // The action's creator is its reusable template. If duplicate() handed back that same
    // instance, it is copied here so setSize or setSide never alter the template. An already
    // separate creator is returned unchanged.
    if (pickedCr == cr) {
      // Copy before modifying
      pickedCr = cr.copy();
    } else {
      pickedCr = cr;
    }

    return pickedCr;
  }

  /**
   * Helper to decide wether short sale should be done
   *
   * @param cr order template
   * @return true if short sale handling is needed
   */
  private boolean needsShortSaleSlot(OrderCreator cr) {

    // Only sell orders, with short selling enabled and sell as short on
    return cr.getSide() == 50 && context.isShortSaleEnabled() && getTrader().isSellAsShort();
  }

  /**
   * Generate warning
   *
   * @param hit true if executed
   */
  private void warnNoSelection(boolean hit) {

    if (!hit) {
      AdjustmentSettings.info("Advanced order hotkey was not executed because of missing selection");
    }
  }

  /**
   * Helper to warn user and break out
   *
   * @param action advanced hotkey action
   * @return true if selected
   */
  private boolean checkAdvancedMode(HotkeyAction action) {

    // Returns false with a notice naming the action whenever the status is anything but ADVANCED.
    if (getTrader().getConfig().getStatus() != ClickTraderStatus.ADVANCED) {
      AdjustmentSettings.info(
          "This action is available in the advanced mode only:" + action.getName());

      return false;
    }

    return true;
  }

  /**
   * Helper to determine if selection was done in the clickTrader related way
   *
   * @param selectable selection item event returned
   * @return true if it is order price cell
   */
  private boolean isSelectionOrder(SelectionItem selectable) {

    if (!(selectable instanceof ClickTraderSelectionItem)) {
      // Maybe some other selection event
      return false;
    }

    // so far ok
    return true;
  }

  public void onToggleAutoScroll() {

    getTrader().refreshTable();
  }

  /**
   * Launch edit order or position editor
   *
   * @param action hotkey action to run
   * @param selection event list for the current row
   */
  public void editOrderSize(EditOrderSizeAction action, SelectionItem[] selection) {

    if (!checkAdvancedMode(action)) {
      return;
    }

    // Only the first selection item is used. A column that is not editable is ignored silently.
    if (selection.length <= 0 || !isSelectionOrder(selection[0])) {
      return;
    }

    ClickTraderHotkeyState binding = ((ClickTraderSelectionItem) selection[0]).getBinding();

    if (binding.getColumn() instanceof ClickTraderEditableColumn) {
      // Use editable interface
      ((ClickTraderEditableColumn) binding.getColumn()).edit(binding.getCell().getValue(), binding.getEditPosition());
    }
  }

  /**
   * Enable/disable sell as short
   */
  public void onToggleSellAsShort() {

    getTrader().toggleSellAsShort();
  }

  /**
   * Cancel child order under cursor(s)
   *
   * @param action hotkey action to run
   * @param selection event list for the current row
   */
  public void cancelSubOrder(CancelSubOrderAction action, SelectionItem[] selection) {

    if (!checkAdvancedMode(action)) {
      return;
    }

    boolean hit = false;

    for (int ii = 0; ii < selection.length; ii++) {
      // Any item that is not a ladder selection aborts the loop and skips warnNoSelection. Items
      // with no target order are skipped with a notice.
      if (!isSelectionOrder(selection[ii])) {
        return;
      }

      Order order = ((ClickTraderSelectionItem) selection[ii]).getBinding().getTargetOrder();

      if (order == null) {
        AdjustmentSettings.info("Target order is not identified");

        continue;
      }

      getTrader().addLogEntry(order, 1);

      AppContext.getInstance().getOrderService().cancel(order.getId().longValue(), OrderSource2.BOOK_TRADER);

      hit = true;
    }

    warnNoSelection(hit);
  }

  /**
   * Modify bracket order served by regular price ladder.
   *
   * @param action hotkey action to run
   * @param selection event list for the current row
   */
  public void moveModifyOrder(MoveModifyOrderAction action, SelectionItem[] selection) {

    if (!checkAdvancedMode(action)) {
      return;
    }

    boolean hit = false;

    for (int ii = 0; ii < selection.length; ii++) {
      if (!isSelectionOrder(selection[ii])) {
        return;
      }

      // Process bracket points
      ClickTraderHotkeyState binding = ((ClickTraderSelectionItem) selection[ii]).getBinding();

      OrderPoints orderPoints = binding.getOrderPoints();

      if (binding.getOrderKey() == null || orderPoints == null) {
        AdjustmentSettings.info(
            action.getClass() + ": Order or points are not identified");
        continue;
      }

      if (binding.getTargetRow() == null) {
        AdjustmentSettings.info(
            action.getName() + ": Target price is not identified");
        continue;
      }

      double value = Double.MAX_VALUE;

      int direction = 0;

      // Distance mode applies when the action has no direction or the cursor moved to another row.
      // Exactly one point must be found, and its row distance shifts every modifiable point with
      // direction 0.
      if (action.getDirection() == 0
          || binding.getSourceRow() != binding.getTargetRow()) {

        PricePoint[] target = orderPoints.getPoints(binding.getOrderKey(), 2);

        if (target.length == 1) {
          value = priceDistance(binding, target);
        } else {
          AdjustmentSettings.warn(
              action.getClass() + ": Main Order has none or more than one point to be adjusted");
          continue;
        }

        // hit ends up holding the result for the last item processed, not for any item.
        hit = adjustOrders(binding, value, direction);

        continue;
      }

      // Detect direction
      if (action.getDirection() == 1) {
        // Same-row mode: direction 1 steps up and 2 steps down by one market-rule tick. The value
        // stays Double.MAX_VALUE because step mode ignores it.
        direction = 1;
      } else if (action.getDirection() == 2) {
        direction = -1;
      } else {
        AdjustmentSettings.warn(
            action.getName() + ": Unexpected direction=" + action.getDirection());

        continue;
      }

      hit = adjustOrders(binding, value, direction);
    }

    warnNoSelection(hit);
  }

  /**
   * Adjust order(s) to match other located between
   *
   * @param binding selected prices
   * @param value price value or Max value to disable
   * @param direction +1,-1 or 0 to use control adjustment directly
   * @return true if successful
   */
  private boolean adjustOrders(
      ClickTraderHotkeyState binding,
      double value,
      int direction) {

    OrderPoints orderPoints = binding.getOrderPoints();

    // In distance mode an invalid value stops the move. In step mode the value is never read.
    if (!AdjustmentSettings.isValid(value) && direction == 0) {
      return false;
    }

    boolean backwardAsSell = getTrader().getShortcutSupport().isModifierDown();
    boolean simple = false;

    PriceEditor editor = getTrader().getTableModel().getPriceEditor();
    PricePoint[] points = orderPoints.getPoints(binding.getOrderKey(), 1);
    double referencePrice;

    for (int ii = 0; ii < points.length; ii++) {

      if (!points[ii].isModifiable()) {
        continue;
      }

      // Get order being affected
      Order order = orderPoints.getOrder(binding.getOrderKey(), points[ii], 1);

      if (order == null) {
        AdjustmentSettings.warn("Cannot find order for the price point:" + points[ii]);

        continue;
      }

      referencePrice = points[ii].getPrice(orderPoints);

      double d = computePrice(order, referencePrice, value, direction);

      // simple is set once a point visible on the ladder moves to a price with no row. After that,
      // rows are not checked for the remaining points.
      if (!simple) {
        int row = getTrader().getTableModel().findExactRow(referencePrice);

        if (row >= 0) {
          row = getTrader().getTableModel().findExactRow(d);

          // Visible point moves out of the ladder
          if (row < 0) {
            simple = true;
          }
        }
      }

      editor.movePoint(
          binding.getOrderKey(),
          points[ii],
          d,
          1,
          backwardAsSell,
          false);
    }

    // The editor is restored unless shortcut mode is active and every moved point stayed visible.
    if (!backwardAsSell || simple) {
      editor.restore(getTrader().getShortcutSupport().getOrderState());
    }

    // Issue warning
    if (simple) {
      MessageFlags.PRICE_OUT_OF_VIEW.show();
    }

    return true;
  }

  /**
   * Helper to compute new price based on the adjust direction and value
   *
   * @param order      order whose market rules apply
   * @param point      original price of the point
   * @param value      distance value, used if direction is 0
   * @param direction  +1,-1 or 0 to use control adjustment directly
   * @return proper new direction-adjusted price
   */
  private double computePrice(Order order, double point, double value, int direction) {

    double newPrice;

    if (direction != 0) {
      newPrice = stepPrice(order, point, direction);
    } else {
      MarketRules rules = order.getMarketRules();

      // Without market rules the sum is only clamped at zero, e.g. point 0.30 plus value -0.50
      // gives 0.0. With rules the sum is rounded by them.
      if (rules == null) {
        return Math.max(point + value, 0.0);
      }

      newPrice = rules.round(point + value);
    }

    return newPrice;
  }

  /**
   * Helper to compute price distance between order row and first of the points
   *
   * @param binding       hotkeyState
   * @param targetPoints  target points, the first one is used
   * @return price difference between the rows
   */
  private double priceDistance(
      ClickTraderHotkeyState binding, PricePoint[] targetPoints) {

    OrderPoints orderPoints = binding.getOrderPoints();
    OrderRows orders = getTrader().getTableModel().getRows();

    double targetPrice = targetPoints[0].getPrice(orderPoints);
    int firstTargetRow = getTrader().getTableModel().findExactRow(targetPrice);

    // Only a target price that maps to a ladder row gives a distance. Example:
    // order row at 100.25 and target row at 100.00 give 0.25. Otherwise Double.MAX_VALUE is
    // returned.
    if (firstTargetRow >= 0) {
      ClickTraderOrderContext firstOrderContext = (ClickTraderOrderContext) orders.get(binding.getOrderRow());
      ClickTraderOrderContext targetContext = (ClickTraderOrderContext) orders.get(firstTargetRow);

      return firstOrderContext.getPrice() - targetContext.getPrice();
    }

    // Disable
    return Double.MAX_VALUE;
  }

  /**
   * Adjust suborder under cursor. User controls the direction and offset
   *
   * @param action hotkey action to run
   * @param selection event list for the current row
   */
  public void moveModifySubOrder(
      MoveModifySubOrderAction action, SelectionItem[] selection) {

    if (!checkAdvancedMode(action)) {
      return;
    }

    // Process suborder points
    boolean hit = false;

    for (int ii = 0; ii < selection.length; ii++) {
      // Any item that is not a ladder selection aborts all remaining items and skips
      // warnNoSelection.
      if (!isSelectionOrder(selection[ii])) {
        return;
      }

      ClickTraderHotkeyState keyState = ((ClickTraderSelectionItem) selection[ii]).getBinding();

      if (keyState.getOrderKey() == null || keyState.getPricePoint() == null) {
        AdjustmentSettings.info(
            action.getClass()
                + ": Order or original price point(s) is/are not identified");

        continue;
      }

      if (!keyState.getPricePoint().isModifiable()) {
        AdjustmentSettings.info(
            "Price point:" + keyState.getPricePoint()
                + " is not modifiable");

        // A non-modifiable point ends the whole loop, not just this item, so the no-selection
        // warning is skipped too.
        return;
      }

      if (keyState.getTargetRow() == null) {
        AdjustmentSettings.info(
            action.getName() + ": Target price is not identified");
        continue;
      }

      PriceEditor editor = getTrader().getTableModel().getPriceEditor();
      double target = Double.MAX_VALUE;

      Flag fired = new Flag();

      // Distance mode takes the target row's price directly. fired stays unset, so no out-of-view
      // warning is shown.
      if (action.getDirection() == 0
          || keyState.getSourceRow() != keyState.getTargetRow()) {

        target = keyState.getTargetRow().getPrice();

        hit = modifyTarget(keyState, editor, target, fired.isSet());

        continue;
      }

      // Find next order
      if (action.getDirection() == 1
          || action.getDirection() == 2) {
        target = findTargetPrice(keyState, action, fired);

        hit = modifyTarget(keyState, editor, target, fired.isSet());

        continue;
      }

      // Report error
      AdjustmentSettings.warn(
          action.getName() + ": Unexpected direction=" + action.getDirection());
    }

    warnNoSelection(hit);
  }

  /**
   * Helper to adjust the price editor controlled by keyboard sell as short
   *
   * @param keyState controlled modifiable single price point
   * @param editor gui price adjusting helper
   * @param target target price or "Double.MAX_VALUE" to disable
   * @param noMatch true if the target was computed by market rules outside the ladder
   * @return true if success
   */
  private boolean modifyTarget(
      ClickTraderHotkeyState keyState,
      PriceEditor editor,
      double target,
      boolean noMatch) {

    if (!AdjustmentSettings.isValid(target)) {
      return false;
    }

    boolean flip = getTrader().getShortcutSupport().isModifierDown();

    editor.movePoint(keyState.getOrderKey(), keyState.getPricePoint(), target, 1, flip, true);

    // With shortcut mode active the editor is restored only when the target came from market-rule
    // stepping outside the ladder.
    if (flip) {
      if (noMatch) {
        editor.restore(getTrader().getShortcutSupport().getOrderState());
      }
    } else {
      editor.restore(getTrader().getShortcutSupport().getOrderState());
    }

    // Issue warning
    if (noMatch) {
      MessageFlags.PRICE_OUT_OF_VIEW.show();
    }

    // Flag success
    return true;
  }

  /**
   * Helper find nearest target price
   *
   * @param keyState keys grabbed at one of the selections
   * @param action hotkey
   * @param fired set when the price was computed from the market rules
   * @return suggested order target price after adjusting by direction
   */
  private double findTargetPrice(
      ClickTraderHotkeyState keyState, MoveModifySubOrderAction action, Flag fired) {

    OrderRows rows = getTrader().getTableModel().getRows();

    int dir = action.getDirection() == 1 ? 1 : -1;
    // Direction 1 looks one row back and direction 2 one row forward, e.g. row 5 becomes row 4 or
    // row 6.
    int row = keyState.getRow() + -dir;
    double target = Double.MAX_VALUE;

    // Neighbour row inside the ladder
    if (row >= 0 && row < rows.size()) {
      return ((ClickTraderOrderContext) rows.get(row)).getPrice();
    }

    // Outside the ladder, step by the order's market rules
    if (keyState.getTargetOrder() != null) {
      target = stepPrice(keyState.getTargetOrder(), keyState.getPricePoint().getPrice(keyState.getOrderPoints()), dir);
      fired.set(true);

      return target;
    }

    // Without a target order the Double.MAX_VALUE result is passed to modifyTarget, which checks
    // it with isValid before moving anything.
    AdjustmentSettings.info("Order not found for point:" + keyState.getPricePoint());

    return target;
  }

  /**
   * Helper to compute single price adjustment step
   *
   * @param order the same order as in price point
   * @param oldPrice original price
   * @param steps non zero direction down or up, number of steps to make
   * @return new price
   */
  private double stepPrice(Order order, double oldPrice, int steps) {

    MarketRules rules = order.getMarketRules();

    // Without market rules the price is returned unchanged, so a step move leaves the point where
    // it was.
    if (rules == null) {
      AdjustmentSettings.info("Market rule does not exist for order:" + order);

      return oldPrice;
    }

    double newPrice = oldPrice;
    boolean direction = steps > 0;

    // Loops abs(steps) times, e.g. steps -3 gives three downward steps. Each step is skipped while
    // the order's own price is Double.MAX_VALUE, so such an order keeps oldPrice.
    for (int ii = 0, amt = Math.abs(steps); ii < amt; ii++) {
      double price = order.getPrice();

      if (price != Double.MAX_VALUE) {
        newPrice = rules.step(newPrice, direction);
      }
    }

    return newPrice;
  }

  /**
   * Handle keyboard mouse events for ladder pricing
   */
  public void onHotkeyMouse(HotkeyMouseEvent kme, ClickTraderOrderContext rowContext) {

    // Search in the list of known hotkeys
    CreateOrderAction action = null;
    // Non-order actions go back to the hotkey manager, so the mouse event still triggers them.
    HotkeyAction hotAction = getTrader().getHotkeyMgr().findAction((HotkeyEvent) kme);

    if (hotAction instanceof CreateOrderAction) {
      action = (CreateOrderAction) hotAction;
    }

    if (action == null) {
      // Not an order action, hand it back to the hotkey manager
      getTrader().getHotkeyMgr().handle(kme);

      return;
    }

    // Place order with current hotkey parameters
    placeOrder(rowContext, getTrader().getTableModel(), action);
  }

  /**
   * Helper to place order at the clicked ladder row
   *
   * @param rowContext active cursor order/row context
   * @param clickTraderTable gui ladder
   * @param action clicktrader hotkey action triggered by mouse click
   */
  private void placeOrder(
      ClickTraderOrderContext rowContext,
      ClickTraderTable clickTraderTable,
      CreateOrderAction action) {

    // Create new order based on the action's template
    OrderCreator cr = action.getCreator().duplicate();

    applyAccount(cr);

    // The attempts run in order: simple, bracket, then auto stop, each matched to the action's
    // AutoStop mode. A successful placement returns. Otherwise the flow falls through to a plain
    // submit.
    if (clickTraderTable.getConfig().getStatus().isTradingEnabled()) {
      if (action.getAutoStop() == AutoStop.NONE
          && clickTraderTable.tryCreateOrder(cr, rowContext)) {

        return;
      }

      if (action.getAutoStop() == AutoStop.BRACKET_DEFAULT
          && clickTraderTable.tryAmendOrder(cr, rowContext)) {

        return;
      }

      if ((action.getAutoStop() == AutoStop.AUTO_STOP_DEFAULT)
          || (action.getAutoStop() == AutoStop.AUTO_TRAILING_STOP)) {

        if (clickTraderTable.tryCancelOrder(cr, rowContext)) {
          return;
        }
      }

      if (ClickTraderStatus.ADVANCED
          != clickTraderTable.getConfig().getStatus()) {

        // Outside advanced mode with auto-cancel on, clicking a row without orders cancels active
        // same-side root orders that are not DONE. Side 49 is matched with buy orders and 50 with
        // sell orders.
        if (clickTraderTable.getConfig().isAutoCancel()
            && !rowContext.hasOrders()) {

          OrderStatusCondition cond = clickTraderTable.getPriceEditor().getActiveOrders();

          for (int ii = cond.size() - 1; ii >= 0; ii--) {
            Order refOrder = cond.getOrder(ii);

            if ((cr.getSide() == 49 && refOrder.isBuy())
                || (cr.getSide() == 50 && refOrder.isSell())) {

              // Only root orders not in the done state
              if (refOrder.getParent() == null
                  && refOrder.getState() != FixOrderState.DONE) {

                clickTraderTable.getSession().addLogEntry(refOrder, 1);

                AppContext.getInstance().getOrderService().cancel(refOrder.getId().longValue(), OrderSource2.BOOK_TRADER);
              }
            }
          }
        }
      }
    }

    // Get instrument once
    Instrument2 instrument = clickTraderTable.getInstrument();

    // The anchor takes the clicked row's price before the footer and factory see the creator.
    instrument.getPriceAnchor().setPrice(rowContext.getPrice());

    clickTraderTable.getSession().getFooter().apply(cr);

    // First check if it is short sale
    if (instrument.getShortSaleInfo().isRestricted()) {
      if (needsShortSaleSlot(cr)) {

        // Create short sale slot with this instrument symbol
        ShortSaleSlot slot =
            new ShortSaleSlot(
                instrument.getSymbol(), cr.getAccount());

        // Pop up order allocation panel
        if (!OrderTicket.showShortSaleDialog(
            context, slot, new LadderSizeSupplier(this, clickTraderTable), getFrame())) {
          // User canceled, let everything go
          return;
        }

        cr = pickCreator(action, cr);

        cr.setSide('5');
        cr.setShortSaleSlot(slot);
      }
    }

    // Unlike createOrder, the size box value is applied here even when it is 0.
    if (cr.getSize() == 0) {
      // Cloned creator or passed one modified?
      cr = pickCreator(action, cr);

      cr.setSize(getTrader().getSizeValue());
    }

    OrderFactory factory = getTrader().getContext().getFilter();

    if (factory != null) {
      factory.prepareOrder(instrument, cr);
    }

    // Submit
    AppContext.getInstance().getOrderService().submit(
        instrument,
        cr,
        ((OrderHotkeyHandler) clickTraderTable.getSession().getHotkeyHandler())
            .adjustListener(
                new ActionOrderRequest(
                    action,
                    clickTraderTable.getSession(),
                    instrument,
                    clickTraderTable.getSession().getSizeValue()
                )
            )
    );
  } // end of placeOrder

  static ClickTraderFrame traderOf(OrderHotkeyHandler handler) {

    return handler.getTrader();
  }
}
