package pelbetec.order;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

import jclient.PriceType;

import jutils.AdjustmentSettings;

import belvalio.IAttachedOrderSupport;

import trader.common.FilterException;
import trader.common.tag.LabelTag;
import trader.order.Unit;

import veldaren.plaf.ControlGroup;

/**
 * One control of an attached orders panel: the fields of one kind of attached order, loaded from
 * and saved to the attached order settings of an order default. Prices are given as a price type,
 * an offset from it and the unit of the offset, one row each.
 */
abstract class AttachedOrderControl extends JPanel implements ActionResult {
	private static final long serialVersionUID = 1L;

	private final ControlGroup group;
	private final int requiredFlags;

	protected AttachedOrderControl(ControlGroup group, int requiredFlags, String titleKey) {
		super(new GridLayout(0, 2, 4, 2));
		this.group = group;
		this.requiredFlags = requiredFlags;
		setBorder(BorderFactory.createTitledBorder(Language.get(titleKey)));
	}

	/**
	 * The group of panels the control was built for.
	 */
	public ControlGroup getGroup() {
		return group;
	}

	public int getRequiredFlags() {
		return ClientFlags.ACTIVE | requiredFlags;
	}

	/**
	 * Shows the values of the settings; the account is the one the order default is shown for.
	 */
	public abstract void load(IAttachedOrderSupport support, String account);

	/**
	 * Writes the values into the settings; a field that holds no valid value throws, naming it.
	 */
	public abstract void save(IAttachedOrderSupport support) throws FilterException;

	protected void addRow(String key, Component field) {
		add(new LabelTag(key));
		add(field);
	}

	protected PriceRow addPriceRow(String key) {
		PriceRow row = new PriceRow();
		addRow(key, row);
		return row;
	}

	/**
	 * Blank text is unset (Double.MAX_VALUE).
	 */
	protected static double parseAmount(JTextField field) throws FilterException {
		String text = field.getText();
		if (AdjustmentSettings.isBlank(text)) {
			return Double.MAX_VALUE;
		}
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			throw FilterException.forComponent("Invalid_number", field);
		}
	}

	protected static String formatAmount(double amount) {
		return amount == Double.MAX_VALUE ? "" : String.valueOf(amount);
	}

	/**
	 * A price given as a price type, an offset and the unit of the offset.
	 */
	protected static class PriceRow extends JPanel {
		private static final long serialVersionUID = 1L;

		private final JComboBox typeCombo = new JComboBox(PriceType.values());
		private final JTextField offsetField = new JTextField(6);
		private final JComboBox unitCombo = new JComboBox(Unit.values());

		PriceRow() {
			super(new GridLayout(1, 3, 2, 0));
			add(typeCombo);
			add(offsetField);
			add(unitCombo);
		}

		void load(PriceType type, double offset, Unit unit) {
			typeCombo.setSelectedItem(type == null ? PriceType.NONE : type);
			offsetField.setText(formatAmount(offset));
			unitCombo.setSelectedItem(unit == null ? Unit.DEFAULT : unit);
		}

		PriceType getType() {
			return (PriceType) typeCombo.getSelectedItem();
		}

		double getOffset() throws FilterException {
			return parseAmount(offsetField);
		}

		Unit getUnit() {
			return (Unit) unitCombo.getSelectedItem();
		}
	}
}
