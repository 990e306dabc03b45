/*
 * Describes one change to a depth book in one of two forms. Built from an OrderEntry, it decodes
 * operation and side, leaves absolute size and price at their MAX_VALUE sentinels, and keeps the
 * entry's size and price in sizeChange and priceChange. Built from a DepthRow, it copies the row's
 * size and price and leaves side and both changes undefined. markDeleted later turns it into a
 * delete with size and price of zero.
 */
package lannovio;

import app.marketdata.OrderEntry;

import jclient.DeepRecord;

/**
 * Wrapper around {@link DepthRow} and {@link OrderEntry}
 */
public class DeepBookRowWrapper {
	private DeepRecord window;
    private int orderId;
    private String marketMaker;
    private int opType; // INSERT, MODIFY, DELETE or UNDEFINED
    private int side;// ASK, BID or UNDEFINED
    private int size;
    private double price;

    private int sizeChange;
    private double priceChange; // price changes

    public static final int INSERT = 0;
    public static final int MODIFY = 1;
    public static final int DELETE = 2;
    public static final int ASK = 0;
    public static final int BID = 1;
    /**
     * Sentinel for opType, side and sizeChange; it is the same value the OrderEntry constructor
     * puts in size.
     */
    public static final int UNDEFINED = Integer.MAX_VALUE;

    private OrderEntry order;
    private DepthRow row;

    public int getOrderId() {
        return orderId;
    }

    public String getMarketMaker() {
        return marketMaker;
    }

    public int getOpType() {
        return opType;
    }

    public int getSide() {
        return side;
    }

    public int getSize() {
        return size;
    }

    public double getPrice() {
        return price;
    }

    public int getSizeChange() {
        return sizeChange;
    }

    public double getPriceChange() {
        return priceChange;
    }
    public void setOrderId(int ordId) {
        orderId = ordId;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public DeepBookRowWrapper(OrderEntry qualifier, DeepRecord window) {
        order = qualifier;
        this.window = window;
        orderId = order.getId();
        marketMaker = order.getMarketMaker();
        // side code 50 denotes the ask side
        side = order.getSide() == 50 ? ASK : BID;

        // Codes 2 and 3 are both deletes and override the side set above: 2 forces BID and 3
        // forces ASK. Any code outside 0 to 3 leaves opType UNDEFINED.
        switch (order.getOperationType()) {
            case 0:
                opType = INSERT;
                break;
            case 1:
                opType = MODIFY;
                break;
            case 2:
                side = BID;
                opType = DELETE;
                break;
            case 3:
                side = ASK;
                opType = DELETE;
                break;
            default:
                opType = UNDEFINED;
        }

        size = Integer.MAX_VALUE;
        price = Double.MAX_VALUE;
        // A null size leaves sizeChange at Integer.MAX_VALUE and a null price leaves priceChange
        // at Double.MAX_VALUE. A present price is converted against the record's reference price.
        sizeChange = (order.getSize() == null)
        	? Integer.MAX_VALUE
            : order.getSize().intValue();

        priceChange = (order.getPrice() == null)
        	? Double.MAX_VALUE
        	: order.getPrice().toPrice(this.window.getReferencePrice());
    }

	/**
	 * opType is stored as given and is not checked against the constants.
	 */
	public DeepBookRowWrapper(DepthRow row, DeepRecord window, int opType) {
        this.row = row;
        this.window = window;
        orderId = this.row.getId();
        marketMaker = this.row.getMarketMaker();
		reset(opType, true);
    }

	/**
	 * Reset the operation type and, optionally, size and price from the wrapped row
	 * @param opType
	 * @param resetValues take size and price from the row, otherwise clear them
	 */
	private void reset(int opType, boolean resetValues) {
		this.opType = opType;
		if (resetValues) {
			this.size = row.getSize();
			price = row.getPrice();
		} else {
			this.size = 0;
			price = 0;
		}
		// Side, sizeChange and priceChange are cleared on every reset, whichever branch ran.
		side = UNDEFINED;
		sizeChange = UNDEFINED;
		priceChange = Double.MAX_VALUE;
	}
	
	/**
	 * Keeps id and market maker; size and price become zero and the side and changes become
	 * undefined.
	 */
	public void markDeleted() {
		reset(DELETE, false);
	}

	@Override
	public String toString() {
		// Any side other than 0, UNDEFINED included, prints as Bid.
		return "DeepBookRowWrapper[ "
			+ "ordId=" + orderId
			+ ", MM=" + marketMaker
			+ ", opType=" + opTypeName(opType)
			+ ", side=" + (side == 0 ? "Ask" : "Bid")
			+ ", price=" + price
			+ ", size=" + size
			+ ", priceChange=" + priceChange
			+ ", sizeChange=" + sizeChange
			+ "]" ;
	}

	private static String opTypeName(int opType) {
		if (opType == UNDEFINED) return "NOT DEFINED";
		if (opType == MODIFY) return "Modify";
		if (opType == DELETE) return "Delete";
		if (opType == INSERT) return "Insert";
		return "Unknown";
	}
}
