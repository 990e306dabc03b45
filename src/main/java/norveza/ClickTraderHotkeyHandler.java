/*
 * Outside altFlow, processHotkey and handleHotkey each reset the per-event order state and check
 * that the config is enabled; loadOrderFields then picks the order column and its default value,
 * and updateSelection fills row, context and creators into the shared ClickTraderHotkeyState. Row
 * and column listeners on the table keep the previous and latest selection in row/lastRow and
 * column/lastColumn, which mouse-driven events read. A CreateOrderAction from a key event
 * transmits the selected context's order through the app's order service, and modifier key presses
 * and releases go to the table's modifier tracker. ClickTraderFrame.altFlow skips or shortens most
 * of these steps.
 */
package norveza;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import norveza.columns.ClickTraderAdvOrderColumn;
import norveza.columns.ClickTraderBaseColumn;
import jclient.OrderCreator;
import norveza.order.OrderCreators;

import pelbetec.ClickTraderHotkeyMgr;
import pelbetec.CreateOrderAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyEvent;

/**
 * Holds hotkey and modifier state for one click-trader window and turns key and mouse hotkeys into
 * selection updates and order submission. Notes below describe the path taken when
 * ClickTraderFrame.altFlow is false.
 */
public class ClickTraderHotkeyHandler
{
  private ClickTraderConfig getConfig()
  {
    return this.window.getConfig();
  }

  private ClickTraderTable2 getTable()
  {
    return this.window.getTable();
  }

  private ClickTraderTable getTradingPanel()
  {
    return this.window.getTableModel();
  }

  private final ClickTraderFrame window;
  /**
   * Per-window order state: active and hover row, context, column and creators, cleared by
   * resetModifiers and refilled by loadOrderFields and updateSelection.
   */
  private final ClickTraderHotkeyState orderState;
  private boolean modifierDown = false;
  /**
   * Action remembered while a modifier is held; handleHotkey reads it for the action indicator and
   * then clears it.
   */
  private HotkeyAction pendingAction = null;
  /**
   * row holds the previously selected row and lastRow the current one, both -1 until
   * SelectedRowListener fires; selecting row 3 then row 5 leaves row 3 and lastRow 5.
   */
  private int row = -1;
  private int lastRow = -1;
  /**
   * Same previous/current pattern for columns, kept by SelectedColumnListener.
   */
  private int column = -1;
  private int lastColumn = -1;

  public ClickTraderHotkeyState getOrderState()
  {
    return this.orderState;
  }

  public boolean hasOrder()
  {
    return this.orderState.getContext() != null;
  }

  /**
   * Hotkeys act only while trading is enabled in the window's click-trader config.
   */
  public boolean isEnabled()
  {
    return getConfig().isEnabled();
  }

  public boolean isModifierDown()
  {
    return this.modifierDown;
  }

  /**
   * Outside altFlow, no remembered action means false; otherwise the action's own pending flag
   * decides.
   */
  public boolean isPendingActionSet()
  {
    if (!ClickTraderFrame.altFlow && (this.pendingAction == null)) return false;
    return this.pendingAction.isPending();
  }

  public int getModifierMask()
  {
    // The window's hotkey manager must be a ClickTraderHotkeyMgr for this cast.
    return ((ClickTraderHotkeyMgr)this.window.getHotkeyMgr()).getModifierMask();
  }

  /**
   * The alt bit of the mask layout used in hasAltModifier.
   */
  public int getAltMask()
  {
    return HotkeyEvent.ALT;
  }

  // Mask bits as in java.awt.event.InputEvent: shift 1, ctrl 2, alt 8
  private boolean hasAltModifier() {
    // Alt and ctrl count only outside altFlow; shift is tested in both flows.
    return ((getModifierMask() & HotkeyEvent.ALT) != 0) && !ClickTraderFrame.altFlow; } 
  private boolean hasShiftModifier() { return (getModifierMask() & HotkeyEvent.SHIFT) != 0; } 
  private boolean hasCtrlModifier() { return ((getModifierMask() & HotkeyEvent.CTRL) != 0) && !ClickTraderFrame.altFlow; }

  public ClickTraderHotkeyHandler(ClickTraderFrame window)
  {
    this.window = window;
    this.orderState = new ClickTraderHotkeyState(window);

    ClickTraderTable2 table = this.window.getTable();
    // Selection listeners feed row/lastRow and column/lastColumn, so the window's table must
    // already exist when this handler is built.
    table.getSelectionModel().addListSelectionListener(new SelectedRowListener(this, table));
    table.getColumnSelection().addListSelectionListener(new SelectedColumnListener(this, table));
  }

