/*
 * Action listener that forwards each action event to the owning ExecSortDialog's onSelChanged.
 */
package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MiSelectionListener implements ActionListener
{
    final ExecSortDialog owner;
    
    MiSelectionListener(final ExecSortDialog owner) {
        super();
        this.owner = owner;
    }
    
    public void actionPerformed(final ActionEvent ae) {
        this.owner.onSelChanged();
    }
}
