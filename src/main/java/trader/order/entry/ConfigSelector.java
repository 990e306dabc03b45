package trader.order.entry;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import belvalio.WindowGroup;

import pelbetec.selection.SelectionUtils;

/**
 * The choice of the window group that the order entry window links to: no group, or the group
 * of one of the open trading windows. Its change listeners hear when the user picks another.
 */
class ConfigSelector extends JComboBox
{
  private final List listeners = new ArrayList();
  /** Set while the items are filled again, so that no change is reported. */
  private boolean filling;

  ConfigSelector()
  {
    fill(WindowGroup.GROUP_NONE);
    addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) { fireChanged(); }
    });
  }

  /** The group chosen; GROUP_NONE where none is. */
  public WindowGroup getSelection()
  {
    Object group = getSelectedItem();
    return group instanceof WindowGroup ? (WindowGroup) group : WindowGroup.GROUP_NONE;
  }

  /**
   * Lists no group and the linked groups of the open windows anew, with the group given chosen.
   */
  void fill(WindowGroup selected)
  {
    DefaultComboBoxModel groups = new DefaultComboBoxModel();
    groups.addElement(WindowGroup.GROUP_NONE);
    Window[] windows = Window.getWindows();
    for (int i = 0; i < windows.length; i++)
    {
      WindowGroup group = SelectionUtils.getWindowGroup(windows[i]);
      if (group.isLinked() && groups.getIndexOf(group) < 0)
        groups.addElement(group);
    }
    if (selected != null && groups.getIndexOf(selected) < 0)
      groups.addElement(selected);
    filling = true;
    try
    {
      setModel(groups);
      setSelectedItem(selected == null ? WindowGroup.GROUP_NONE : selected);
    }
    finally
    {
      filling = false;
    }
  }

  public void addChangeListener(ChangeListener listener)
  {
    listeners.add(listener);
  }

  public void removeChangeListener(ChangeListener listener)
  {
    listeners.remove(listener);
  }

  /** The user picked a group: the listeners hear of it. */
  void fireChanged()
  {
    if (filling)
      return;
    ChangeEvent event = new ChangeEvent(this);
    Object[] all = listeners.toArray();
    for (int i = 0; i < all.length; i++)
      ((ChangeListener) all[i]).stateChanged(event);
  }
}
