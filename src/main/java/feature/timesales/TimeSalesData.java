package feature.timesales;

import java.util.ArrayList;
import java.util.List;

/**
 * The trades of a contract as time and sales rows, oldest first, up to a fixed count; the oldest
 * rows are dropped first.
 */
public class TimeSalesData {

	/** One trade: its time (ms), price, size and exchange. */
	public static class Row {
		private final long time;
		private final double price;
		private final double size;
		private final String exchange;

		public Row(long time, double price, double size, String exchange) {
			this.time = time;
			this.price = price;
			this.size = size;
			this.exchange = exchange;
		}

		public long getTime() {
			return time;
		}

		public double getPrice() {
			return price;
		}

		public double getSize() {
			return size;
		}

		/** The exchange the trade was reported by; null when the data named none. */
		public String getExchange() {
			return exchange;
		}
	}

	private final int maxRows;
	private final List<Row> rows = new ArrayList<Row>();

	public TimeSalesData(int maxRows) {
		this.maxRows = maxRows;
	}

	public synchronized void add(long time, double price, double size, String exchange) {
		rows.add(new Row(time, price, size, exchange));
		while (rows.size() > maxRows) {
			rows.remove(0);
		}
	}

	public synchronized int getRowCount() {
		return rows.size();
	}

	public synchronized Row getRow(int index) {
		return rows.get(index);
	}

	public synchronized void clear() {
		rows.clear();
	}
}
