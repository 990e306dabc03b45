/*
 * Exercises allocation profiles. An account's defaults count as applied only on the first check,
 * and initializing a sell order copies its side to allocations that have no short-sale flag and
 * refreshes the handler. A profile attached to a ticket passes its new name on as the allocation
 * account when it is updated, and the profiles page refuses to save an unnamed profile.
 */
package jfa.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import feature.clearing.ClearingHandler;
import norrivio.attribs.Clearing;

public class AllocationTest {

    @Test
    public void theDefaultsOfAnAccountAreAppliedOnce() {
        Profile profile = Profile.forAccount("U-applied-once");
        // The first call for an account gives false, and later calls give true even for a new
        // Profile object, so the state lasts across calls and this account name must not be
        // checked earlier in the same run; null counts as already applied.
        assertFalse(Allocation.isApplied(profile));
        assertTrue(Allocation.isApplied(Profile.forAccount("U-applied-once")));
        assertTrue(Allocation.isApplied(null));
    }

    @Test
    public void aSellOrderGivesItsSideToAllocationsWithoutOneAndRefreshesTheHandler() {
        ListOfAllocations list = new ListOfAllocations();
        list.add(new Allocation("U1", 50));
        Allocation own = new Allocation("U2", 50);
        // U2 already has the flag '2', which initialize must keep; U1 has none and takes the
        // order's side '5'.
        own.setShortSaleFlag('2');
        list.add(own);
        AllocationProfile profile = new AllocationProfile("P", list, AllocationProfile.PERCENTAGES);
        // A one-element array lets the anonymous handler count refresh calls, because a captured
        // local variable cannot be reassigned.
        final int[] refreshed = { 0 };
        ClearingHandler handler = new ClearingHandler() {
            public void clearingChanged(Clearing c, String a, String s, String d, boolean f) {
            }

            public void refresh() {
                refreshed[0]++;
            }
        };
        profile.initialize("LMT", '5', 100, handler);
        assertEquals('5', list.get(0).getShortSaleFlag());
        assertEquals('2', list.get(1).getShortSaleFlag());
        assertEquals(1, refreshed[0]);

        AllocationProfile buy = new AllocationProfile("B", new ListOfAllocations(), AllocationProfile.SHARES);
        buy.getAllocations().add(new Allocation("U3", 10));
        // With side '1' and a null handler, the flag stays blank, so only the sell side is copied
        // and a missing handler is accepted.
        buy.initialize("MKT", '1', 10, null);
        assertEquals(' ', buy.getAllocations().get(0).getShortSaleFlag());
    }

    @Test
    public void aProfileTiedToATicketHandsItsNameOnAsTheAccountWhenItChanges() {
        AllocationProfile profile = new AllocationProfile("P", new ListOfAllocations(), AllocationProfile.PERCENTAGES);
        final String[] account = { null };
        feature.clearing.ClearingOwner owner = new feature.clearing.ClearingOwner() {
            public String getAccount() { return "F1"; }
            public Clearing getClearing() { return Clearing.NONE; }
            public feature.clearing.ClearingRules getRules() { return null; }
            public boolean isEditable() { return true; }
            public String getName() { return "ticket"; }
            public boolean isEnabled() { return false; }
        };
        profile.attach(jfix.InstrumentType.STOCK, null, owner, new feature.clearing.ClearingListener() {
            public void applyClearing(Clearing clearing, String clearingId, String allocationAccount, String name, boolean flag) {
                account[0] = allocationAccount;
            }
        });
        // Attaching alone does not call the listener; only update, which renames the profile to Q,
        // hands that name on.
        assertEquals(null, account[0]);
        profile.update("Q", new ListOfAllocations(), AllocationProfile.SHARES);
        assertEquals("Q", account[0]);
    }

    /** The profile allocation page refuses a profile without a name, also one without allocations. */
    @Test
    public void anUnnamedProfileIsRefused() {
        ProfilesPage page = new ProfilesPage(new jfa.FAController(null));
        // The add button is found by position, as the first child of the page's second component,
        // so a change in the page layout breaks this lookup.
        javax.swing.JButton add = (javax.swing.JButton) ((java.awt.Container) page.getComponent(1)).getComponent(0);
        add.doClick();
        try {
            page.saveValues(false);
            org.junit.Assert.fail("an unnamed profile was taken");
        } catch (feature.configure.ConfigureException expected) {
        }
    }
}
