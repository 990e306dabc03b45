package veldaren.spinner;

import javax.swing.JSpinner;
import javax.swing.SpinnerModel;

/**
 * The application's spinner: the field's text is committed on every valid edit, so the value
 * follows the typing.
 */
public class JtsSpinner extends JSpinner {
    public JtsSpinner(final SpinnerModel model) {
        super(model);
        commitOnValidEdit();
    }

    public void setEditor(final javax.swing.JComponent editor) {
        super.setEditor(editor);
        commitOnValidEdit();
    }

    private void commitOnValidEdit() {
        if (getEditor() instanceof DefaultEditor) {
            final javax.swing.JFormattedTextField field = ((DefaultEditor) getEditor()).getTextField();
            if (field.getFormatter() instanceof javax.swing.text.DefaultFormatter) {
                ((javax.swing.text.DefaultFormatter) field.getFormatter()).setCommitsOnValidEdit(true);
            }
        }
    }
}
