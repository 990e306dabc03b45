package feature.slb;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SlbRefreshListener implements ActionListener {
  SlbRefreshListener(final SlbPanel panel) {
    m_panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Each action event calls n() on the object from SlbPanel.isActiveOf.
    SlbPanel.isActiveOf(m_panel).n();
  }

  final SlbPanel m_panel;
}
