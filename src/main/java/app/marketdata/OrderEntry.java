/*
 * Holds one order-book entry, the element type of a deep market data list: an id, an operation
 * code from the c_ constants, a side, a price, a size and a market maker. applyUpdate fills in the
 * price or size from an update-type code and fixes the side on the first such update. reset
 * replaces operation, id, size and price but leaves side and market maker alone. toString renders
 * all of it, naming the operation through operationName.
 */
package app.marketdata;

public class OrderEntry
	{
	private int m_id;
	private int m_operationType;
	private int m_side;
	private UpdateValue m_price;
	private UpdateValue m_size;
	private String m_marketMaker;
	public static final int c_insert = 0;
	public static final int c_modify = 1;
	public static final int c_deleteBuy = 2;
	public static final int c_deleteSell = 3;


	public int getId( )
		{
		return m_id;
		}


	public int getOperationType( )
		{
		return m_operationType;
		}


	public int getSide( )
		{
		return m_side;
		}


	public UpdateValue getPrice( )
		{
		return m_price;
		}


	public UpdateValue getSize( )
		{
		return m_size;
		}


	public String getMarketMaker( )
		{
		return m_marketMaker;
		}


	public void setId(int id)
		{
		m_id = id;
		}


	public OrderEntry(int id, int operationType, String marketMaker)
		{
		m_id = id;
		m_operationType = operationType;
		// Integer.MAX_VALUE marks the side as unset; toString prints it as NOT DEFINED.
		m_side = Integer.MAX_VALUE;
		m_marketMaker = marketMaker;
		}


	// The side is taken from the first update that sets it: 49 for bid, 50 for ask.
	public void applyUpdate(int updateType, UpdateValue value)
		{
		// Types 0 and 1 store the price and types 4 and 5 the size; any other type changes
		// nothing. Example: type 0 then type 1 leaves the side at 49 but keeps the price from the
		// type 1 update.
		switch(updateType)
			{
			case 0:
				m_price = value;
				if(m_side == Integer.MAX_VALUE)
					m_side = 49;

				break;
			case 1:
				m_price = value;
				if(m_side == Integer.MAX_VALUE)
					m_side = 50;

				break;
			case 4:
				m_size = value;
				if(m_side == Integer.MAX_VALUE)
					m_side = 49;

				break;
			case 5:
				m_size = value;
				if(m_side == Integer.MAX_VALUE)
					m_side = 50;

			}
		}


	/**
	 * Side and market maker survive a reset, so an entry reset without any prior update still
	 * shows side NOT DEFINED.
	 */
	public void reset(int operationType, int id, int size, double price, double priceFactor)
		{
		m_operationType = operationType;
		m_id = id;
		m_size = UpdateValue.ofSize(size);
		m_price = UpdateValue.ofPrice(price, priceFactor);
		}


	@Override
	public String toString( )
		{
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append("\r\n(Order Entry ID:) ").append(m_id);
		stringbuffer.append("  (Operation Type:) ");
		stringbuffer.append(operationName(m_operationType));
		stringbuffer.append(" (Side:) ");
		if(m_side == 49)
			stringbuffer.append("Bid");
		else if(m_side == 50)
			stringbuffer.append("Ask");
		else
			stringbuffer.append("NOT DEFINED");

		if(m_price != null)
			stringbuffer.append("  (Price:) ").append(m_price.toString());

		if(m_size != null)
			stringbuffer.append("  (Size:) ").append(m_size.toString());

		if(m_marketMaker != null)
			stringbuffer.append(" Market Maker: " + m_marketMaker);

		stringbuffer.append("\r\n");
		return stringbuffer.toString();
		}


	/**
	 * Integer.MAX_VALUE is checked first so it reads NOT DEFINED; any code outside 0 to 3, such as
	 * 4 or -1, gives Unknown.
	 */
	private static String operationName(int operationType)
		{
		if(operationType == Integer.MAX_VALUE)
			return "NOT DEFINED";

		if(operationType == 1)
			return "Modify";

		if(operationType == 2)
			return "Delete Buy";

		if(operationType == 3)
			return "Delete Sell";

		if(operationType == 0)
			return "Insert";

		return "Unknown";
		}
	}
