package veldaren.overlay;

import java.awt.Component;
import java.awt.Graphics;

/**
 * Paints an overlay over its host and is told when the overlay goes away.
 */
public interface OverlayHandler {
    /** Paints the overlay; the graphics cover the host's bounds. */
    void paint(Graphics g, Component host, int width, int height);

    void onHidden(Component host);
}
