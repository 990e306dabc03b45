/*
 * Exercises CheckBoxList in check mode, where setting the selection toggles a check instead of
 * moving a selection, with an optional leading ALL entry that tracks whether every entry is
 * checked. Without check mode the list selects like an ordinary JList. The renderer's borders and
 * CheckBoxGroup are covered too; the group disables its only checked box so that one box always
 * stays checked.
 */
package veldaren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JCheckBox;
import javax.swing.JList;

import org.junit.Test;

public class CheckBoxListTest {

    @Test
    public void clicksToggleEntriesAndKeepAllInStep() {
        // With true as the second argument an ALL entry is placed first, so ALL is index 0 and X,
        // Y are at 1 and 2.
        CheckBoxList list = new CheckBoxList(new Object[] { "X", "Y" }, true);
        list.setCheckMode(true);
        // Trace: index 1 checks X; index 2 checks Y, which completes the set, so ALL is checked
        // too; index 1 again unchecks X and so also clears ALL, leaving Y; index 0 checks all
        // three; index 0 again clears everything.
        list.setSelectedIndex(1);
        assertArrayEquals(new Object[] { "X" }, list.getCheckedValues());
        list.setSelectedIndex(2);
        assertArrayEquals(new Object[] { "ALL", "X", "Y" }, list.getCheckedValues());
        list.setSelectedIndex(1);
        assertArrayEquals(new Object[] { "Y" }, list.getCheckedValues());
        list.setSelectedIndex(0);
        assertEquals(3, list.getCheckedValues().length);
        list.setSelectedIndex(0);
        assertEquals(0, list.getCheckedValues().length);
    }

    @Test
    public void valuesAreCheckedBesideEachOther() {
        CheckBoxList list = new CheckBoxList(new Object[] { "X", "Y", "Z" }, false);
        list.setCheckMode(true);
        // Values come back in list order, X before Z, not in the order they were checked.
        list.setSelectedValue("Z", false);
        list.setSelectedValue("X", false);
        assertArrayEquals(new Object[] { "X", "Z" }, list.getCheckedValues());
        list.clearChecks();
        assertEquals(0, list.getCheckedValues().length);
    }

    @Test
    public void rendererShowsTheCheckAndIndentsBelowAll() {
        CheckBoxList list = new CheckBoxList(new Object[] { "X" }, true);
        list.setCheckMode(true);
        list.setSelectedIndex(1);
        // The row is asked for with isSelected false yet shows checked, so the check comes from
        // the list's own check state.
        JCheckBox row = (JCheckBox) list.getCellRenderer().getListCellRendererComponent(list, "X", 1, false, false);
        assertTrue(row.isSelected());
        // Rows below ALL get the indent border and the ALL row the plain one; assertSame requires
        // the panel to hand out one shared instance of each.
        assertSame(CheckBoxListPanel.indentBorder(), row.getBorder());
        row = (JCheckBox) list.getCellRenderer().getListCellRendererComponent(list, "ALL", 0, false, false);
        assertSame(CheckBoxListPanel.plainBorder(), row.getBorder());
    }

    @Test
    public void groupKeepsOneBoxChecked() {
        CheckBoxGroup group = new CheckBoxGroup();
        JCheckBox a = new JCheckBox("a", true);
        JCheckBox b = new JCheckBox("b", true);
        group.add(a);
        group.add(b);
        group.update();
        assertTrue(a.isEnabled() && b.isEnabled());
        // With b unchecked, a is the only checked box and is disabled so it cannot be unchecked;
        // checking b again re-enables a.
        b.setSelected(false);
        assertFalse(a.isEnabled());
        assertTrue(b.isEnabled());
        b.setSelected(true);
        assertTrue(a.isEnabled());
    }

    @Test
    public void plainListSelectsAsAList() {
        CheckBoxList list = new CheckBoxList(new Object[] { "X", "Y" }, false);
        // Without setCheckMode the second call replaces the first selection, so only Y counts as
        // checked.
        list.setSelectedIndex(0);
        list.setSelectedIndex(1);
        assertArrayEquals(new Object[] { "Y" }, list.getCheckedValues());
        assertTrue(list.getModel() instanceof javax.swing.ListModel && list instanceof JList);
    }
}
