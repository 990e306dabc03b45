package norveza;

import lannovio.BaseBookWindow;

import jclient.AppContext;
import jclient.Instrument2;

import pelbetec.HotkeyMgr;

import belvalio.WindowGroup;

import trader.common.BookFeed;
import trader.common.StoredWindowSettings;

/**
 * The controller of one click-trader window: it makes the window (a ClickTraderWindow3), keeps
 * the window group the window is linked in, and applies the instruments the window is to show.
 */
public class ClickTraderWindow extends BaseBookWindow
{
  private final GroupLink groupLink;
  private final StoredWindowSettings storedSettings;

  /**
   * Opens a click-trader window on the instrument, in no window group.
   *
   * @param settings the stored settings the window is restored from, or null
   * @param show     whether the window is brought to the front once it shows the instrument
   */
  public ClickTraderWindow(Instrument2 instrument, StoredWindowSettings settings, boolean show)
  {
    this(instrument, settings, WindowGroup.GROUP_NONE, show);
  }

  public ClickTraderWindow(Instrument2 instrument, StoredWindowSettings settings, WindowGroup group, boolean show)
  {
    super(AppContext.getInstance(), new BookFeed());
    this.storedSettings = settings;
    this.groupLink = new GroupLink(group);
    ClickTraderWindow3 window = new ClickTraderWindow3(Instrument2.NONE, this);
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

  public StoredWindowSettings getStoredSettings()
  {
    return storedSettings;
  }

  /** The window this controller made, null once it is released. */
  public ClickTraderWindow3 getView()
  {
    return (ClickTraderWindow3) getWindow();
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
    ClickTraderWindow3 window = getView();
    if (window != null)
    {
      groupLink.unregister(window);
    }
    dispose();
  }
}
