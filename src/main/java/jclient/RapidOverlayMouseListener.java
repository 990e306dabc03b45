package jclient;

import java.awt.event.MouseEvent;

import veldaren.overlay.OverlayMouseListener;
import veldaren.overlay.OverlayPanel;

/**
 * Clicks on the order ticket while its contract is looked up: a click takes the veil off, as
 * Escape does, so the user can edit the ticket again.
 */
class RapidOverlayMouseListener implements OverlayMouseListener {

    final OrderTicket owner;

    RapidOverlayMouseListener(OrderTicket owner) {
        this.owner = owner;
    }

    public void onClick(OverlayPanel overlay, MouseEvent e) {
        owner.hideOverlay();
    }
}
