package jfix;

/**
 * The position in one contract: what was held at the start of the day, the total now and its
 * cost. Double.MAX_VALUE stands for unknown.
 */
public class PositionRecord {

	private final int conid;
	private final double opening;
	private final double total;
	private double cost = Double.MAX_VALUE;

	public PositionRecord(int conid, double opening, double total) {
		this.conid = conid;
		this.opening = opening;
		this.total = total;
	}

	public int getConid() {
		return conid;
	}

	public double getOpening() {
		return opening;
	}

	public double getTotal() {
		return total;
	}

	public double getCost() {
		return cost;
	}

	public void setCost(double cost) {
		this.cost = cost;
	}
}
