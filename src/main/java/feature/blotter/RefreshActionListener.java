package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes the owner through the static FieldSource.refresh call.
 */
class RefreshActionListener implements ActionListener {

  final FieldSource owner;
  
  RefreshActionListener(FieldSource managedOrdersPanel) {
    this.owner = managedOrdersPanel;
  }
  
  @Override
  public void actionPerformed(ActionEvent arg0) {
    FieldSource.refresh(owner);
  }

}
