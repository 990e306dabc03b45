package veldaren.overlay;

import java.awt.event.KeyEvent;

/**
 * Told of the keys the user presses while an overlay covers its host.
 */
public interface OverlayInputListener {
    void onKey(OverlayPanel overlay, KeyEvent e);
}
