package pelbetec.order;

import javax.swing.JTextField;

import belvalio.IAttachedOrderSupport;

import trader.common.FilterException;

import veldaren.plaf.ControlGroup;

/**
 * The offset control: the price of the attached offset order, and the mode and amount of the
 * offset.
 */
public class OffsetControl extends AttachedOrderControl {
	private static final long serialVersionUID = 1L;

	private final PriceRow openRow;
	private final JTextField modeField = new JTextField(4);
	private final JTextField amountField = new JTextField(6);

	public OffsetControl(ControlGroup group) {
		super(group, ClientFlags.OFFSET, "Offset");
		openRow = addPriceRow("Price");
		addRow("Offset_Mode", modeField);
		addRow("Offset_Amount", amountField);
	}

	public void load(IAttachedOrderSupport support, String account) {
		openRow.load(support.getOpenPriceType(), support.getOpenOffset(), support.getOpenUnit());
		modeField.setText(formatWhole(support.getOffsetMode()));
		amountField.setText(formatWhole(support.getOffsetAmount()));
	}

	/**
	 * Every field is read before any is written, so a bad field leaves the settings as they were.
	 */
	public void save(IAttachedOrderSupport support) throws FilterException {
		double open = openRow.getOffset();
		int mode = parseWhole(modeField);
		int amount = parseWhole(amountField);
		support.setOpenPriceType(openRow.getType());
		support.setOpenOffset(open);
		support.setOpenUnit(openRow.getUnit());
		support.setOffsetMode(mode);
		support.setOffsetAmount(amount);
	}

	private static String formatWhole(int value) {
		return value == Integer.MAX_VALUE ? "" : String.valueOf(value);
	}

	/**
	 * Blank text is unset (Integer.MAX_VALUE).
	 */
	private static int parseWhole(JTextField field) throws FilterException {
		double value = parseAmount(field);
		if (value == Double.MAX_VALUE) {
			return Integer.MAX_VALUE;
		}
		if (value != Math.rint(value)) {
			throw FilterException.forComponent("Invalid_number", field);
		}
		return (int) value;
	}
}
