/*
 * Once registered on a container, it mirrors the container's internal frames onto the one
 * ComponentListener passed in. That listener hears a frame's component events only while the frame
 * is in the container. Children that are not JInternalFrames are ignored.
 */
package brabeto;

import java.awt.Component;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JInternalFrame;

/**
 * Adds the component listener to internal frames added to the container
 * and removes it from internal frames removed from it.
 */
class InternalFrameTracker implements ContainerListener {

    public void componentAdded(ContainerEvent p_evt) {
        Component child = p_evt.getChild();
        // Frames that were already in the container before this tracker was registered do not get
        // the listener from here.
        if (child instanceof JInternalFrame) {
            ((JInternalFrame) p_evt.getChild()).
                    addComponentListener(listener);
        }
    }


    public void componentRemoved(ContainerEvent p_evt) {
        Component child = p_evt.getChild();
        if (child instanceof JInternalFrame) {
            ((JInternalFrame) p_evt.getChild()).
                    removeComponentListener(listener);
        }
    }

    InternalFrameTracker(BrabeToWindow p_window,
                         ComponentListener p_listener) {
        window = p_window;
        listener = p_listener;
    }

    final BrabeToWindow window;
    final ComponentListener listener;
}
