/*
 * Checks that the combo editor rewrites a period typed into its text field into its own spelling
 * and marks text it cannot read as invalid.
 */
package com.ib.chart.settings.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JTextField;

import org.junit.Test;

public class TimePeriodComboEditorTest {

    @Test
    public void anEnteredPeriodIsRewrittenInItsOwnFormAndABadOneIsLeftInvalid() {
        TimePeriodComboEditor editor = new TimePeriodComboEditor();
        JTextField field = (JTextField) editor.getEditorComponent();

        // Lower case without a space is accepted and shown with a space and an upper case unit.
        field.setText("3d");
        assertEquals("3 D", field.getText());
        assertTrue(editor.isPeriodValid());

        // An unknown unit is left as typed.
        field.setText("3 Q");
        assertEquals("3 Q", field.getText());
        assertFalse(editor.isPeriodValid());
    }
}
