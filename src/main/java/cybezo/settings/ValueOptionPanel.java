package cybezo.settings;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * An option that is switched on by a check box and takes a whole number in a text field.
 * Values from MIN_VALUE to MAX_VALUE are valid.
 */
public class ValueOptionPanel extends JPanel {
	public static final int MIN_VALUE = 1;
	public static final int MAX_VALUE = 99999;

	private final JCheckBox checkBox = new JCheckBox();
	private final JTextField valueField = new JTextField(5);

	public ValueOptionPanel() {
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		add(checkBox);
		add(valueField);
	}

	public static boolean isValidValue(int value) {
		return value >= MIN_VALUE && value <= MAX_VALUE;
	}

	public JCheckBox getCheckBox() {
		return checkBox;
	}

	public JTextField getValueField() {
		return valueField;
	}

	public boolean isChecked() {
		return checkBox.isSelected();
	}

	public void setChecked(boolean checked) {
		checkBox.setSelected(checked);
	}

	/**
	 * The number in the field, or -1 when it holds no valid value.
	 */
	public int getValue() {
		try {
			int value = Integer.parseInt(valueField.getText().trim());
			return isValidValue(value) ? value : -1;
		}
		catch (NumberFormatException e) {
			return -1;
		}
	}

	public void setValue(int value) {
		valueField.setText(Integer.toString(value));
	}

	/**
	 * Enables or disables the check box and the field with the panel.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		checkBox.setEnabled(enabled);
		valueField.setEnabled(enabled);
	}
}
