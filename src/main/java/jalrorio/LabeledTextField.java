/*
 * Pairs a label on the left with a text field that fills the rest of the panel. Text is read back
 * trimmed and upper-cased, and replacing the text reports whether it changed.
 */
package jalrorio;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jutils.AdjustmentSettings;
import trader.common.document.TextFieldFactory;

class LabeledTextField extends JPanel implements AddActionListener
{
	private static final int ROWS = 8;
	private static final int COLUMNS = 64;
	/**
	 * The factory is given the column count first, then the row count.
	 */
	final JTextField textField = TextFieldFactory.create(COLUMNS, ROWS, false);

	LabeledTextField(String label, String value, boolean editable)
	{
		super(new BorderLayout());
		textField.setText(value);
		JLabel jl = new JLabel(label);
		add(jl, BorderLayout.WEST);
		add(textField, BorderLayout.CENTER);
		textField.setEditable(editable);
	}

	public String getText()
	{
		String text = textField.getText();
		// For example, " ibm " comes back as "IBM", and a null text stays null.
		return text == null ? null : textField.getText().trim().toUpperCase();
	}

	/**
     * Sets the given text and returns true if it differs from the previous text
     */
	public boolean setTextAndCompare(String text)
    {
        final String previousText = textField.getText();
        textField.setText(text);
        return !AdjustmentSettings.isEqual(text, previousText);
    }

	public void setEditable(boolean state)
	{
		textField.setEditable(state);
	}
}
