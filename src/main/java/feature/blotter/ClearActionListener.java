/*
 * Forwards each action event from the Clear button or menu item to the owning entry panel's
 * onClear.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearActionListener implements ActionListener {

  final OrderEntryPanel owner;
  
  ClearActionListener(OrderEntryPanel entryPanel) {
    this.owner = entryPanel;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    owner.onClear();
  }

}
