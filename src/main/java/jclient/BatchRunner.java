/*
 * Runnable that passes each order in an array to an OrderProcessor in turn and, when recurse is
 * set, also passes each order's attached order right after it.
 */
package jclient;

class BatchRunner implements Runnable {
    final Order[] items;
    final boolean recurse;
    final OrderProcessor handler;

    BatchRunner(OrderProcessor handler, Order[] items,
                    boolean recurse) {
        this.handler = handler;
        this.items = items;
        this.recurse = recurse;
    }

    public void run() {
        for (int i = 0; i < items.length; i++) {
            handler.process(items[i]);
            if (recurse) {
                Order item = items[i].getAttachedOrder();
                // Orders without an attached order add nothing, and only one level of attachment
                // is followed.
                if (item != null) {
                    handler.process(item);
                }
            }
        }
    }
}
