/*
 * Tests AccountManager.allocate for a two-account PctChange group built from a ListOfAccts.
 */
package jclient;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jfa.groups.Group;
import jfa.groups.ListOfAccts;

public class AccountManagerTest {

    @Test
    public void aPercentChangeGivesEachAccountOfTheGroupItsShareOnlyOnTheMatchingSide() {
        ListOfAccts members = new ListOfAccts();
        members.add("U1");
        members.add("U2");
        Group group = new Group("G", "PctChange", members);
        AccountManager manager = new AccountManager(null);
        // For a change of -0.5, the amount 70 goes through when the flag is true and 0 when it is
        // false.
        assertEquals(70, manager.allocate(group, 70, true, -0.5));
        assertEquals(0, manager.allocate(group, 70, false, -0.5));
    }
}
