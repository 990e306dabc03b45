/*
 * Checks that save stores the editor's save choice in ClearingDefaultsSettings, and that load
 * restores it into a new editor, which starts unselected.
 */
package jfa.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jfa.profiles.clearing.ClearingDefaultsSettings;

public class ClearingDefaultsEditorTest {

    @Test
    public void theSaveChoiceIsKeptInTheSettingsForTheNextTicket() {
        ClearingDefaultsSettings settings = new ClearingDefaultsSettings();
        ClearingDefaultsEditor first = new ClearingDefaultsEditor();
        first.getSaveCheckBox().setSelected(true);
        first.save(settings);

        ClearingDefaultsEditor next = new ClearingDefaultsEditor();
        assertFalse(next.isSaveSelected());
        next.load(settings);
        assertTrue(next.isSaveSelected());
    }
}
