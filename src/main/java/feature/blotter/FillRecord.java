package feature.blotter;

import jfix.FixMessage;

/**
 * One fill of a blotter report, written as a member of the report's fill group: its quantity
 * (tag 32) and price (tag 31).
 */
public class FillRecord {
	private final int quantity;
	private final double price;

	public FillRecord(int quantity, double price) {
		this.quantity = quantity;
		this.price = price;
	}

	static void appendTo(FillRecord record, StringBuffer sb) {
		FixMessage.addField(sb, 32, record.quantity);
		FixMessage.addField(sb, 31, record.price);
	}
}
