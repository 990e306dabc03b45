package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TransmitActionListener implements ActionListener
{
  final OrderEntryPanel dialog;

// ---------------------------------------------------------------
  TransmitActionListener(OrderEntryPanel dialog) { this.dialog = dialog; }

// ---------------------------------------------------------------
  public void actionPerformed(ActionEvent evt)
  {
    // Without bypass, transmit goes ahead only when checkSubmittable accepts the dialog. Otherwise the
    // click does nothing.
    if (!EntryFlags.bypass)
      if (!dialog.checkSubmittable())
        return;

    dialog.finish(OrderDialog$Action.TRANSMIT);
  }
}
