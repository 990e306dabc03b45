package trader.order.entry;

import jclient.Order;

import trader.order.proc.Submitter;

/**
 * What the preview of the order entry does with the order it shows: Transmit there transmits the
 * entry as the Transmit button of the entry does; going back leaves the entry open as it stands.
 */
class PreviewSubmitCallback implements Submitter {
   final OrderEntryPanel panel;
   /** The order built from the entry's inputs that the preview shows. */
   final Order order;

   PreviewSubmitCallback(OrderEntryPanel panel, Order order) {
      this.panel = panel;
      this.order = order;
   }

   public void submit() {
      if (EntryFlags.bypass || panel.checkSubmittable()) {
         panel.finish(OrderDialog$Action.TRANSMIT);
      }
   }

   public void cancel() {
   }
}
