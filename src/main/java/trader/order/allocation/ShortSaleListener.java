/*
 * Passes the enabled flag to the order entry's ticket state, if there is one, and takes that
 * state's short-sale slot. Without a slot, each allocation of the selected profile gets short-sale
 * flag '2' and both the table model and the command panel get a null slot; with one, only the
 * command panel gets it. updateOrderSlot runs last in both cases.
 */
package trader.order.allocation;

import java.util.Iterator;

import jclient.ShortSaleSlot;

import jfa.profiles.Allocation;

import trader.order.entry.ToggleListener;

class ShortSaleListener implements ToggleListener {
    final ProfileAllocationPanel owner;

    ShortSaleListener( ProfileAllocationPanel controller) {
        this.owner = controller;
    }
    
    public void setEnabledFlag( boolean enabled) {
        ShortSaleSlot slot = null;
        if( ProfileAllocationPanel.getOrderEntry(owner).getTicketState() != null) {
            ProfileAllocationPanel.getOrderEntry( owner).getTicketState().setEnabledFlag( enabled);
            slot = ProfileAllocationPanel.getOrderEntry( owner).getTicketState().getShortSaleSlot();
        }
        if( slot == null) {
            if( owner.getSelectedProfile() != null) {
                Iterator<Allocation> iter = owner.getSelectedProfile().getAllocations().iterator();
                while( iter.hasNext()) {
                    iter.next().setShortSaleFlag('2');
                }
            }
            // With no table there is no model to update.
            if( ProfileAllocationPanel.getTableOf( owner) != null)
                ProfileAllocationPanel.getTableOf(owner).getModel3().setShortSaleSlot( slot);
            ProfileAllocationPanel.getCommandPanelOf(owner).setShortSaleSlot( slot);
        }
        else {
            ProfileAllocationPanel.getCommandPanelOf(owner).setShortSaleSlot( slot);
        }
        owner.updateOrderSlot();
    }
}
