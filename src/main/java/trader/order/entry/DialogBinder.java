/*
 * Lets a caller attach itself to an OrderEntryWindow through a single bind call.
 */
package trader.order.entry;

public interface DialogBinder {
   void bind(OrderEntryWindow window);
}
