package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the preview of the order as it stands in the ticket.
 */
class PreviewActionListener implements ActionListener
{
  final OrderEntryPanel dialog;

  PreviewActionListener(OrderEntryPanel dialog) { this.dialog = dialog; }

  public void actionPerformed(ActionEvent evt)
  {
    dialog.onPreview();
  }
}
