package jfix;

import javax.swing.JComboBox;

import ji18n.Language;

/**
 * Where an order is routed by default: by the smart router, directly, or as the exchange decides.
 */
public class Instrument2 extends TwsEnum {

	/** For the settings file; readResolve gives the constant of the value read. */
	private Instrument2() {
	    this(0, "");
	}

	private Instrument2(int value, String label) {
		super(value, Language.getString(label));
	}

	@Override
	public Object readResolve() {
		return findByValue(values, DEFAULT, getValue());
	}

	public static final Instrument2 DEFAULT = new Instrument2(0, "Default");
	public static final Instrument2 SMART = new Instrument2(1, "Smart");
	public static final Instrument2 DIRECT = new Instrument2(2, "Direct");

	public static final Instrument2[] values = { DEFAULT, SMART, DIRECT };

	public static void fillCombo(JComboBox combo) {
		fillComboBox(values, combo);
	}

	/**
	 * Selects the routing, or DEFAULT for null.
	 */
	public static void select(Instrument2 routing, JComboBox combo) {
		combo.setSelectedItem(routing == null ? DEFAULT : routing);
	}

	/**
	 * The selected routing; DEFAULT when nothing is selected.
	 */
	public static Instrument2 getSelected(JComboBox combo) {
		Object item = combo.getSelectedItem();
		return item instanceof Instrument2 ? (Instrument2) item : DEFAULT;
	}

	/**
	 * The shown text of a value; null gives "".
	 */
	public static String toDisplayText(Object value) {
		return value == null ? "" : value.toString();
	}
}
