/*
 * Holds the result of a what-if order check read from a decoded message. It carries a contract
 * built from field 11, margins and equity kept as raw strings, a note, and commission figures. A
 * commission value of Double.MAX_VALUE counts as not sent, and the describe methods format only
 * the values that were sent.
 */
package jfix;

import trader.common.PriceUtil;

// ----------------------------------------------------------------------------------------------------
// what-if result decoded from a message
// ----------------------------------------------------------------------------------------------------
public class WhatIfResult extends Config {
	private ContractInfo contractInfo;
	private String initMargin;
	private String maintMargin;
	private String equityWithLoan;
	private double commission;
	private double minComm;
	private double maxComm;
	private String note;

	public ContractInfo getContractInfo() {
		return contractInfo;
	}

	public String getInitMargin() {
		return initMargin;
	}

	public String getMaintMargin() {
		return maintMargin;
	}

	public String getEquityWithLoan() {
		return equityWithLoan;
	}

	public double getCommission() {
		return commission;
	}

	public double getMinComm() {
		return minComm;
	}

	public double getMaxComm() {
		return maxComm;
	}

	public String getNote() {
		return note;
	}

	/**
	 * The note is the message shown with the result.
	 */
	public String getMessage() {
		return getNote();
	}

	public WhatIfResult(FieldDecoder decoder) {
		// The contract is built from the raw string in field 11; the margin fields are stored as
		// strings without parsing.
		contractInfo = new ContractInfo(decoder.getString(11));
		initMargin = decoder.getString(6092);
		maintMargin = decoder.getString(6093);
		equityWithLoan = decoder.getString(6094);
		note = decoder.getString(6381);
		// Replaces a missing note with the empty string, so getNote and getMessage never return
		// null.
		note = (note != null ? note : "");
		commission = decoder.getDouble(6378);
		minComm = decoder.getDouble(6379);
		maxComm = decoder.getDouble(6380);
	}

	public boolean hasCommission() {
		return isSet(commission);
	}

	public boolean hasCommissionRange() {
		// Needs both bounds; one bound alone does not count as a range.
		return isSet(minComm) && isSet(maxComm);
	}

	// Double.MAX_VALUE marks a value that was not sent
	private boolean isSet(double val) {
		return val != Double.MAX_VALUE;
	}

	/**
	 * Returns an empty string when commission was not sent, even if bounds were. Example:
	 * commission 1.5, min unsent, max 3 gives format(1.5) + " (" + format(3) + ")"; with both
	 * bounds set they appear as "(min; max)".
	 */
	public String describe() {
		String ret = "";
		if (isSet(commission)) {
			ret += PriceUtil.format(commission);
			if (isSet(minComm) && isSet(maxComm))
				ret += " (" + PriceUtil.format(minComm) + "; " + PriceUtil.format(maxComm) + ")";
			else if (isSet(minComm))
				ret += " (" + PriceUtil.format(minComm) + ")";
			else if (isSet(maxComm))
				ret += " (" + PriceUtil.format(maxComm) + ")";
		}
		return ret;
	}

	public String describeCommissionRange() {
		// Empty unless both bounds were sent, then "min ... max" with each bound formatted by
		// PriceUtil.
		String ret = "";
		if (isSet(minComm) && isSet(maxComm))
			ret += PriceUtil.format(minComm) + " ... " + PriceUtil.format(maxComm);
		return ret;
	}

	@Override
	public String toString() {
		// Prints the raw doubles, so an unsent commission shows up here as Double.MAX_VALUE rather
		// than being left out.
		return "what-if " +
				" " + contractInfo +
				"  initMargin=" + initMargin +
				"  maintMargin=" + maintMargin +
				"  equityWithLoan=" + equityWithLoan +
				" commission=" + commission +
				" min_comm=" + minComm +
				" max_comm=" + maxComm;
	}
}
