package trader.alert.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;

import ji18n.Language;
import pelbetec.AlertHotkeyMgr;
import trader.configuration.data.ConfigListener;
import veldaren.TaggedMenu;

/**
 * The settings of the alert window: whether its menu bar and toolbar show, and its hotkeys. The
 * settings menu of the window switches the bars; listeners are told of each change.
 */
public class AlertsConfig {

  private final List listeners = new ArrayList();
  private final AlertHotkeyMgr hotkeyMgr = new AlertHotkeyMgr();
  private boolean menuBarVisible = true;
  private boolean toolBarVisible = true;

  public AlertHotkeyMgr getHotkeyMgr () {
    return hotkeyMgr;
  }

  public synchronized boolean isMenuBarVisible () {
    return menuBarVisible;
  }

  public void setMenuBarVisible (boolean visible) {
    synchronized (this) {
      if (menuBarVisible == visible)
        return;
      menuBarVisible = visible;
    }
    fireChanged();
  }

  public synchronized boolean isToolBarVisible () {
    return toolBarVisible;
  }

  public void setToolBarVisible (boolean visible) {
    synchronized (this) {
      if (toolBarVisible == visible)
        return;
      toolBarVisible = visible;
    }
    fireChanged();
  }

  public synchronized void addListener (ConfigListener listener) {
    if (!listeners.contains(listener))
      listeners.add(listener);
  }

  public synchronized void removeListener (ConfigListener listener) {
    listeners.remove(listener);
  }

  private void fireChanged () {
    List copy;
    synchronized (this) {
      copy = new ArrayList(listeners);
    }
    for (int i = 0; i < copy.size(); i++)
      ((ConfigListener) copy.get(i)).configurationChanged();
  }

  /**
   * Adds the two check items that show or hide the menu bar and the toolbar.
   */
  public void fillMenu (TaggedMenu menu) {
    final JCheckBoxMenuItem menuBarItem = new JCheckBoxMenuItem(Language.get("Show_menu_bar"), isMenuBarVisible());
    menuBarItem.addActionListener(new ActionListener() {
      public void actionPerformed (ActionEvent e) {
        setMenuBarVisible(menuBarItem.isSelected());
      }
    });
    final JCheckBoxMenuItem toolBarItem = new JCheckBoxMenuItem(Language.get("Show_toolbar"), isToolBarVisible());
    toolBarItem.addActionListener(new ActionListener() {
      public void actionPerformed (ActionEvent e) {
        setToolBarVisible(toolBarItem.isSelected());
      }
    });
    menu.add(menuBarItem);
    menu.add(toolBarItem);
  }
}
