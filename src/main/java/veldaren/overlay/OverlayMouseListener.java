package veldaren.overlay;

import java.awt.event.MouseEvent;

/**
 * Told of the user's clicks on an overlay.
 */
public interface OverlayMouseListener {
    void onClick(OverlayPanel overlay, MouseEvent e);
}
