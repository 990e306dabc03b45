package trader.alert.action;

import javax.swing.JFrame;

import jcolumn.Columns;
import pelbetec.HotkeyMgr;
import trader.alert.AlertContext;
import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource2;

/**
 * The hotkey handler of the alert window: its hotkeys are those of the alert settings, and orders
 * sent through it come from the alert source.
 */
public abstract class AlertHotkeyHandler extends HotkeyHandler {

  private AlertContext alertContext;

  protected AlertHotkeyHandler (AlertContext alertContext) {
    super(alertContext.getClient(), OrderSource2.ALERT);
    this.alertContext = alertContext;
  }

  protected AlertContext getAlertContext () {
    return alertContext;
  }

  /** Lets go of the alert window; afterwards the handler has no frame and refreshes nothing. */
  public void release () {
    alertContext = null;
  }

  @Override public JFrame getFrame () {
    return (alertContext != null) ? alertContext.getFrame() : null;
  }

  @Override public void refresh () {
    if (alertContext != null)
      alertContext.refreshAlerts();
  }

  @Override public HotkeyMgr getHotkeyMgr () {
    return (alertContext != null) ? alertContext.getHotkeyMgr() : null;
  }

  /**
   * Columns come from the workspace's first page, as the alert window has no order columns.
   */
  @Override public Columns getColumns () {
    return context.getWorkspace().getPage(0).getColumns();
  }
}