  /**
   * Only key events transmit, so a mouse-driven CreateOrderAction sends nothing; outside altFlow a
   * missing context also skips transmission.
   */
  private void submitOrder(HotkeyEvent event)
  {
    if (event.isKeyEvent())
    {
      if (!ClickTraderFrame.altFlow && (this.orderState.getContext() == null))
        return;
      this.window.getApp().getOrderService().transmit(this.orderState.getContext().getOrder());
    }
  }

  private void updateSelection(HotkeyEvent event) {
    boolean alt = ClickTraderFrame.altFlow;
    // A null event (from resetAll) or a key event is table-driven: the state copies the table's
    // active row, context and column, and the hover fields mirror them.
    boolean fromTable = (!alt && (event == null)) || event.isKeyEvent();
    if (!alt && fromTable) {
      this.orderState.setRow(getTable().getActiveRow());
      this.orderState.setContext(getTable().getActiveContext());
      this.orderState.setColumn(getTable().getActiveColumn());
      this.orderState.setHoverRow(this.orderState.getRow());
      this.orderState.setHoverContext(this.orderState.getContext());
      this.orderState.setHoverCreatorIndex(this.orderState.getCreatorIndex());
    }
    else {
      // Mouse path: the row is the previous selection kept by SelectedRowListener, and its context
      // is set only when it lies within the table's row count.
      if (!alt) {
        this.orderState.setRow(this.row);
        if ((this.row >= 0) && (this.row < getTable().getRowCount())) {
          this.orderState.setContext(getTradingPanel().getOrderRow(this.row));
        }
      }

      this.orderState.setColumn(this.column);

      MouseEvent mouseEvent = (MouseEvent)event.getInputEvent();
      // The hover row is the row under the pointer; outside altFlow a point outside any row gives
      // -1 and leaves hover unchanged, and the hover creator index restarts at 0.
      int row = getTable().rowAtPoint(mouseEvent.getPoint());
      if ((alt || (row >= 0)) && row < getTradingPanel().getRowCount()) {
        this.orderState.setHoverRow(row);
        this.orderState.setHoverContext(getTradingPanel().getOrderRow(row));
      }

      this.orderState.setHoverCreatorIndex(0);
    }

    // Outside altFlow the main creator is chosen from context and creator index when needed, then
    // the hover creator from hover context and hover index; under altFlow only the hover creator
    // is chosen, gated by needsCreator.
    boolean needsCreator = this.orderState.needsCreator();
    if (!alt)
    {
      if (needsCreator) {
        // The current order column must be a ClickTraderAdvOrderColumn for this cast.
        this.orderState.setCreator(pickCreatorColumn((ClickTraderAdvOrderColumn)this.orderState.getOrderColumn(), this.orderState.getContext(), 
          this.orderState.getCreatorIndex()));
      }
      needsCreator = this.orderState.needsHoverCreator();
    }

    if (needsCreator)
      this.orderState.setHoverCreator(pickCreatorColumn((ClickTraderAdvOrderColumn)this.orderState.getOrderColumn(), this.orderState.getHoverContext(), 
        this.orderState.getHoverCreatorIndex()));
  }

  /**
   * Returns the creator at oldIndex when in range, else the first one, and null when the column
   * returns the OrderCreators.EMPTY instance; e.g. with 3 creators, oldIndex 5 gives creators[0]
   * and oldIndex 1 gives creators[1].
   */
  private OrderCreator pickCreatorColumn(ClickTraderAdvOrderColumn creatorColumn, ClickTraderOrderContext ctx, int oldIndex)
  {
    OrderCreator[] creators = creatorColumn.getCreators(ctx);
    if (creators != OrderCreators.EMPTY)
    {
      if ((ClickTraderFrame.altFlow || (oldIndex >= 0)) && (oldIndex < creators.length)) {
        return creators[oldIndex];
      }return creators[0];
    }

    return null;
  }

