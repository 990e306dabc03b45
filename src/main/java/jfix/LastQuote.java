package jfix;

/**
 * The last bid and ask of a combination, and the kind of quote they are.
 */
public class LastQuote {

	private final int type;
	private final double bid;
	private final double ask;

	public LastQuote(int type, double bid, double ask) {
		this.type = type;
		this.bid = bid;
		this.ask = ask;
	}

	public int getType() {
		return type;
	}

	public double getBid() {
		return bid;
	}

	public double getAsk() {
		return ask;
	}

	@Override
	public String toString() {
		return bid + "/" + ask;
	}
}
