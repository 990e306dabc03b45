/*
 * Owns the single order entry window and decides how an order is shown in it. Every show overload
 * fills in defaults and ends in a deferred ShowWindowTask. That task calls back through
 * showInternal into showNow, which reuses, rebuilds or creates the window, loads the order and may
 * raise it. The query and refresh methods answer false or GROUP_NONE when no window exists.
 * removeWindow drops a closed window so the next show builds a new one. With EntryFlags.bypass
 * set, most checks are skipped.
 */
package trader.order.entry;

import java.awt.Container;
import java.awt.Dialog;

import javax.swing.JFrame;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;
import jclient.WaitCursor;

import talrenex.Execution;

import belvalio.WindowGroup;

import jutils.AdjustmentSettings;

import feature.messages.MessageFlags;

import trader.common.composite.ComponentElement;

import trader.order.OrderSource;

public class OrderWindowManager
{

  /**
   * Null until the first show, and null again after removeWindow.
   */
  private OrderEntryWindow window;

  public OrderEntryWindow getWindow() { return window; }


  // --------------------------------------------------------------------------
  public boolean isDisplaying(Instrument2 instrument)
  {
    boolean bypass = EntryFlags.bypass;
    if (!bypass)
      if (window == null)
        return false;

    if (!bypass)
      if (!window.isVisible())
        return false;

    Order order = window.getQuote();
    if (!bypass)
      if (order == null)
        return false;

    // The instrument test is by reference, so only the very same instrument object matches.
    return order.getInstrument() == instrument;
  }

  /**
   * Shows the order in the window. Without an order, the session's order of the execution (by its
   * order id) is shown; nothing is shown when the session holds none.
   */
  public void open(Execution execution, Order order)
  {
    if (order == null && execution != null)
      // the session's order of the trade's client id (11, whose base the order keeps)
      order = AppContext.getInstance().getOrders().find("" + new jfix.ContractInfo(execution.getOrderIdText()).getId());
    if (order != null)
      show(order);
  }

  public void show(Order quote)
  {
    // A NoOpOrderListener for this manager is passed as the order source when the caller gives
    // none.
    show(quote, null, null, new NoOpOrderListener(this));
  }

  public void show(Order quote, ComponentElement element)
  {
    show(quote, element, new NoOpOrderListener(this));
  }

  public void show(Order quote, ComponentElement element, OrderSource src)
  {
    show(quote, element, null, src);
  }

  public void show(Order quote, ComponentElement element, String scaleOption, OrderSource src)
  {
    show(quote, element, scaleOption, src, null);
  }

  /**
   * Schedules the display of the order window; a non-null dialog becomes its parent.
   */
  public void show(Order quote, ComponentElement element, String scaleOption, OrderSource src, Dialog fallbackParent)
  {
    // Display always goes through a task run later, so the window is never built inside the
    // caller's own call.
    AdjustmentSettings.invokeLater(new ShowWindowTask(this, quote, element, scaleOption, src, fallbackParent));
  }

