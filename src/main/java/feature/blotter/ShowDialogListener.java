/*
 * On each action, opens a new EntryDialog parented on the entry panel's handler dialog parent,
 * with null as its second argument.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDialogListener implements ActionListener {
  final OrderEntryPanel owner;

  ShowDialogListener(OrderEntryPanel entryPanel) {
    this.owner = entryPanel;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    EntryDialog dialog = new EntryDialog(owner.context.getDialogParent(), null);
    dialog.setVisible(true);
  }


}
