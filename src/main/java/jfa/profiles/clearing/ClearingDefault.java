package jfa.profiles.clearing;

import jutils.AdjustmentSettings;
import mivalia.Xmlable;

/**
 * The allocation profile that an order of one contract on one exchange clears by default.
 */
public class ClearingDefault implements Xmlable {
	private int conid;
	private String exchange;
	private String profileName;

	public ClearingDefault() {
	}

	public ClearingDefault(int conid, String exchange, String profileName) {
		this.conid = conid;
		this.exchange = exchange;
		this.profileName = profileName;
	}

	public int getConid() {
		return conid;
	}

	public String getExchange() {
		return exchange;
	}

	public String getProfileName() {
		return profileName;
	}

	/**
	 * Exchanges are compared ignoring case.
	 */
	public boolean isFor(int conid, String exchange) {
		return this.conid == conid && AdjustmentSettings.sameText(
				this.exchange == null ? "" : this.exchange.toUpperCase(), exchange == null ? "" : exchange.toUpperCase());
	}

	public String toString() {
		return conid + "@" + exchange + "=" + profileName;
	}
}
