package feature.slb;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SlbRefreshListener implements ActionListener {
  SlbRefreshListener(final SlbContent panel) {
    m_panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Each action event builds the panel's rows again.
    m_panel.refresh();
  }

  final SlbContent m_panel;
}
