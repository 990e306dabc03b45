/*
 * Forwards each action event from the Add button or menu item to the owning entry panel's onAdd.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddActionListener implements ActionListener {
  final OrderEntryPanel owner;

  AddActionListener(OrderEntryPanel entryPanel) {
    this.owner = entryPanel;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    owner.onAdd();
  }

}
