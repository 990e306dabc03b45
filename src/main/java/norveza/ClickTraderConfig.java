package norveza;

import mivalia.DontObfuscate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

import pelbetec.ClickTraderHotkeyMgr;
import pelbetec.HotkeyMgr;

import ji18n.Language;

import veldaren.TraderMenu;

import trader.common.activity.ActivityFilters;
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
  private ClickTraderColumnConfig m_columnConfig = new ClickTraderColumnConfig();
  private transient ActivityFilters m_activitySettings;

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
    ClickTraderHotkeyMgr mgr = new ClickTraderHotkeyMgr();
    mgr.initDefaults();
    return mgr;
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

  /** The columns of the ladder. */
  public synchronized ClickTraderColumnConfig getColumnConfig()
  {
    if (m_columnConfig == null)
    {
      m_columnConfig = new ClickTraderColumnConfig();
    }
    return m_columnConfig;
  }

  /** What the activity view of a click-trader window shows. */
  public synchronized ActivityFilters getActivitySettings()
  {
    if (m_activitySettings == null)
    {
      m_activitySettings = new ActivityFilters();
    }
    return m_activitySettings;
  }

  /** The rules of a drop on the ladder, which the mode gives. */
  public ClickTraderStatus getRules()
  {
    return m_status;
  }

  public void setMenuBarVisible(boolean visible)
  {
    m_menuBarVisible = visible;
  }

  public void setToolBarVisible(boolean visible)
  {
    m_toolBarVisible = visible;
  }

  public void setInfoBarVisible(boolean visible)
  {
    m_infoBarVisible = visible;
  }

  public void setStatusPanelEnabled(boolean enabled)
  {
    m_statusPanelEnabled = enabled;
  }

  public void setRestorePinned(boolean restorePinned)
  {
    m_restorePinned = restorePinned;
  }

  public void setAutoCancel(boolean autoCancel)
  {
    m_autoCancel = autoCancel;
  }

  public void setDragEnabled(boolean dragEnabled)
  {
    m_dragEnabled = dragEnabled;
  }

  public void setCenterOnLast(boolean centerOnLast)
  {
    m_centerOnLast = centerOnLast;
  }

  /** Fewer than 3 rows are taken as 3. */
  public void setRowCount(int rowCount)
  {
    m_rowCount = Math.max(3, rowCount);
  }

  /**
   * Adds to the menu a check item for each part of the window that may be hidden: the menu bar, the
   * tool bar and the info bar. A change is saved, which tells the windows of it.
   */
  public void populateMenu(TraderMenu menu)
  {
    menu.add(createToggle("Menu_Bar", 0, m_menuBarVisible));
    menu.add(createToggle("Toolbar", 1, m_toolBarVisible));
    menu.add(createToggle("Info_Bar", 2, m_infoBarVisible));
  }

  private JCheckBoxMenuItem createToggle(String key, final int part, boolean selected)
  {
    final JCheckBoxMenuItem item = new JCheckBoxMenuItem(Language.get(key), selected);
    item.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        if (part == 0)
        {
          setMenuBarVisible(item.isSelected());
        }
        else if (part == 1)
        {
          setToolBarVisible(item.isSelected());
        }
        else
        {
          setInfoBarVisible(item.isSelected());
        }
        save();
      }
    });
    return item;
  }

  /** The interval, in milliseconds, the window's hotkey handler is made with. */
  public long getRefreshInterval()
  {
    return m_refreshInterval;
  }
}
