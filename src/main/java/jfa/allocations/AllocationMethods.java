package jfa.allocations;

import javax.swing.JComboBox;

/**
 * The methods that split a group allocation over the group's accounts.
 */
public class AllocationMethods {
	public static final String AVAILABLE_EQUITY = AllocationParams.AVAILABLE_EQUITY;
	public static final String EQUAL_QUANTITY = "EqualQuantity";
	public static final String NET_LIQ = "NetLiq";
	public static final String PCT_CHANGE = AllocationParams.PCT_CHANGE;

	private static final String[] METHODS = { AVAILABLE_EQUITY, EQUAL_QUANTITY, NET_LIQ, PCT_CHANGE };

	public static String[] getMethods() {
		return METHODS.clone();
	}

	/**
	 * The percentage change method is the one that needs a percentage.
	 */
	public static boolean needsPercentage(String method) {
		return PCT_CHANGE.equals(method);
	}

	/**
	 * Refills the combo with the methods, after an empty item when withEmpty is set, and selects
	 * the given method, or the first item when it is null or unknown.
	 */
	public static void fillCombo(JComboBox combo, String selected, boolean withEmpty) {
		combo.removeAllItems();
		if (withEmpty)
			combo.addItem("");
		for (int i = 0; i < METHODS.length; i++)
			combo.addItem(METHODS[i]);
		if (selected != null)
			combo.setSelectedItem(selected);
		if (combo.getSelectedIndex() < 0 && combo.getItemCount() > 0)
			combo.setSelectedIndex(0);
	}
}
