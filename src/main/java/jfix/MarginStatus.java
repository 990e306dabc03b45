/*
 * Holds one account's margin snapshot read from a decoded message: current and PM margin and
 * excess, a label, and an optional warning. A non-empty warning decides both hasWarning and what
 * toString prints. Every value is fixed at construction.
 */
package jfix;

import jutils.AdjustmentSettings;

// ----------------------------------------------------------------------------------------------------
// margin status decoded from a message
// ----------------------------------------------------------------------------------------------------
public class MarginStatus extends Config {
	private final double currentMargin;
	private final String account;
	private final double currentExcess;
	private final double pmExcess;
	private final double pmMargin;
	private final String warning;
	private final String label;

	public String getAccount() {
		return account;
	}

	public double getCurrentExcess() {
		return currentExcess;
	}

	public double getCurrentMargin() {
		return currentMargin;
	}

	public double getPmExcess() {
		return pmExcess;
	}

	public double getPmMargin() {
		return pmMargin;
	}

	public String getWarning() {
		return warning;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Fields 1 and 15 give the account and label, 6392 to 6395 the four amounts, and 6361 the
	 * warning, which may be absent.
	 */
	public MarginStatus(FieldDecoder decoder) {
		account = decoder.getString(1);
		label = decoder.getString(15);
		currentMargin = decoder.getDouble(6392);
		currentExcess = decoder.getDouble(6393);
		pmMargin = decoder.getDouble(6394);
		pmExcess = decoder.getDouble(6395);
		warning = decoder.getString(6361);
	}

	@Override
	public String toString() {
		// Prints either the figures or the warning, never both. The figures are joined with no
		// separator, for example "account = Acurrent" followed by "Margin = 0.0".
		StringBuffer sb = new StringBuffer();
		if (AdjustmentSettings.isEmpty(warning)) {
			sb.append("account = " + account);
			sb.append("currentMargin = " + currentMargin);
			sb.append("currentExcess = " + currentExcess);
			sb.append("pmMargin = " + pmMargin);
			sb.append("pmExcess = " + pmExcess);
		} else
			sb.append("warning = " + warning);
		return sb.toString();
	}

	/**
	 * Uses the same emptiness test as toString, so it is true exactly when toString shows the
	 * warning instead of the figures.
	 */
	public boolean hasWarning() {
		return !AdjustmentSettings.isEmpty(warning);
	}
}
