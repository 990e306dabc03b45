/*
 * Flips the toggle's state on each action event unless the toggle's target reports that it is
 * locked.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener implements ActionListener {
    
    final ToggleComponent toggle;
    
    ToggleActionListener(final ToggleComponent toggle) {
        this.toggle = toggle;
    }
    
    public void actionPerformed(final ActionEvent evt) {
        if (!ToggleComponent.getTarget(toggle).isLocked()){
            toggle.toggleState();
        }
    }
}
