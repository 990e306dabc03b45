/*
 * Keeps one mutable set of eight prices and eight integer counters and indices, shared through
 * INSTANCE, with plain getters and setters and a reset that restores the starting values. Prices
 * start at Double.MAX_VALUE, firstIndex and lastIndex start at -1, and the other ints start at 0.
 * Nothing here is synchronized, so threads sharing INSTANCE have to coordinate their access
 * themselves.
 */
package jclient;

/**
 *	Holds price bounds and index values.
 */
public class BoundsHolder {
	
	/**
	 * This is the shared instance, but the class still has a public default constructor, so
	 * separate holders can also be created.
	 */
	public static final BoundsHolder INSTANCE = new BoundsHolder();
	
	private double lowPrice = Double.MAX_VALUE;
	/**
	 * Each remaining price copies lowPrice, so all of them start at Double.MAX_VALUE. Field
	 * initializers run in declaration order, which is why lowPrice has to stay first.
	 */
	private double highPrice = lowPrice;
	private double firstPrice = lowPrice;
	private double lastPrice = lowPrice;
	private double openPrice = lowPrice;
	private double closePrice = lowPrice;
	private double bidPrice = lowPrice;
	private double askPrice = lowPrice;
	
	private int count = 0;
	private int index = 0;
	private int columnIndex = 0;
	private int rowIndex = 0;
	private int tickCount = 0;
	/**
	 * The two index bounds start at -1 rather than 0.
	 */
	private int firstIndex = -1;
	private int lastIndex = -1;
	private int flags = 0;
	
	public double getLowPrice() {
		return lowPrice;
	}
	public double getHighPrice() {
		return highPrice;
	}
	public double getFirstPrice() {
		return firstPrice;
	}
	public double getLastPrice() {
		return lastPrice;
	}
	public double getOpenPrice() {
		return openPrice;
	}
	public double getClosePrice() {
		return closePrice;
	}
	public double getBidPrice() {
		return bidPrice;
	}
	public double getAskPrice() {
		return askPrice;
	}
	public int getCount() {
		return count;
	}
	public int getIndex() {
		return index;
	}
	public int getTickCount() {
		return tickCount;
	}
	public int getFirstIndex() {
		return firstIndex;
	}
	public int getLastIndex() {
		return lastIndex;
	}
	public int getFlags() {
		return flags;
	}
	public int getRowIndex() {
		return rowIndex;
	}
	public int getColumnIndex() {
		return columnIndex;
	}
	public void setLowPrice(double lowPrice) {
		this.lowPrice = lowPrice;
	}
	public void setHighPrice(double highPrice) {
		this.highPrice = highPrice;
	}
	public void setFirstPrice(double firstPrice) {
		this.firstPrice = firstPrice;
	}
	public void setLastPrice(double lastPrice) {
		this.lastPrice = lastPrice;
	}
	public void setOpenPrice(double openPrice) {
		this.openPrice = openPrice;
	}
	public void setClosePrice(double closePrice) {
		this.closePrice = closePrice;
	}
	public void setBidPrice(double bidPrice) {
		this.bidPrice = bidPrice;
	}
	public void setAskPrice(double askPrice) {
		this.askPrice = askPrice;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public void setTickCount(int tickCount) {
		this.tickCount = tickCount;
	}
	public void setFirstIndex(int firstIndex) {
		this.firstIndex = firstIndex;
	}
	public void setLastIndex(int lastIndex) {
		this.lastIndex = lastIndex;
	}
	public void setFlags(int flags) {
		this.flags = flags;
	}
	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}
	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}
	
	/**
	 * Resets all members to their default values.
	 */
	public void reset() {
		// lowPrice is assigned first because the following lines copy its new value. Moving it
		// down would copy whatever low price was set before the reset.
		this.lowPrice = Double.MAX_VALUE;
		this.highPrice = lowPrice;
		this.firstPrice = lowPrice;
		this.lastPrice = lowPrice;
		this.openPrice = lowPrice;
		this.closePrice = lowPrice;
		this.bidPrice = lowPrice;
		this.askPrice = lowPrice;
		// The integer fields return to the same values as their initializers, with the index
		// bounds back at -1.
		this.count = 0;
		this.index = 0;
		this.tickCount = 0;
		this.firstIndex = -1;
		this.lastIndex = -1;
		this.flags = 0;
		this.rowIndex = 0;
		this.columnIndex = 0;
	}

}
