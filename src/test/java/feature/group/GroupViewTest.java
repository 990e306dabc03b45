/*
 * Checks two ways a window's selection provider sees the group's chosen contract. One is
 * GroupView's table added with addTable; the other is GroupManager registering itself. In each
 * case, selecting an instrument through the singleton GroupManager makes it the single selection
 * item. Each test then removes the table and selects null, because GroupManager is shared across
 * tests.
 */
package feature.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import jclient.Instrument2;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.TableSelectionProvider;

public class GroupViewTest {

    @Test
    public void hotkeySelectionTracksTheGroupTableAndSeesTheGroupsContract() {
        TableSelectionProvider selection = new TableSelectionProvider(null, null);
        selection.addTable(GroupView.getTable());

        Instrument2 ibm = new Instrument2(null, 0, null);
        // The test instance is passed as the one making the selection.
        GroupManager.getInstance().select(this, ibm);
        SelectionItem[] items = GroupView.getTable().getSelections(selection);
        assertEquals(1, items.length);
        assertSame(ibm, items[0].getInstrument());

        selection.removeTable(GroupView.getTable());
        GroupManager.getInstance().select(this, null);
    }

    /** A click trader window registers the group itself with its selection manager. */
    @Test
    public void theGroupRegistersAsATableOfAWindowsSelection() {
        TableSelectionProvider selection = new TableSelectionProvider(null, null);
        selection.register(GroupManager.getInstance());

        Instrument2 ibm = new Instrument2(null, 0, null);
        GroupManager.getInstance().select(this, ibm);
        // The selected contract sits at row 0 of the group.
        assertEquals(0, GroupManager.getInstance().getSelectedRow());
        assertSame(ibm, GroupManager.getInstance().getSelections(selection)[0].getInstrument());

        selection.removeTable(GroupManager.getInstance());
        GroupManager.getInstance().select(this, null);
    }
}
