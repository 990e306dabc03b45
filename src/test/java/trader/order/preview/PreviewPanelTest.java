/*
 * Checks how a preview adds rows: each row is a pair of components, a name label then a value
 * label, and a field with an empty value gets no row unless its options ask for empty rows. A
 * combo value is shown trimmed. Readiness comes from the supplier given to the constructor.
 */
package trader.order.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

public class PreviewPanelTest {

    @Test
    public void aFieldWithoutAValueGetsNoRowUnlessEmptyRowsAreShown() {
        OrderPreview preview = new OrderPreview("Allocation", () -> false);
        assertFalse(preview.isReady());

        preview.addField("Group", new JComboBox(new Object[] { " Growth " }), new PreviewOptions(false));
        preview.addField("Percentage", new JTextField(""), new PreviewOptions(false));
        assertEquals(2, preview.getComponentCount());
        // The value label holds the combo item without its surrounding spaces.
        assertEquals("Growth", ((JLabel) preview.getComponent(1)).getText());

        preview.addField("Percentage", new JTextField(""), new PreviewOptions(true));
        // Showing empty rows adds the pair, and the value label is left empty.
        assertEquals(4, preview.getComponentCount());
        assertEquals("", ((JLabel) preview.getComponent(3)).getText());
        assertTrue(new PreviewPanel("Clearing", () -> true).isReady());
    }
}
