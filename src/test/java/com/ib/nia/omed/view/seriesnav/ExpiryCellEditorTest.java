/*
 * Checks that ExpiryCellEditor writes an expiry typed into the second column of a SeriesPanel's
 * table back into the panel's SeriesModel. The helper enter opens the editor on a row's current
 * value, sets the field's text and fires the action event the editor handles, as Enter in a text
 * field would. A yyyyMMdd entry replaces that row's value and switches the model to custom
 * reference data. An entry in another form leaves the row as it was.
 */
package com.ib.nia.omed.view.seriesnav;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.GregorianCalendar;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.ExpiryEntry;
import com.ib.jolt.ref.time.TimeRef;
import com.ib.nia.refstore.RefData;

public class ExpiryCellEditorTest {

    /**
     * Months are passed 1-based here, while GregorianCalendar counts them from 0, hence m - 1.
     */
    private static Expiry day(int y, int m, int d) {
        return new Expiry(new GregorianCalendar(y, m - 1, d).getTime());
    }

    private static void enter(ExpiryCellEditor editor, SeriesPanel panel, int row, String text) {
        // Column 1 holds the editable expiry; the editor hands back its text field, which is cast
        // so the test can type into it.
        JTextField field = (JTextField) editor.getTableCellEditorComponent(new JTable(), SeriesPanel.getModel(panel).getValueAt(row, 1), true, row, 1);
        field.setText(text);
        editor.actionPerformed(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, text));
    }

    @Test
    public void anEnteredExpiryReplacesTheRowsValueAndABadOneIsRejected() {
        TimeRef tr = new TimeRef("XYZ", Arrays.asList(
                new ExpiryEntry(day(2031, 3, 21), day(2031, 3, 21)),
                new ExpiryEntry(day(2030, 12, 20), day(2030, 12, 20))));
        SeriesPanel panel = new SeriesPanel(tr, RefData.DEFAULT);
        SeriesModel model = SeriesPanel.getModel(panel);
        ExpiryCellEditor editor = new ExpiryCellEditor(panel);

        // Rows follow the expiries; the entered value goes to the first row, the earlier expiry.
        enter(editor, panel, 0, "20301219");
        assertEquals(day(2030, 12, 20), model.getEntry(0).getKey());
        assertEquals(day(2030, 12, 19), model.getEntry(0).getValue());
        assertEquals(RefData.CUSTOM, model.getRefData());
        // The dataset's first series still has two items, one per expiry entry, so the edit added
        // no point.
        assertEquals(2, model.getDataset().getSeries(0).getItemCount());

        enter(editor, panel, 1, "2031-03-22");
        assertEquals(day(2031, 3, 21), model.getEntry(1).getValue());
        // After the rejected entry the editor's value is the row's kept expiry in yyyyMMdd form,
        // not the text typed.
        assertEquals("20310321", editor.getCellEditorValue());
    }
}
