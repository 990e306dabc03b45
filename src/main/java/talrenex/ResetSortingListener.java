/*
 * Action listener holding one ResetSortingMenuItem; it ignores the event's contents and always
 * hands that same item to the static reset handler.
 */
package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetSortingListener implements ActionListener {
    
    ResetSortingListener(ResetSortingMenuItem owner) {
        this.owner = owner;
        
    }
    
    /**
     * Forwards the menu action to ResetSortingMenuItem.handleReset.
     */
    public void actionPerformed(ActionEvent e) {
        ResetSortingMenuItem.handleReset(owner);
    }
    
    final ResetSortingMenuItem owner;
}
