/*
 * Waits until the component sits under a root pane, then adds the component's overlay to that
 * root's layered pane at the frame content layer.
 */
package veldaren;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

class LayerAttachListener implements HierarchyListener {
    
    final LayeredComponent layered;
    
    LayerAttachListener(final LayeredComponent layered) {
        this.layered = layered;
    }
    
    public void hierarchyChanged(final HierarchyEvent evt) {
        JRootPane root = 
            SwingUtilities.getRootPane(layered);
        if (root != null) {    
            // The listener removes itself first, so later hierarchy events do not add the overlay
            // again.
            layered.removeHierarchyListener(this);
            
            root.getLayeredPane().add(
                LayeredComponent.getOverlay(layered),
                JLayeredPane.FRAME_CONTENT_LAYER);
        }
    }
}
