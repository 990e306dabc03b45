package feature.slb;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import jclient.AppContext;

import trader.tab.Page;

/**
 * The securities lending rerates of a session: the SLB views are told of a rerate (refresh: the
 * SLB tab shows its rates anew), and the SLB tab blinks on one (getBlinker), unless the SLB
 * settings say it never blinks.
 */
public class SlbRerateMgr {
  /** Flips of the tab's icon a blink takes; even, so the icon ends as it began. */
  static final int BLINKS = 6;
  private static final int PERIOD = 500;

  private final AppContext m_context;
  private final Timer m_blinker;
  private int m_ticks;

  public SlbRerateMgr(AppContext context) {
    m_context = context;
    m_blinker = new Timer(PERIOD, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        blink();
      }
    });
  }

  /** The open SLB tab, or null where none is open. */
  private Page findTab() {
    return m_context.getTabs().findPage(new SlbTabProvider());
  }

  /**
   * Tells the observers of the rerates: the open SLB tab shows its rates anew.
   */
  public void refresh() {
    Page tab = findTab();
    if (tab != null) {
      tab.refresh();
    }
  }

  /**
   * What blinks the SLB tab on a rerate (start): each tick flips the tab's icon, BLINKS times.
   */
  public Timer getBlinker() {
    return m_blinker;
  }

  /** One tick of the blink; it stops the blink after the last flip, or at once where blinks are off or no tab is open. */
  void blink() {
    Page tab = findTab();
    if (tab == null || m_context.getSlbConfig().getBlinkOnRerate() == SlbBlinkType.NEVER || m_ticks >= BLINKS) {
      m_blinker.stop();
      m_ticks = 0;
      return;
    }
    m_ticks++;
    tab.setActive(!tab.isActive());
    if (tab.getFrame() != null) {
      tab.getFrame().repaint();
    }
  }
}
