package jfa.profiles;

import feature.clearing.ClearingReport;
import norrivio.attribs.Clearing;

/**
 * The order entry values that a profile is applied to: side, type, symbol, quantity and time in
 * force, the account or account group, and the clearing with its override.
 */
public interface ProfileSource {
	boolean isSell();

	char getOrderTypeCode();

	String getSymbol();

	String getAccountId();

	Clearing getClearing();

	String getClearingId();

	ClearingReport getClearingReport();

	boolean isClearingEnabled();

	int getQuantity();

	char getTifCode();

	boolean isOptionSelected();

	boolean isClearingOverride();

	/**
	 * True when the order opens a position, false when it closes one.
	 */
	boolean isOpen();

	String getAccountGroup();
}
