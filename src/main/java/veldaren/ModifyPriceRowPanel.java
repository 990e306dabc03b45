/*
 * One row of a modify-price form: a radio button, a price type combo, a label, a value field and
 * an offset type combo, laid out left to right. The value text is parsed as a double when asked
 * for. chooseText checks that value against the chosen offset type and returns an error message or
 * null. Static helpers give other classes in the package access to the private setters and the
 * radio button.
 */
package veldaren;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import pelbetec.ModifyPriceAction;
import pelbetec.ModifyPriceOffsetType;
import pelbetec.ModifyPriceType;
import ji18n.Language;
import trader.common.FilterException;
import trader.common.tag.LabelTag;

class ModifyPriceRowPanel extends JPanel {
	private final JComboBox typeCombo;
	private final JComboBox offsetCombo;
	private final JRadioButton radioButton;
	private JTextField valueField;

	ModifyPriceType getPriceType() {
		return (ModifyPriceType) this.typeCombo
				.getSelectedItem();
	}

	JRadioButton getRadioButton() {
		return this.radioButton;
	}

	pelbetec.ModifyPriceOffsetType getOffsetType() {
		return (pelbetec.ModifyPriceOffsetType) this.offsetCombo
				.getSelectedItem();
	}

	/**
	 * Empty text counts as 0.0. Otherwise the trimmed text is parsed, so whitespace-only text
	 * trims to "" and fails. A malformed number is rethrown as FilterException carrying the parse
	 * message.
	 */
	double getValue() throws FilterException {
		int i = BuildFlags.FLAG;
		try {
			String str = this.valueField.getText();
			if ((i == 0)
					&& (str.length() == 0)) {
				return 0.0D;
			}
			if (i == 0) {
				str = this.valueField.getText().trim();
			}
			return Double.parseDouble(str);
		} catch (NumberFormatException e) {
			throw new FilterException(e.getMessage());
		}
	}

	private void setPriceType(ModifyPriceType type) {
		this.typeCombo.setSelectedItem(type);
	}

	private void setOffsetType(
			ModifyPriceOffsetType type) {
		this.offsetCombo.setSelectedItem(type);
	}

	/**
	 * With TICKS selected, the value is shown truncated to an int, so 2.7 shows as "2". Other
	 * offset types use PRICE_FORMAT. Set the offset type before the value, since the format
	 * depends on it.
	 */
	private void setValue(double value) {
		int i = BuildFlags.FLAG;
		if (i == 0) {
			if (getOffsetType() == ModifyPriceOffsetType.TICKS) {
				this.valueField.setText(Integer.toString((int) value));
				if (i == 0) {
					return;
				}
			}
		}
		this.valueField.setText(ModifyPriceAction.PRICE_FORMAT.format(value));
	}

	private ModifyPriceRowPanel(ModifyPriceType[] types,
			String labelKey, String text) {
		// FlowLayout(0) aligns the row's components to the left.
		super(new FlowLayout(0));
		this.typeCombo = new JComboBox(types);
		this.offsetCombo = new JComboBox(OffsetTypeOptions.all());
		this.radioButton = new JRadioButton(Language.get(labelKey));
		this.radioButton.addItemListener(new CheckBoxEnabler(this));
		this.valueField = new JTextField(5);
		add(this.radioButton);
		add(this.typeCombo);
		add(new LabelTag(text));
		add(this.valueField);
		add(this.offsetCombo);
	}

	/**
	 * With FLAG zero: returns fractionMessage for TICKS with a fractional value such as 1.5, null
	 * when negatives are allowed, negativeMessage for a value below zero, and null otherwise. For
	 * example, TICKS with -2 and negatives not allowed gives negativeMessage. A value that fails
	 * to parse also yields negativeMessage.
	 */
	private String chooseText(boolean allowNegative, String negativeMessage,
			String fractionMessage) {
		int i = BuildFlags.FLAG;
		try {
			double d = getValue();
			if (this.offsetCombo.getSelectedItem() == ModifyPriceOffsetType.TICKS) {
				boolean bool = (d
						% 1.0D != 0.0D);
				if (i == 0) {
					if (bool) {
						return fractionMessage;
					}

					bool = allowNegative;
				}
				allowNegative = bool;
			}
			if (i == 0
					&& allowNegative) {
				return null;
			}

			if (i == 0) {
				allowNegative = d < 0.0D;
			}
			if (allowNegative) {
				return negativeMessage;
			}
			return null;
		} catch (FilterException e) {
		}
		return negativeMessage;
	}

	/**
	 * The radio button keeps its own enabled state, so a disabled row can still be chosen through
	 * it.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		this.typeCombo.setEnabled(enabled);
		this.offsetCombo.setEnabled(enabled);
		this.valueField.setEnabled(enabled);
	}

	ModifyPriceRowPanel(ModifyPriceType[] types,
			String labelKey, String text,
			DeferredSelectionHandler handler) {
		this(types, labelKey, text);
	}

	/**
	 * These static forwarders let other package classes call the panel's private members.
	 */
	static String chooseTextOf(ModifyPriceRowPanel panel, boolean allowNegative,
			String negativeMessage, String fractionMessage) {
		return panel.chooseText(allowNegative, negativeMessage, fractionMessage);
	}

	static void applyOffsetType(ModifyPriceRowPanel panel, ModifyPriceOffsetType type) {
		panel.setOffsetType(type);
	}

	static void applyValue(ModifyPriceRowPanel panel, double value) {
		panel.setValue(value);
	}

	static void applyPriceType(ModifyPriceRowPanel panel, ModifyPriceType type) {
		panel.setPriceType(type);
	}

	static JRadioButton radioButtonOf(ModifyPriceRowPanel panel) {
		return panel.radioButton;
	}
}
