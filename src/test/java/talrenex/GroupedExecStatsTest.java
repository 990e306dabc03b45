/*
 * Checks that a grouped column for one contract combines the positions of a group's member
 * accounts, using positions seeded in the shared application context's refresh owner.
 */
package talrenex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jclient.AppContext;
import jfa.groups.Group;
import jfa.groups.ListOfAccts;

public class GroupedExecStatsTest {

    /** A group's column sums its accounts' positions in the contract and spans their range. */
    @Test
    public void aGroupColumnSumsAndSpansItsAccountsPositions() {
        RefreshOwner positions = AppContext.getInstance().getRefreshOwner();
        positions.getPosition("GX1", 8101).updateFromSnapshot(150, 2.0);
        positions.getPosition("GX2", 8101).updateFromSnapshot(-50, 3.0);
        // GX3 holds contract 8102, so it is left out of the column for 8101 even though it is a
        // member of the group.
        positions.getPosition("GX3", 8102).updateFromSnapshot(400, 1.0);
        ListOfAccts members = new ListOfAccts();
        members.add("GX1");
        members.add("GX2");
        members.add("GX3");

        GroupedExecStats column = new GroupedExecStats(8101, "GXG", false, new Group("GXG", "", members), true);

        // The value is 150 + (-50) = 100, and the stats run over the two accounts that hold 8101:
        // minimum -50, maximum 150, average (150 - 50) / 2 = 50.
        assertEquals(100.0, column.getValue(), 1e-9);
        assertEquals(-50.0, column.getStats().getMin(), 1e-9);
        assertEquals(150.0, column.getStats().getMax(), 1e-9);
        assertEquals(50.0, column.getStats().getAverage(), 1e-9);
    }
}
