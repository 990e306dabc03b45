package jclient;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import veldaren.overlay.OverlayHandler;

/**
 * Veils the order ticket while the contract it asks for is looked up: a light grey wash over the
 * ticket, taken off with the overlay.
 */
class DefaultOverlayHandler implements OverlayHandler {

    private static final Color VEIL = new Color(128, 128, 128, 64);

    public void paint(Graphics g, Component host, int width, int height) {
        g.setColor(VEIL);
        g.fillRect(0, 0, width, height);
    }

    public void onHidden(Component host) {
        host.repaint();
    }
}
