package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes the blotter panel: its levels, sort order and column visibility.
 */
class RefreshActionListener implements ActionListener {

  final BlotterPanel owner;
  
  RefreshActionListener(BlotterPanel managedOrdersPanel) {
    this.owner = managedOrdersPanel;
  }
  
  @Override
  public void actionPerformed(ActionEvent arg0) {
    BlotterPanel.refreshAll(owner);
  }

}
