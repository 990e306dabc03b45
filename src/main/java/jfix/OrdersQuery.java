package jfix;

/**
 * Asks the server for the filled and cancelled orders of the day, narrowed by account and symbol;
 * an empty filter asks for all.
 */
public class OrdersQuery extends FixMessage {

	private final String account;
	private final String symbol;

	public OrdersQuery(String account, String symbol) {
		// The order status request of the protocol.
		super('H');
		this.account = account;
		this.symbol = symbol;
	}

	public String getAccount() {
		return account;
	}

	public String getSymbol() {
		return symbol;
	}

	/**
	 * Writes 1 account and 55 symbol, each only when set.
	 */
	@Override
	public void appendTo(StringBuffer sb) {
		if (account != null && account.length() > 0) {
			appendTag(sb, 1, account);
		}
		if (symbol != null && symbol.length() > 0) {
			appendTag(sb, 55, symbol);
		}
	}
}
