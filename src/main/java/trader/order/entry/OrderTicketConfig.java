package trader.order.entry;

import pelbetec.HotkeyMgr;

import belvalio.WindowGroup;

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

// ---------------------------------------------------------------
  /** The hotkeys of the order ticket, kept apart from those of the main window. */
  public HotkeyMgr getHotkeyManager() { return getHotkeySettings(); }

// ---------------------------------------------------------------
  /** The window group the ticket follows; GROUP_NONE until the ticket is linked. */
  public WindowGroup getWindowGroup() { return windowGroup != null ? windowGroup : WindowGroup.GROUP_NONE; }

  public void setWindowGroup(WindowGroup group) { windowGroup = group; }

  /** A link of the open window, not a setting: it is not stored. */
  private transient WindowGroup windowGroup;

// ---------------------------------------------------------------
  /** Whether the reversal row offers a sell short button of its own beside the sell button. */
  public boolean showsShortReversal() { return shortReversalShown; }

  public void setShortReversalShown(boolean shown) { shortReversalShown = shown; }

  private boolean shortReversalShown;

// ---------------------------------------------------------------
  /** Whether the ticket checks a short sale (asks for its details) before the order goes out. */
  public boolean checksShortSales() { return shortSalesChecked; }

  public void setShortSalesChecked(boolean checked) { shortSalesChecked = checked; }

  private boolean shortSalesChecked = true;

// ---------------------------------------------------------------
  /** Whether the ticket offers the preview of the order (its preview section may be shown). */
  public boolean isPreviewAvailable() { return previewAvailable; }

  public void setPreviewAvailable(boolean available) { previewAvailable = available; }

  private boolean previewAvailable = true;

// ---------------------------------------------------------------
  /**
   * Whether the quantity of a new order follows the default size of its instrument again when
   * the ticket's configuration changes.
   */
  public boolean isCountEnabled() { return countEnabled; }

  public void setCountEnabled(boolean enabled) { countEnabled = enabled; }

  private boolean countEnabled = true;

// ---------------------------------------------------------------
  /** Keeps the ticket's settings for the next session when the closing window retains its state. */
  public void store()
  {
    if (isStateRetained())
      save();
  }
}
