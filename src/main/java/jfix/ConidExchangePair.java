package jfix;

import java.io.Serializable;

import jclient.Instrument2;

/**
 * A contract id with the exchange it is asked for, the key of contract requests and of the
 * tables that wait for their answers. Two pairs are equal when conid and exchange are; the
 * extended and subscribed marks do not count.
 */
public class ConidExchangePair implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The pair of no contract. */
	public static final ConidExchangePair NULL = new ConidExchangePair(0, null);

	public static final String SMART = "SMART";

	private int conid;
	private String exchange;
	private boolean extended;
	private boolean subscribed;

	public ConidExchangePair(int conid, String exchange) {
		this.conid = conid;
		this.exchange = exchange;
	}

	/** The pair read back from the settings file (an option trader's underlying), which fills its fields. */
	private ConidExchangePair() {
		this(0, null);
	}

	public ConidExchangePair(Instrument2 instrument) {
		this(instrument.getConid(), instrument.getExchange());
	}

	/**
	 * The contract routed by the smart router.
	 */
	public static ConidExchangePair fromConid(int conid) {
		return new ConidExchangePair(conid, SMART);
	}

	public static ConidExchangePair forStock(int conid) {
		return fromConid(conid);
	}

	/**
	 * A future is asked for without an exchange; its definition names its own.
	 */
	public static ConidExchangePair forFuture(int conid) {
		return new ConidExchangePair(conid, "");
	}

	public int getConid() {
		return conid;
	}

	public String getExchange() {
		return exchange;
	}

	/**
	 * Conid 0 and -1 stand for no contract.
	 */
	public boolean isValid() {
		return conid != 0 && conid != -1;
	}

	/**
	 * Whether outside-hours data is asked for too.
	 */
	public boolean isExtended() {
		return extended;
	}

	public void setExtended(boolean extended) {
		this.extended = extended;
	}

	public boolean isSubscribed() {
		return subscribed;
	}

	public void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ConidExchangePair)) {
			return false;
		}
		ConidExchangePair other = (ConidExchangePair) o;
		return conid == other.conid && (exchange == null ? other.exchange == null : exchange.equals(other.exchange));
	}

	@Override
	public int hashCode() {
		return conid * 31 + (exchange == null ? 0 : exchange.hashCode());
	}

	@Override
	public String toString() {
		return conid + "@" + exchange;
	}
}
