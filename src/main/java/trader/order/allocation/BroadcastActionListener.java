/*
 * Handles the panel combo's action: it marks the owner not ready and reloads the table for
 * ON_SELECT, stopping there if that reload returns false; otherwise each of the owner's listeners
 * gets the event.
 */
package trader.order.allocation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import jfa.profiles.Allocation;

import veldaren.ComboEditor;

class BroadcastActionListener implements ActionListener {
    final ProfileAllocationPanel owner;

    BroadcastActionListener(ProfileAllocationPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ProfileAllocationPanel.setReady(owner, false);
        if( ! owner.refreshTable(Allocation.ON_SELECT))
            return;
        for( ActionListener l: (ArrayList<ActionListener>) ProfileAllocationPanel.getListeners2(owner)) {
            // the first combo entry is forwarded without a source
            if( ((ComboEditor) ProfileAllocationPanel.getComboOf(owner)).getSelectedIndex() == 0)
                e.setSource( null);
            l.actionPerformed(e);
        }
    }
}
