/*
 * Checks that IntegerField parses its text into its int value before document listeners are told
 * of a change. It also checks that setValue holds values inside the bounds given to the
 * constructor and calls back with the value as action command, and that text which is not a number
 * leaves the value alone.
 */
package veldaren;

import static org.junit.Assert.assertEquals;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.junit.Test;

public class IntegerFieldTest {

    @Test
    public void typedTextBecomesTheValueBeforeListenersHear() {
        final IntegerField field = new IntegerField(0, 100);
        // A one-element array lets the anonymous listener record the value it saw.
        final int[] seen = { -1 };
        field.addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                seen[0] = field.getIntValue();
            }

            public void removeUpdate(DocumentEvent e) {
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
        field.setText("");
        field.replaceSelection("42");
        assertEquals(42, field.getIntValue());
        // The listener saw 42 during insertUpdate, so the value was updated before listeners ran.
        assertEquals(42, seen[0]);
    }

    @Test
    public void valuesAreHeldToTheBounds() {
        IntegerField field = new IntegerField(1, 10);
        final StringBuilder heard = new StringBuilder();
        field.setCallback(e -> heard.append(e.getActionCommand()).append(' '));
        field.setValue(50);
        field.setValue(10);
        // Two calls, 50 clamped to the upper bound 10 and then 10 itself, yield a single callback
        // carrying "10".
        assertEquals("10 ", heard.toString());
        assertEquals(10, field.getIntValue());
        assertEquals("10", field.getText());
        field.setValue(-3);
        // -3 is held to the lower bound 1.
        assertEquals(1, field.getIntValue());
    }

    @Test
    public void textThatIsNoNumberLeavesTheValue() {
        IntegerField field = new IntegerField(0, 100);
        field.setValue(7);
        field.setText("x");
        assertEquals(7, field.getIntValue());
    }
}
