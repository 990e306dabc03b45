package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AcceptActionListener implements ActionListener
{
  final OrderEntryPanel dialog;

// ---------------------------------------------------------------
  AcceptActionListener(OrderEntryPanel dialog) { this.dialog = dialog; }

// ---------------------------------------------------------------
  public void actionPerformed(ActionEvent evt)
  {
    // Without bypass, accept goes ahead only when checkSubmittable accepts the dialog. Otherwise the
    // click does nothing.
    if (!EntryFlags.bypass)
      if (!dialog.checkSubmittable())
        return;

    dialog.finish(OrderDialog$Action.ACCEPT);
  }
}
