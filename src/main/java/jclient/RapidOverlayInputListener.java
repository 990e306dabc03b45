package jclient;

import java.awt.event.KeyEvent;

import veldaren.overlay.OverlayInputListener;
import veldaren.overlay.OverlayPanel;

/**
 * Keys pressed on the order ticket while its contract is looked up: Escape takes the veil off so
 * the user can edit the ticket again; other keys wait for the lookup.
 */
class RapidOverlayInputListener implements OverlayInputListener {

    final OrderTicket owner;

    RapidOverlayInputListener(OrderTicket owner) {
        this.owner = owner;
    }

    public void onKey(OverlayPanel overlay, KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            owner.hideOverlay();
        }
        e.consume();
    }
}
