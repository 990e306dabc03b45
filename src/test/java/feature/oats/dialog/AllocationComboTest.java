/*
 * Checks AllocationCombo's typed entries. An entry is trimmed and added to the items only once,
 * even when typed again. It is then selected, the list is saved once, and reset clears the
 * selection.
 */
package feature.oats.dialog;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class AllocationComboTest {

    @Test
    public void aTypedEntryIsRememberedOnceAndSelected() {
        final int[] saves = new int[1];
        AllocationCombo combo = new AllocationCombo(new ArrayList(Arrays.asList(new String[] {"U1"}))) {
            protected void saveItems() {
                saves[0]++;
            }
        };
        combo.getEditor().setItem(" U2 ");
        combo.commitEdit();
        combo.getEditor().setItem("U2");
        // The same account typed again, already trimmed, adds no second item and no second save.
        combo.update();
        assertEquals(Arrays.asList(new String[] {"U1", "U2"}), combo.getItemModel().getItems());
        assertEquals(2, combo.getItemCount());
        assertEquals("U2", combo.getSelectedItem());
        assertEquals(1, saves[0]);
        combo.reset();
        assertEquals(null, combo.getSelectedItem());
    }
}
