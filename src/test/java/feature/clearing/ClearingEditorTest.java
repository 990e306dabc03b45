/*
 * Checks that the clearing editor, a combo over account choices, reports to its listeners only the
 * selections made through setSelectedItem and not values it is given by setClearing. The test sets
 * a clearing, confirms nothing was heard and the editor is unmodified, selects the other account
 * and expects one action event and then one applyClearing call, then resets.
 */
package feature.clearing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import norrivio.attribs.Clearing;

import org.junit.Test;

public class ClearingEditorTest {

    /** Account choices as a clearing panel lists them. */
    private static class Accounts extends DefaultComboBoxModel implements ClearingCombo {
        Accounts(Object[] items) {
            super(items);
        }

        /**
         * Empty reload and away toggle, and a fixed by-account answer, leave the two listed items
         * as the only input to the editor.
         */
        public void reload() {
        }

        public void setAwayEnabled(boolean enabled) {
        }

        public boolean isByAccount() {
            return true;
        }
    }

    @Test
    public void onlyTheUsersChoiceReachesTheListener() {
        final List<String> told = new ArrayList<String>();
        ClearingListener listener = new ClearingListener() {
            public void applyClearing(Clearing clearing, String clearingId, String account, String name, boolean flag) {
                told.add(account + "/" + clearingId + "/" + flag);
            }
        };
        ClearingEditor editor = new ClearingEditor(new Accounts(new Object[] { "DU1", "DU2" }), listener, false);
        // the combo's other listeners (the order ticket's away clearing) hear the user's choice alone too
        editor.addActionListener(e -> told.add("action"));

        // Setting the clearing selects DU2 without calling either listener, and the editor still
        // counts as unmodified.
        editor.setClearing(Clearing.create("", Clearing.IB), "C1", "DU2", "IB", false);
        assertEquals("DU2", editor.getSelectedItem());
        assertTrue(told.isEmpty());
        assertFalse(editor.isModified());
        assertTrue(editor.hasClearing());

        editor.setSelectedItem("DU1");
        // The action listener is heard before the clearing listener. Its entry joins the chosen
        // account, the clearing id kept from setClearing and a flag of true, although false was
        // passed there.
        assertEquals("[action, DU1/C1/true]", told.toString());
        assertTrue(editor.isModified());

        // reset clears the modified state and keeps both account items.
        editor.reset();
        assertFalse(editor.isModified());
        assertEquals(2, editor.getItemCount());
    }
}
