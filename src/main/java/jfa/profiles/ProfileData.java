package jfa.profiles;

import feature.clearing.ClearingRules;
import norrivio.attribs.Clearing;

/**
 * What an allocation profile reads of one order: its symbol, type and status, the account and
 * quantity, and the clearing chosen for it with the rules that apply.
 */
public interface ProfileData {
	boolean isActive();

	boolean isEnabled();

	boolean isLocked();

	char getTypeCode();

	char getStatusCode();

	String getLabel();

	String getSymbol();

	String getTag();

	Clearing getClearingInfo();

	boolean isSynthetic();

	ClearingRules getClearingService();

	boolean isAutoRefresh();

	int getQuantity();

	String getAccountId();
}
