/*
 * On a value change it refills the owner's combo from FA data. If a profile was selected, it is
 * looked up again by name: a missing one resets the combo to the empty item, and a found one
 * clears the panel's profile and reloads the table for ON_RELOAD. With no selection the panel is
 * only revalidated.
 */
package trader.order.allocation;

import jclient.AppContext;

import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;

import trader.account.ValueListener;
import trader.order.entry.EntryFlags;

class ProfileRefreshListener implements ValueListener {
    final ProfileAllocationPanel owner;

    ProfileRefreshListener(  ProfileAllocationPanel controller) {
        this.owner = controller;
    }

    public void valueChanged() {
        AllocationProfile profile = owner.getSelectedProfile();
        owner.getFaData().populate(ProfileAllocationPanel.getComboOf(owner), ProfileAllocationPanel.getDefaultMatcher());
        if( profile != null) {
            // look the selected profile up again, it may have been removed
            profile = (AllocationProfile) AppContext.getInstance().getFaController().getProfiles().get(profile.getName());
            if( profile == null) {
                ProfileAllocationPanel.getComboOf(owner).setSelectedItem( EntryFlags.EMPTY_ITEM);
            }
            else {
                ProfileAllocationPanel.setProfile(owner, null);
                owner.refreshTable(Allocation.ON_RELOAD);
            }
            return;
        }
        ProfileAllocationPanel.callRevalidate(owner);
    }
}
