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
 * The settings of the alert window: whether its menu bar and toolbar show, whether a new alert
 * repeats by default, and its hotkeys. The settings menu of the window switches them; listeners
 * are told of each change.
 */
public class AlertsConfig {

  private final List listeners = new ArrayList();
  private final AlertHotkeyMgr hotkeyMgr = new AlertHotkeyMgr();
  private boolean menuBarVisible = true;
  private boolean toolBarVisible = true;
  private boolean repeatEnabled;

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

  /**
   * Whether the repeat box of an alert that is not repeating yet starts checked.
   */
  public synchronized boolean isRepeatEnabled () {
    return repeatEnabled;
  }

  public void setRepeatEnabled (boolean enabled) {
    synchronized (this) {
      if (repeatEnabled == enabled)
        return;
      repeatEnabled = enabled;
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
   * Adds the check items that show or hide the menu bar and the toolbar, and the one that makes
   * new alerts repeat.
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
    final JCheckBoxMenuItem repeatItem = new JCheckBoxMenuItem(Language.get("Repeat_new_alerts"), isRepeatEnabled());
    repeatItem.addActionListener(new ActionListener() {
      public void actionPerformed (ActionEvent e) {
        setRepeatEnabled(repeatItem.isSelected());
      }
    });
    menu.add(menuBarItem);
    menu.add(toolBarItem);
    menu.add(repeatItem);
  }
}
