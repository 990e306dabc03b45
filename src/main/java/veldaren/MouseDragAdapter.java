package veldaren;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;

/**
 * Passes only mouse drags to the listener; plain moves are dropped.
 */
public class MouseDragAdapter extends MouseMotionAdapter {
    private final MouseMotionListener listener;

    public MouseDragAdapter(final MouseMotionListener listener) {
        this.listener = listener;
    }

    public void mouseDragged(final MouseEvent e) {
        listener.mouseDragged(e);
    }
}
