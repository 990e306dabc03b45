/*
 * Overlay listener that casts each overlay object to SecurityEntry and passes it to the order
 * ticket's updateQuote.
 */
package jclient;

import veldaren.overlay.OverlayListener;

class OverlayAdapter implements OverlayListener {
    final OrderTicket target;

    OverlayAdapter(OrderTicket value) {
        this.target = value;
    }

    public void onOverlay(SecurityEntry value) {
        this.target.updateQuote(value);
    }

    public void onOverlay(Object obj) {
        onOverlay((SecurityEntry) obj);
    }
}
