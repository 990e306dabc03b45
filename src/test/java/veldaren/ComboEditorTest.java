/*
 * Covers ComboEditor's item handling. Replacing the items keeps the selection while it is still
 * among them, otherwise selects the first item, or nothing when the list is empty. Items can be
 * found by the text they show, and setChoices selects by index, falling back to a given item.
 * TimeInForceCombo matches a text against its items' text.
 */
package veldaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class ComboEditorTest {

    @Test
    public void newItemsKeepTheSelectionWhileItIsAmongThem() {
        ComboEditor combo = new ComboEditor();
        combo.setItems(Arrays.asList("A", "B", "C"));
        combo.setSelectedItem("B");
        // Trace: B survives the change to C, B; with X, Y it is gone, so the first item X is
        // taken; an empty list leaves null.
        combo.setItems(Arrays.asList("C", "B"));
        assertEquals("B", combo.getSelectedItem());
        combo.setItems(Arrays.asList("X", "Y"));
        assertEquals("X", combo.getSelectedItem());
        combo.setItems(Arrays.asList());
        assertNull(combo.getSelectedItem());
    }

    @Test
    public void itemsAreFoundByTheTextTheyShow() {
        ComboEditor combo = new ComboEditor();
        PlaceholderItem none = new PlaceholderItem("none");
        combo.setItems(Arrays.asList(none, Integer.valueOf(5)));
        // selectValue matches the shown text, so "5" finds Integer 5 and "none" the placeholder; a
        // text that matches nothing leaves the selection as it was.
        combo.selectValue("5");
        assertEquals(Integer.valueOf(5), combo.getSelectedItem());
        combo.selectValue("none");
        assertSame(none, combo.getSelectedItem());
        combo.selectValue("missing");
        assertSame(none, combo.getSelectedItem());
        // containsItem compares the items themselves, so Integer 5 is found but the String "5" is
        // not.
        assertTrue(ComboEditor.containsItem(combo, Integer.valueOf(5)));
        assertFalse(ComboEditor.containsItem(combo, "5"));
    }

    @Test
    public void choicesSelectByIndexOrElseByItem() {
        ComboEditor combo = new ComboEditor();
        // Index 2 wins over the item "a"; with index -1 the item "b" is used, and select(7), out
        // of range, leaves "b" selected.
        combo.setChoices(new Object[] { "a", "b", "c" }, 2, "a");
        assertEquals("c", combo.getSelectedItem());
        combo.setChoices(new Object[] { "a", "b" }, -1, "b");
        assertEquals("b", combo.getSelectedItem());
        combo.select(7);
        assertEquals("b", combo.getSelectedItem());
    }

    @Test
    public void timeInForceGivenAsTextSelectsItsItem() {
        TimeInForceCombo combo = new TimeInForceCombo();
        StringBuilder gtc = new StringBuilder("GTC");
        combo.setItems(Arrays.asList(new StringBuilder("DAY"), gtc));
        // StringBuilder keeps Object's equals, so the String "GTC" can only be matched by text;
        // the very builder instance must then become the selection.
        combo.setSelectedItem("GTC");
        assertSame(gtc, combo.getSelectedItem());
    }
}
