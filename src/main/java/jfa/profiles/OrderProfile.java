package jfa.profiles;

import feature.clearing.ClearingRules;
import norrivio.attribs.Clearing;

/**
 * The settings of an order that a creator is about to send: side, type, symbol and quantity, the
 * account and sub-account with their clearing, and the confirmation and quick mode options.
 */
public interface OrderProfile {
	boolean isAvailable();

	boolean isConfirmationRequired();

	boolean isQuickMode();

	char getSide();

	char getOrderType();

	String getComment();

	String getSubAccount();

	String getAccount();

	Clearing getClearing();

	boolean isClearingLocked();

	ClearingRules getClearingRules();

	boolean isMandatory();

	int getQuantity();

	String getSymbol();
}
