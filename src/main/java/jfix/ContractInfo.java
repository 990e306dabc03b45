package jfix;

import java.io.Serializable;

/**
 * The client id of an order as sent in FIX field 11: a number that no run of the day used before
 * (the order's id, which readers of 11 take as a long, OrderId) and a
 * modification count that grows with each cancel or replace. The text is the base, followed by
 * '/' and the count once it is above 0.
 */
public class ContractInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The run's start in seconds (of a period of 100000 s), ten thousand ids apart from the runs
	 * before it, so that no id repeats across the sessions of a day and each stays an int.
	 */
	private static final long RUN_PREFIX = System.currentTimeMillis() / 1000 % 100000 * 10000L;

	private static int counter = 0;

	private final String base;

	private int mod;

	/**
	 * A new id, not used before in this run.
	 */
	public ContractInfo() {
		this.base = nextBase();
	}

	/**
	 * Reads an id from its text; a null text gives an empty base.
	 */
	public ContractInfo(String text) {
		String t = text == null ? "" : text;
		int slash = t.lastIndexOf('/');
		int m = 0;
		if (slash > 0) {
			try {
				m = Integer.parseInt(t.substring(slash + 1));
				t = t.substring(0, slash);
			} catch (NumberFormatException e) {
				m = 0;
			}
		}
		this.base = t;
		this.mod = m;
	}

	private static synchronized String nextBase() {
		return String.valueOf(RUN_PREFIX + (++counter));
	}

	/**
	 * A further new id of this run.
	 */
	public String nextId() {
		return nextBase();
	}

	public String getId() {
		return base;
	}

	public String getPrefix() {
		return base;
	}

	public int getMod() {
		return mod;
	}

	public void incrementMod() {
		mod++;
	}

	public String getText() {
		return mod == 0 ? base : base + "/" + mod;
	}

	public String asString() {
		return getText();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ContractInfo && getText().equals(((ContractInfo) o).getText());
	}

	@Override
	public int hashCode() {
		return getText().hashCode();
	}

	@Override
	public String toString() {
		return getText();
	}
}
