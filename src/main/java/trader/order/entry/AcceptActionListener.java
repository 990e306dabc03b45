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
    // Without bypass, accept goes ahead only when canSubmit accepts the dialog. Otherwise the
    // click does nothing.
    if (!OrderEntryFlags.bypass)
      if (!OrderEntryPanel.canSubmit(dialog))
        return;

    OrderEntryPanel.finishWithAction(dialog, OrderDialog.Action.ACCEPT);
  }
}
