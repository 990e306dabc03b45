/*
 * Action listener that calls onSelChanged on the owning ExecSortDialog each time its source fires.
 */
package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MiSelectionChangeListener implements ActionListener
{
    final ExecSortDialog owner;
    
    MiSelectionChangeListener(final ExecSortDialog owner) {
        super();
        this.owner = owner;
    }
    
    public void actionPerformed(final ActionEvent ae) {
        this.owner.onSelChanged();
    }
}
