package veldaren.overlay;

/**
 * Told of the value shown in an overlay.
 */
public interface OverlayListener {
    void onOverlay(Object value);
}