  private void loadOrderFields(HotkeyEvent event)
  {
    // Nothing is loaded unless the config status is ACTIVE.
    if (getConfig().getStatus() == ClickTraderStatus.ACTIVE) {
      boolean alt = ClickTraderFrame.altFlow;
      boolean fromTable = (!alt && (event == null)) || event.isKeyEvent();
      boolean applyDefault = fromTable;
      if (!alt) {
        if (fromTable) {
          // Table-driven events take the table's active model and order column; mouse events take
          // the column under the pointer, converted from view to model index.
          this.orderState.setModelColumn(getTable().getActiveModelColumn());
          this.orderState.setOrderColumn(getTable().getActiveOrderColumn());
        }
        else if (event.getInputEvent() instanceof MouseEvent) {
          MouseEvent mouseEvent = (MouseEvent)event.getInputEvent();
          this.orderState.setModelColumn(getTable().convertColumnIndexToModel(getTable().columnAtPoint(mouseEvent.getPoint())));
          this.orderState.setOrderColumn((ClickTraderBaseColumn)getTable().getColumnAt(mouseEvent));
        }
        applyDefault = this.orderState.hasAdvancedColumn();
      }

      if (applyDefault) {
        // Outside altFlow the default is copied only when the state has an advanced column; under
        // altFlow it is copied for every table-driven event.
        this.orderState.setDefaultValue(((ClickTraderAdvOrderColumn)this.orderState.getOrderColumn()).getDefaultValue());
      }
    }
  }

  /**
   * Called before the state is rebuilt, so each hotkey starts from empty order state with no
   * modifier down.
   */
  private void resetModifiers()
  {
    this.orderState.reset();
    this.modifierDown = false;
  }

  public boolean handleHotkey(HotkeyEvent event)
  {
    // The reset comes before the enabled and altFlow checks, so even a rejected call clears the
    // order state.
    resetModifiers();
    boolean enabled = getConfig().isEnabled();
    if (ClickTraderFrame.altFlow) {
      return enabled;
    }
    if (!enabled) {
      return false;
    }
    if (event.isKeyEvent()) {
      // A key event is first reported to the modifier tracker as released.
      dispatchKeyEvent(event, false);
    }
    if (this.window.getConfig().getStatus().allowsHotkeys()) {
      KeyEvent keyEvent = (KeyEvent)event.getInputEvent();

      // only a modifier key that belongs to the hotkey mask counts
      if ((isAltKey(keyEvent) && hasAltModifier()) || 
        (isShiftKey(keyEvent) && hasShiftModifier()) || 
        (isCtrlKey(keyEvent) && hasCtrlModifier()))
      {
        // A matching modifier reloads fields and selection and shows the indicator when
        // processHotkey remembered a pending action, then forgets that action.
        loadOrderFields(event);
        updateSelection(event);
        this.window.getTableModel().getActionIndicator().setActive(isPendingActionSet());
        this.pendingAction = null;

        return true;
      }
    }
    return false;
  }

  // Lets the table scroll on a plain left or right arrow key; true when it did
  private boolean isArrowKeyEvent(HotkeyEvent event)
  {
    boolean keyEvent = event.isKeyEvent();
    // Under altFlow any key event counts as handled, without scrolling.
    if (ClickTraderFrame.altFlow) {
      return keyEvent;
    }
    if (keyEvent) {
      KeyEvent key = (KeyEvent)event.getInputEvent();
      // Zero modifiers means no shift, ctrl or alt is held.
      if ((key.getKeyCode() == KeyEvent.VK_LEFT) && (key.getModifiers() == 0)) {
        // When the table reports no scroll, processHotkey goes on to treat the arrow as a hotkey.
        return this.window.getTable().scrollLeft();
      }
      if ((key.getKeyCode() == KeyEvent.VK_RIGHT) && (key.getModifiers() == 0)) {
        return this.window.getTable().scrollRight();
      }
    }
    return false;
  }

