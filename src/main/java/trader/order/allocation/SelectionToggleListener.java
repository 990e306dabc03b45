/*
 * On each action, copies whether the clearing panel's third button is selected into the checked
 * flag of its entry db.
 */
package trader.order.allocation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionToggleListener implements ActionListener {
    final ClearingAllocationPanel  owner;
    SelectionToggleListener(ClearingAllocationPanel  owner) {
        this.owner = owner;
    }

    public void actionPerformed( ActionEvent e) {
        owner.getEntryDb().setChecked(ClearingAllocationPanel.getThirdButton(owner).isSelected());
    }
}
