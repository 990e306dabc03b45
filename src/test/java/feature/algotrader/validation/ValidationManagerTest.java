/*
 * Checks that a Validator flags an empty field through its ValidationManager with a message, a
 * per-component message and a changed background. It also checks that the field's original
 * background comes back once the field is valid. Merging managers makes each validator report to
 * the merged manager, so one validate call covers the fields of all of them.
 */
package feature.algotrader.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTextField;

import org.junit.Test;

public class ValidationManagerTest {

    /** Marks its field required while the field is empty. */
    private static class RequiredField extends Validator {
        /**
         * This is the one field that each validation run checks.
         */
        final JTextField field = new JTextField();

        RequiredField(ValidationManager manager) {
            super(manager);
        }

        @Override
        protected void onValidate() {
            // Only empty text is marked, so any typed text, such as "100" or "1", passes.
            if (field.getText().length() == 0) {
                markRequired(field);
            }
        }
    }

    @Test
    public void emptyRequiredFieldIsFlaggedAndRestoredOnceFilled() {
        RequiredField validator = new RequiredField(new ValidationManager());
        Color original = Color.WHITE;
        validator.field.setBackground(original);

        validator.validate();
        assertFalse(validator.isValid());
        // One failing field gives exactly one manager message and one message stored for that
        // component.
        assertEquals(1, validator.getManager().getMessages().size());
        assertEquals(1, validator.getManager().getComponentMessages(validator.field).size());
        assertNotEquals(original, validator.field.getBackground());

        // A second failing run keeps the stored original, so filling the field restores it.
        validator.validate();
        validator.field.setText("100");
        validator.validate();
        assertTrue(validator.isValid());
        assertEquals(original, validator.field.getBackground());
    }

    @Test
    public void mergedManagersValidateAllTheirValidatorsTogether() {
        RequiredField first = new RequiredField(new ValidationManager());
        RequiredField second = new RequiredField(new ValidationManager());
        first.field.setText("1");
        // After the merge, both validators' getManager calls return the merged manager.
        ValidationManager merged = ValidationManager.merge(
                new ValidationManager[] { first.getManager(), second.getManager() });

        // Validating only the first validator still checks the second one's empty field, so first
        // is invalid even though its own field holds "1".
        first.validate();
        assertFalse(first.isValid());
        assertTrue(first.getManager() == merged && second.getManager() == merged);
        JComponent flagged = second.field;
        assertEquals(1, merged.getComponentMessages(flagged).size());
        // A component with no messages gives null, not an empty list.
        assertEquals(null, merged.getComponentMessages(first.field));
    }
}
