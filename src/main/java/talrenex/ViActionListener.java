package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViActionListener implements ActionListener {
    
    ViActionListener(ResetSortingMenuItem owner) {
        this.owner = owner;
        
    }
    
    /**
     * Forwards the menu action to ResetSortingMenuItem.reset.
     */
    public void actionPerformed(ActionEvent e) {
        owner.reset();
    }
    
    final ResetSortingMenuItem owner;
}
