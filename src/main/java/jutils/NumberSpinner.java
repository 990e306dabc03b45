package jutils;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.text.Document;

/** A spinner of whole numbers from 0 up, the given number of columns wide. */
public class NumberSpinner extends JSpinner {

    public NumberSpinner(int columns) {
        super(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
        ((JSpinner.DefaultEditor) getEditor()).getTextField().setColumns(columns);
    }

    public Integer getValue() {
        return Integer.valueOf(((Number) super.getValue()).intValue());
    }

    public void setValue(int value) {
        super.setValue(Integer.valueOf(value));
    }

    /** The document of the spinner's text field. */
    public Document getTextDocument() {
        return ((JSpinner.DefaultEditor) getEditor()).getTextField().getDocument();
    }
}
