/*
 * Collapses the owning toggle component when focus leaves it, unless the focus moves to a
 * component the checks below exclude.
 */
package veldaren;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

class FocusLostHandler extends FocusAdapter {
    final ToggleComponent owner;
    FocusLostHandler(ToggleComponent owner) { this.owner = owner; }
    
    @Override public void focusLost(FocusEvent e) {
        Component opposite = e.getOppositeComponent();
        // A focus loss with no opposite component never collapses the owner.
        if (opposite != null) {
            Component container = SwingUtilities.getAncestorOfClass(ToggleComponent.class, opposite);
            // Focus moving inside a toggle component is ignored.
            if (ControlState.level == 0) {
                if (container != null) return;
                // At level zero the test uses the opposite component itself, so focus moving to
                // the owner's own toggle button leaves it expanded. At other levels it uses the
                // enclosing ToggleComponent, which may be null.
                container = opposite;
            }
            if (container != ToggleComponent.getToggleButton(owner)) {
                owner.collapse();
            }
        }
    }
}
