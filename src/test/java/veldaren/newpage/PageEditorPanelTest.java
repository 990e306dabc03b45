/*
 * Checks that PageEditorPanel writes a name edit straight into its PageModel, trimmed, and leaves
 * the other model values alone. validateName refuses a blank name but accepts the unchanged name
 * or a new one, and a panel whose isEditable returns false makes its fields read-only only once
 * addNotify has run.
 */
package veldaren.newpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PageEditorPanelTest {

    private static PageModel model() {
        // The arguments are used as they stand; display name "Orders", layout "layout" and flags 5
        // are read back below.
        return new PageModel("Orders", null, "IBM", 100, "layout", "0.00", "0", true, "HH:mm", 0, 5);
    }

    @Test
    public void editsCollectInTheModel() {
        PageModel model = model();
        PageEditorPanel panel = new PageEditorPanel(model);
        panel.getNameField().setText("  Stocks ");
        // "  Stocks " reaches the model trimmed with no further call, while the display name stays
        // "Orders".
        assertEquals("Stocks", model.getName());
        assertEquals("Orders", model.getDisplayName());
        assertEquals("layout", model.getLayoutName());
        assertEquals(5, model.getFlags());
    }

    @Test
    public void aBlankNameIsRefusedButKeepingTheNameIsNot() {
        PageEditorPanel panel = new PageEditorPanel(model());
        // Trace: the untouched field passes, three spaces fail, and "Stocks" passes again.
        assertTrue(panel.validateName("Orders", 0));
        panel.getNameField().setText("   ");
        assertFalse(panel.validateName("Orders", 0));
        panel.getNameField().setText("Stocks");
        assertTrue(panel.validateName("Orders", 0));
    }

    @Test
    public void aPageThatMayNotBeEditedGetsReadOnlyFields() {
        PageEditorPanel locked = new PageEditorPanel(model()) {
            protected boolean isEditable() {
                return false;
            }
        };
        // The field is still editable before addNotify, which is where the read-only state gets
        // applied.
        assertTrue(locked.getNameField().isEditable());
        locked.addNotify();
        assertFalse(locked.getNameField().isEditable());
    }
}
