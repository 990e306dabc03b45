/*
 * Loads a fresh MovingAveragesCondition into its editor and saves it back. With no deviation set,
 * the editor shows an empty field, and saving leaves the condition not enabled.
 */
package feature.algotrader.conditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import feature.algotrader.MovingAveragesCondition;

import jclient.Instrument2;

public class MovingAveragesConditionEditorTest {

    @Test
    public void aConditionWithNoDeviationShowsAnEmptyFieldAndSavesBackUnused() {
        MovingAveragesCondition condition = new MovingAveragesCondition();
        Instrument2 contract = new Instrument2(null, 0, null);
        // Both sides of the condition get the same instrument, with conid 8314.
        contract.setConid(8314);
        condition.getLeft().setInstrument(contract);
        condition.getRight().setInstrument(contract);
        MovingAveragesConditionEditor editor = new MovingAveragesConditionEditor(null, condition, false, "1", "1");

        // Both load and save are called with null here.
        editor.load(null);
        assertEquals("", MovingAveragesConditionEditor.getDeviationField(editor).getText());
        editor.save(null);
        assertFalse(condition.isEnabled());
    }
}
