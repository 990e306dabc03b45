/*
 * Checks that ConditionTableModel holds condition alerts as table rows, passes adds, edits and
 * removals to its ConditionCallback owner, and judges validity by whether each condition has a
 * contract. It also checks that AlertSettings.copy(true) gives alert objects that are equal to the
 * originals but separate from them. The Owner stub counts the callbacks, returns no window and
 * reports submit as selected.
 */
package trader.alert.table.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import trader.alert.data.Alert;
import trader.alert.data.AlertListener;
import trader.alert.data.AlertSettings;

public class ConditionTableModelTest {

    private static class Owner implements ConditionCallback {
        final List added = new ArrayList();
        int removed;
        int updated;

        public void onAlertAdded(Alert alert) {
            added.add(alert);
        }

        public void onAlertRemoved(AlertListener alertListener) {
            removed++;
        }

        public void onAlertUpdated(AlertListener alertListener) {
            updated++;
        }

        public Window getWindow() {
            return null;
        }

        public boolean isSubmitSelected() {
            return true;
        }
    }

    @Test
    public void editsInTheTableReachTheConditionsAndTheOwner() {
        Owner owner = new Owner();
        ConditionTableModel model = new ConditionTableModel(owner);
        assertFalse(model.hasConditions());

        // addCondition creates the alert, appends a row and reports the alert to the owner's
        // onAlertAdded; the contract column shows the text as given.
        Alert condition = model.addCondition("ibm");
        assertEquals(1, model.getRowCount());
        assertSame(condition, owner.added.get(0));
        assertEquals("ibm", model.getValueAt(0, ConditionTableModel.CONTRACT_COLUMN));

        // A contract typed into the table is stored uppercased on the alert, so spy becomes SPY.
        // Each edit calls onAlertUpdated, which gives at least two updates for these two edits.
        model.setValueAt("spy", 0, ConditionTableModel.CONTRACT_COLUMN);
        model.setValueAt("Gap down", 0, ConditionTableModel.NAME_COLUMN);
        assertEquals("SPY", condition.getSymbol());
        assertEquals("Gap down", model.getValueAt(0, ConditionTableModel.NAME_COLUMN));
        assertTrue(owner.updated >= 2);

        // Removing the alert drops its row and calls onAlertRemoved once.
        model.removeCondition(condition);
        assertEquals(0, model.getRowCount());
        assertEquals(1, owner.removed);
    }

    @Test
    public void aConditionWithoutContractIsNotValid() {
        ConditionTableModel model = new ConditionTableModel(new Owner());
        // A condition added without a contract makes the model invalid until its contract cell is
        // set.
        model.addCondition();
        assertFalse(model.isValid());
        model.setValueAt("IBM", 0, ConditionTableModel.CONTRACT_COLUMN);
        assertTrue(model.isValid());
    }

    @Test
    public void aDeepCopyIsTheSameListButEditsStayInTheCopy() {
        AlertSettings conditions = new AlertSettings();
        conditions.addDefault().setSymbol("IBM");
        // copy(true) makes new alert objects. isSameAs compares content, so it holds until the
        // copy's symbol is edited, and the original keeps IBM.
        AlertSettings copy = conditions.copy(true);
        assertTrue(conditions.isSameAs(copy));
        assertNotSame(conditions.get(0), copy.get(0));

        copy.get(0).setSymbol("SPY");
        assertFalse(conditions.isSameAs(copy));
        assertEquals("IBM", conditions.get(0).getSymbol());
    }
}
