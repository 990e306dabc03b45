package veldaren;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Passes mouse motion to a handler that is a MouseMotionListener, and reports motion as
 * enter events to one that is only a MouseListener, so hover handling sees the pointer move.
 */
public class MouseMotionForwarder implements MouseMotionListener {
    private final Object handler;

    public MouseMotionForwarder(final Object handler) {
        this.handler = handler;
    }

    public void mouseMoved(final MouseEvent e) {
        if (handler instanceof MouseMotionListener) {
            ((MouseMotionListener) handler).mouseMoved(e);
        } else if (handler instanceof MouseListener) {
            ((MouseListener) handler).mouseEntered(e);
        }
    }

    public void mouseDragged(final MouseEvent e) {
        if (handler instanceof MouseMotionListener) {
            ((MouseMotionListener) handler).mouseDragged(e);
        }
    }
}
