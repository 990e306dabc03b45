package norveza;

import lannovio.BaseBookWindow;

import jclient.AppContext;
import jclient.Instrument2;

import pelbetec.HotkeyMgr;

import belvalio.WindowGroup;

import trader.common.BookFeed;
import trader.common.StoredWindowSettings;

/**
 * The controller of one click-trader window: it makes the window (a ClickTraderFrame), keeps
 * the window group the window is linked in, and applies the instruments the window is to show.
 */
public class ClickTraderWindow extends BaseBookWindow
{
  private final GroupLink groupLink;

  /**
   * Opens a click-trader window on the instrument (Instrument2.DEFAULT for null), in the window
   * group, at the bounds and with the order factory of the stored settings (none of them for null
   * settings).
   *
   * @param show whether the window is brought to the front once it shows the instrument
   */
  public ClickTraderWindow(Instrument2 instrument, StoredWindowSettings settings, boolean show)
  {
    super(AppContext.getInstance(), new BookFeed());
    this.groupLink = new GroupLink(settings == null ? WindowGroup.GROUP_NONE : settings.getGroup());
    if (settings != null)
    {
      setFilter(settings.getOrderFactory());
    }
    ClickTraderFrame window = new ClickTraderFrame(Instrument2.NONE, this);
    if (settings != null && settings.getBounds() != null)
    {
      window.setBounds(settings.getBounds());
    }
    attach(this, window);
    setInstrument(instrument == null ? Instrument2.DEFAULT : instrument, false);
    if (show)
    {
      window.toFront();
    }
  }

  public GroupLink getGroupLink()
  {
    return groupLink;
  }

  /** The window this controller made, null once it is released. */
  public ClickTraderFrame getView()
  {
    return (ClickTraderFrame) getWindow();
  }

  @Override
  public HotkeyMgr getHotkeyMgr()
  {
    return getContext().getSettings().getTraderSettings().getClickTraderConfig().getHotkeyMgr();
  }

  /**
   * Shows the instrument in the window; broadcast passes it on to the other windows of the group.
   */
  public void setInstrument(Instrument2 instrument, boolean broadcast)
  {
    refreshInstrument(instrument, true);
    if (broadcast)
    {
      groupLink.select(getView(), instrument);
    }
  }

  @Override
  public void refreshInstrument(Instrument2 instrument, boolean refresh)
  {
    applyInstrument(Instrument2.resolve(instrument), refresh);
  }

  /** Lets go of the closed window: it leaves the group and its subscription ends. */
  public void release()
  {
    ClickTraderFrame window = getView();
    if (window != null)
    {
      groupLink.unregister(window);
    }
    dispose();
  }
}