  private void showNow(Order quote, ComponentElement element, String scaleOption, OrderSource orderSource,
                       Dialog fallbackParent)
  {
    boolean bypass = EntryFlags.bypass;
    boolean isSingle;
    // Without bypass, a roll order whose roll is not yet completed is replaced by that roll. A
    // scale order then sets scaleOption to "scale". isSingle is reset to false, so openScale
    // starts false. quote must not be null here, because isScale is called on it.
    if (!bypass)
    {
      // a pending roll order is shown instead of the original
      if (quote != null && quote.isRoll())
      {
        Order roll = quote.getRoll();
        if (roll != null)
        {
          if (!quote.getRoll().getState().isCompleted())
            quote = quote.getRoll();
        }
      }
      isSingle = quote.isScale();
      if (isSingle)
        scaleOption = "scale";
      isSingle = false;
    }
    else
      isSingle = quote.isScale();

    boolean openScale = isSingle;

    JFrame parent = AppContext.getInstance().getMainFrame();

    // With no window, one is created under fallbackParent if given, else under the main frame. A
    // wait cursor shows on the frame meanwhile, and the finally block clears it even when
    // construction throws.
    if (!bypass)
    {
      if (this.window == null)
      {
        if (parent != null)
          parent.setCursor(WaitCursor.waitCursor);

        try
        {
          if (fallbackParent != null)
            this.window = new OrderEntryWindow(fallbackParent, quote);
          else
            this.window = new OrderEntryWindow(parent, quote);
        }
        finally
        {
          if (parent != null)
            parent.setCursor(null);
        }
      }
      else if (this.window.isVisible())
      {
        // If the same order is already shown, the method returns at once when the window is
        // linked, else it brings the window to the front and returns; load is skipped either way.
        if (this.window.getQuote() == quote)
        {
          if (this.isShowing())
            return;
          this.window.toFront();
          return;
        }
        // A visible window holding another order is reloaded only while a message is pending;
        // openScale then becomes true so the window is raised below.
        if (!MessageFlags.INSTANCE.isPending())
          return;
        openScale = true;
      }
      else if (this.window.getParent() != parent
               || (fallbackParent != null && this.window.getParent() != fallbackParent))
      {
        // A hidden window under another parent is closed and rebuilt, so the order opens under the
        // expected owner.
        this.window.closeWindow();
        this.window = fallbackParent != null ? new OrderEntryWindow(fallbackParent, quote) : new OrderEntryWindow(parent, quote);
      }
    }
    else
    {
      Container current = this.window;
      if (current != parent)
      {
        this.window.closeWindow();
        this.window = fallbackParent != null ? new OrderEntryWindow(fallbackParent, quote) : new OrderEntryWindow(parent, quote);
      }
    }

    this.window.setHost(this);
    this.window.load(quote, orderSource, element, scaleOption);

    if (!bypass)
    {
      // Without bypass, the window is raised and highlighted and the message flag cleared only
      // when openScale is true and the window is not in a linked group.
      if (!openScale)
        return;
      if (isShowing())
        return;
    }
    else if (openScale)
      return;

    this.window.toFront();
    this.window.highlight();
    MessageFlags.INSTANCE.clear();
  }

  public boolean isShowing()
  {
    // Without bypass, true only for a visible window whose window group is linked; with bypass,
    // plain visibility decides.
    boolean bypass = EntryFlags.bypass;
    if (!bypass)
      if (window == null)
        return false;
    if (!bypass)
      if (!window.isVisible())
        return false;
    if (!bypass)
      return window.getConfig().getWindowGroup().isLinked();
    return window.isVisible();
  }

  public boolean isShowingFor(Instrument2 instrument)
  {
    if (!EntryFlags.bypass)
      if (window == null)
        return false;
    return window.displays(instrument);
  }

  public void refresh()
  {
    boolean bypass = EntryFlags.bypass;
    if (!bypass)
      if (window == null)
        return;
    if (!bypass)
      if (!window.isVisible())
        return;
    window.refreshWindow();
  }

  public OrderEntryWindow createDefaultWindow()
  {
    JFrame frame = AppContext.getInstance().getMainFrame();
    // A standalone window for the empty order that is not stored in the window field, so show and
    // isShowing never see it.
    OrderEntryWindow win = new OrderEntryWindow(frame, Order.EMPTY);
    win.setStandalone(true);
    NoOpOrderListener listener = new NoOpOrderListener(this);
    win.load(Order.EMPTY, listener, null, null);
    return win;
  }

// --------------------------------------------------------------------------
  public void applyTo(DialogBinder binder) { binder.bind(window);  }

  public WindowGroup getWindowGroup()
  {
    if (!EntryFlags.bypass)
      if (window == null)
        return WindowGroup.GROUP_NONE;
    return window.getConfig().getWindowGroup();
  }

  /** The user closes the window: its order's source hears the action first. */
  public void prepareClose()
  {
    if (window != null)
      window.prepareClose();
  }

  /** A closed window is built anew the next time an order is shown. */
  public void removeWindow(OrderEntryWindow closed)
  {
    if (window == closed)
      window = null;
  }

// ---------------------------------------------------------------
  static void showInternal(OrderWindowManager manager, Order order, ComponentElement element,
                           String scaleOption, OrderSource orderSource, Dialog fallbackParent)
  {
    // Package-level entry so ShowWindowTask can reach the private showNow.
    manager.showNow(order, element, scaleOption, orderSource, fallbackParent);
  }
}
