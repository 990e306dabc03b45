package feature.integratedticket.hotkey;

import jclient.AppContext;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource2;

/**
 * The hotkey handler of the integrated ticket: orders sent through it come from the integrated
 * ticket source, and its hotkeys run in the integrated ticket's hotkey context. The ticket window
 * supplies its frame, hotkeys and columns.
 */
public abstract class IntegratedTicketHotkeyHandler extends HotkeyHandler {

  protected IntegratedTicketHotkeyHandler(AppContext context) {
    super(context, OrderSource2.INTEGRATED_TICKET);
  }
}
