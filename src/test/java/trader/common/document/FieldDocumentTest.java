/*
 * Checks the input filtering of the field documents. The integer document keeps only digits and
 * refuses inserts past its length, the text document drops line breaks and tabs, and the filtered
 * document trims and upper-cases. It also checks when a required integer document counts as valid
 * and when it tells its change listeners.
 */
package trader.common.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;

import org.junit.Test;

public class FieldDocumentTest {

    private static String text(javax.swing.text.Document d) throws BadLocationException {
        return d.getText(0, d.getLength());
    }

    @Test
    public void integerFieldTakesDigitsUpToItsLength() throws BadLocationException {
        IntegerDocument doc = new IntegerDocument(4, true);
        // Of "1a2" only the digits are kept, giving "12".
        doc.insertString(0, "1a2", null);
        assertEquals("12", text(doc));
        // Adding "345" to "12" would make five digits against a limit of four. The whole insert is
        // refused rather than cut, leaving "12".
        doc.insertString(2, "345", null);
        assertEquals("12", text(doc));
        doc.insertString(2, "34", null);
        assertEquals("1234", text(doc));
        assertTrue(doc.isDirty());
    }

    @Test
    public void validityFollowsEditsAndRequiredFlag() throws BadLocationException {
        final List states = new ArrayList();
        final IntegerDocument doc = new IntegerDocument(5, true);
        doc.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                states.add(Boolean.valueOf(doc.isValid()));
            }
        });
        doc.refresh(true);
        assertFalse(doc.isValid());
        // With the field required, the text "0" is still expected to be invalid, and "07" valid.
        doc.insertString(0, "0", null);
        assertFalse(doc.isValid());
        doc.insertString(1, "7", null);
        assertTrue(doc.isValid());
        // Removing both digits empties a required field, so it turns invalid again.
        doc.remove(0, 2);
        assertFalse(doc.isValid());
        // refresh(true) always tells; edits tell only changes of validity.
        assertEquals("[false, true, false]", states.toString());

        IntegerDocument optional = new IntegerDocument(5, false);
        // A field that is not required is valid while empty.
        optional.refresh(false);
        assertTrue(optional.isValid());
    }

    @Test
    public void textDocumentDropsLineBreaks() throws BadLocationException {
        TextDocument doc = TextDocument.create();
        doc.insertString(0, "AB\nC\t", null);
        assertEquals("ABC", text(doc));
    }

    @Test
    public void optionsTrimAndUpperCase() throws BadLocationException {
        FilteredDocument doc = new FilteredDocument(0, new DocumentOptions(true, true), false);
        // The leading blanks are trimmed and the letters upper-cased, giving "IBM".
        doc.insertString(0, "  ibm", null);
        assertEquals("IBM", text(doc));
        // Inserted at offset 3, the blank in " x" is kept because it does not start the text,
        // giving "IBM X".
        doc.insertString(3, " x", null);
        assertEquals("IBM X", text(doc));
    }
}
