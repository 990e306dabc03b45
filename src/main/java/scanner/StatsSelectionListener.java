package scanner;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Applies the statistics entry chosen in a ValueListPanel. Selecting the entry that is already
 * chosen, or an event of a selection still being adjusted, changes nothing; otherwise the entry
 * becomes the stats exchange and location text of the content.
 */
class StatsSelectionListener implements ListSelectionListener
{
  final ValueListPanel panel;

  StatsSelectionListener( ValueListPanel valuelistpanel)
  {
    panel = valuelistpanel;
  }

  public void valueChanged( ListSelectionEvent e)
  {
    if (e.getValueIsAdjusting())
    {
      return;
    }
    int index = ValueListPanel.getList( panel).getSelectedIndex();
    if (index < 0 || index == ValueListPanel.getSelectedIndex( panel))
    {
      return;
    }
    ValueListPanel.setSelectedIndex( panel, index);
    ValueListPanel.triggerApplySelection( panel);
  }
}
