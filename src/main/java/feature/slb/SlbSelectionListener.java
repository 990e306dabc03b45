/*
 * Reacts to table selection changes only once the selection has settled, skipping events sent
 * while it is still adjusting.
 */
package feature.slb;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jclient.SlbPanel;

class SlbSelectionListener implements ListSelectionListener {
  SlbSelectionListener(final SlbPanel panel) {
    m_panel = panel;
  }

  @Override
  public void valueChanged(final ListSelectionEvent e) {
    if (!e.getValueIsAdjusting()) {
      SlbPanel.tableOf(m_panel);
    }
  }

  final SlbPanel m_panel;
}
