/*
 * Action listener for a column menu item; each action event calls triggerDelete on the
 * ColumnMenuItem it was made for.
 */
package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveColumnListener implements ActionListener {
    
    RemoveColumnListener(ColumnMenuItem owner) {
        this.owner = owner;
        
    }
    
    public void actionPerformed(ActionEvent e) {
        owner.triggerDelete();
    }
    
    final ColumnMenuItem owner;
}
