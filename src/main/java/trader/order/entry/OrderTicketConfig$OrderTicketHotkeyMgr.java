package trader.order.entry;

import pelbetec.HotkeyMgr;

/**
 * The hotkeys of the order ticket, kept with the order ticket settings apart from those of the
 * other windows.
 */
public class OrderTicketConfig$OrderTicketHotkeyMgr extends HotkeyMgr
{
  private static final long serialVersionUID = 1L;
}