  public HotkeyAction processHotkey(HotkeyEvent event, HotkeyAction action)
  {
    boolean alt = ClickTraderFrame.altFlow;
    // A scrolled arrow key is consumed and the action returned without touching the order state.
    boolean handled = isArrowKeyEvent(event);
    if (!alt) {
      if (handled) {
        event.getInputEvent().consume();
        return action;
      }
      resetModifiers();
      handled = getConfig().isEnabled();
    }
    // Null means not handled: outside altFlow a disabled config, under altFlow a non-key event.
    if (!handled) return null;

    // Only modifiers inside the hotkey mask count; e.g. shift held with mask 3 gives 1, so
    // modifierDown is true; under altFlow only bit 1 is tested.
    int modifiers = event.getInputEvent().getModifiers() & getModifierMask();
    this.modifierDown = alt ? ((modifiers & 1) != 0) : (modifiers != 0);

    boolean dispatch = this.modifierDown;
    if (!alt) {
      if (this.modifierDown) {
        // While a modifier is held, a null action keeps the action remembered earlier.
        this.pendingAction = (action != null) ? action : this.pendingAction;
      }
      loadOrderFields(event);
      updateSelection(event);

      // Transmission comes after fields and selection are reloaded, so the order comes from the
      // context just selected.
      if (action instanceof CreateOrderAction) {
        submitOrder(event);
      }
      // Outside altFlow every key event reaches dispatchKeyEvent as pressed, whether or not a
      // modifier is down.
      dispatch = event.isKeyEvent();
    }
    if (dispatch) {
      dispatchKeyEvent(event, true);
    }

    return action;
  }

  /**
   * The null event selects the table-driven path, rebuilding the state from the table's active
   * cell.
   */
  public void resetAll()
  {
    resetModifiers();
    loadOrderFields(null);
    updateSelection(null);
  }

  /**
   * Outside altFlow only alt, shift and ctrl keys reach the tracker. Under altFlow a key passing
   * isAltKey is reported pressed, and every key is reported released.
   */
  private void dispatchKeyEvent(HotkeyEvent event, boolean pressed)
  {
    KeyEvent keyEvent = (KeyEvent)event.getInputEvent();
    if (ClickTraderFrame.altFlow) {
      if (isAltKey(keyEvent))
        this.window.getTable().getModifierTracker().modifierPressed(keyEvent);
      this.window.getTable().getModifierTracker().modifierReleased(keyEvent);
      return;
    }
    if (isAltKey(keyEvent) || isShiftKey(keyEvent) || isCtrlKey(keyEvent)) {
      if (pressed)
        this.window.getTable().getModifierTracker().modifierPressed(keyEvent);
      else
        this.window.getTable().getModifierTracker().modifierReleased(keyEvent);
    }
  }

  private static boolean isAltKey(KeyEvent event) {
    int keyCode = event.getKeyCode();
    // Under altFlow all three key tests reduce to bit 0 of the key code, so they agree for every
    // key.
    return ClickTraderFrame.altFlow ? (keyCode & 1) != 0 : keyCode == KeyEvent.VK_ALT;
  }

  private static boolean isShiftKey(KeyEvent event) {
    int keyCode = event.getKeyCode();
    return ClickTraderFrame.altFlow ? (keyCode & 1) != 0 : keyCode == KeyEvent.VK_SHIFT;
  }

  private static boolean isCtrlKey(KeyEvent event) {
    int keyCode = event.getKeyCode();
    return ClickTraderFrame.altFlow ? (keyCode & 1) != 0 : keyCode == KeyEvent.VK_CONTROL;
  }

  /**
   * Outside altFlow, returns the frame only when the component is that frame's own table, and null
   * for any other component or window.
   */
  public static ClickTraderFrame getWindowFor(Object component)
  {
    boolean alt = ClickTraderFrame.altFlow;
    if (!alt && !(component instanceof Component)) return null;

    Window wnd = SwingUtilities.getWindowAncestor((Component)component);
    if (!alt && !(wnd instanceof ClickTraderFrame)) return null;

    ClickTraderFrame ctw = (ClickTraderFrame)wnd;
    if (!alt && ctw.getTable() != component) return null;
    return ctw;
  }

  /**
   * Static accessors let the selection listeners update the row and column bookkeeping; each
   * setter returns the value stored.
   */
  static int getLastRow(ClickTraderHotkeyHandler handler)
  {
    return handler.lastRow;
  }

  static int setRow(ClickTraderHotkeyHandler handler, int row)
  {
    return handler.row = row;
  }

  static int setLastRow(ClickTraderHotkeyHandler handler, int lastRow)
  {
    return handler.lastRow = lastRow;
  }

  static int getLastColumn(ClickTraderHotkeyHandler handler)
  {
    return handler.lastColumn;
  }

  static int setColumn(ClickTraderHotkeyHandler handler, int column)
  {
    return handler.column = column;
  }

  static int setLastColumn(ClickTraderHotkeyHandler handler, int lastColumn)
  {
    return handler.lastColumn = lastColumn;
  }
}
