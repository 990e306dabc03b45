package trader.order.entry;

import pelbetec.HotkeyMgr;

import ji18n.Language;

import trader.configuration.data.IKeys;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

/**
 * Order ticket settings, stored under IKeys.ORDER_TICKET.
 */
public class OrderTicketConfig extends TraderConfig
{
// ---------------------------------------------------------------
  public OrderTicketConfig()
  {
    // The ticket gets a hotkey manager but no button manager, because createButtonsMgr returns
    // null.
    super (IKeys.ORDER_TICKET);
  }
  
// --------------------------------------------------------------------------
  @Override
  protected ButtonsMgr createButtonsMgr() { return null; }

// --------------------------------------------------------------------------
  @Override
  protected HotkeyMgr createHotkeyMgr() { return new OrderTicketConfig$OrderTicketHotkeyMgr(); }

// ---------------------------------------------------------------
  @Override
  public boolean isSupported()
  {
    // Supported whatever the settings are.
    return true;
  }
  
// ---------------------------------------------------------------
  public String getTitle() { return Language.get("Order_Ticket"); }
}
