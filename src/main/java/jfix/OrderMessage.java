/*
 * Order message written as its kind under 6040, order id under 6008 and symbol under tag 1;
 * createNew uses kind 38 and createCancel kind 39.
 */
package jfix;

public class OrderMessage extends Message {
	private final int orderId;
	private final String symbol;
	private final int msgKind;

	public static OrderMessage createNew(int orderId, String symbol)
	{
		return new OrderMessage(orderId, symbol, 38);
	}

	public static OrderMessage createCancel(int orderId, String symbol)
	{
		return new OrderMessage(orderId, symbol, 39);
	}

	private OrderMessage(int orderId, String sym, int kind)
	{
		this.orderId = orderId;
		symbol = sym;
		msgKind = kind;
	}

	@Override
	public void write(StringBuffer buff)
	{
		appendField(buff, 6040, msgKind);
		appendField(buff, 6008, orderId);
		appendField(buff, 1, symbol);
	}
}
