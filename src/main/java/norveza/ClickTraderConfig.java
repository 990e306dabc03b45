package norveza;

import mivalia.DontObfuscate;

import pelbetec.ClickTraderHotkeyMgr;
import pelbetec.HotkeyMgr;

import trader.common.tag.Tags;
import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the click-trader (book trader) windows: the mode they trade in, what of the
 * window shows, how the ladder is laid out and centred, and how clicks and drags on it act. The
 * trader settings keep one for all click-trader windows; its change notifier tells the windows of
 * a change.
 */
public class ClickTraderConfig extends TraderConfig implements DontObfuscate
{
  private static final long serialVersionUID = 1L;

  private ClickTraderStatus m_status = ClickTraderStatus.ENABLED;
  private boolean m_menuBarVisible = true;
  private boolean m_toolBarVisible = true;
  private boolean m_infoBarVisible = true;
  private boolean m_statusPanelEnabled;
  private boolean m_restorePinned;
  private boolean m_autoCancel;
  private boolean m_autoSize = true;
  private boolean m_dragEnabled = true;
  private boolean m_sessionDataShown;
  private boolean m_centerOnLast;
  private int m_rowCount = 41;
  private int m_rowSpacing = 1;
  private long m_refreshInterval;
  /** Set once a window started the timers of the config; not kept from one session to the next. */
  private transient boolean m_started;

  public ClickTraderConfig()
  {
    super(ConfigType.BOOK_TRADER);
  }

  public String getTitle()
  {
    return Tags.BOOK_TRADER.getText();
  }

  /** The click-trader hotkeys also keep the modifier mask of the mouse hotkeys. */
  @Override
  protected HotkeyMgr createHotkeyMgr()
  {
    return new ClickTraderHotkeyMgr();
  }

  /** The hotkeys of the click-trader windows. */
  public HotkeyMgr getHotkeyMgr()
  {
    return getHotkeySettings();
  }

  public ClickTraderStatus getStatus()
  {
    return m_status;
  }

  /** A null status is taken as ENABLED. */
  public void setStatus(ClickTraderStatus status)
  {
    m_status = status == null ? ClickTraderStatus.ENABLED : status;
  }

  public boolean isStarted()
  {
    return m_started;
  }

  public void setStarted(boolean started)
  {
    m_started = started;
  }

  public boolean isMenuBarVisible()
  {
    return m_menuBarVisible;
  }

  public boolean isToolBarVisible()
  {
    return m_toolBarVisible;
  }

  public boolean isInfoBarVisible()
  {
    return m_infoBarVisible;
  }

  /** Whether the window shows its status panel while it is ENABLED. */
  public boolean isStatusPanelEnabled()
  {
    return m_statusPanelEnabled;
  }

  /** Whether a window takes back the pinned state it was saved with. */
  public boolean isRestorePinned()
  {
    return m_restorePinned;
  }

  /** Whether a click on a row without orders cancels the working orders of the side clicked. */
  public boolean isAutoCancel()
  {
    return m_autoCancel;
  }

  public boolean isAutoSize()
  {
    return m_autoSize;
  }

  /** Whether orders may be dragged to another row of the ladder. */
  public boolean isDragEnabled()
  {
    return m_dragEnabled;
  }

  /** Whether the ladder shows the data of the trading session of its instrument. */
  public boolean isSessionDataShown()
  {
    return m_sessionDataShown;
  }

  /** Whether the ladder centres on the last price, when there is one, instead of the bid-ask midpoint. */
  public boolean centersOnLast()
  {
    return m_centerOnLast;
  }

  /** How many rows the ladder holds. */
  public int getRowCount()
  {
    return m_rowCount;
  }

  /** How many price increments lie between two rows of the ladder. */
  public int getRowSpacing()
  {
    return m_rowSpacing;
  }

  /** The interval, in milliseconds, the window's hotkey handler is made with. */
  public long getRefreshInterval()
  {
    return m_refreshInterval;
  }
}
