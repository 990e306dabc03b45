package jfix;

/**
 * What a combination lookup must match: symbol, type, currency, multiplier and trading class.
 * An empty value matches anything.
 */
public class DefCriteria {

	private final String symbol;
	private final Object secType;
	private final String currency;
	private final String multiplier;
	private final String tradingClass;

	public DefCriteria(String symbol, Object secType, String currency, String multiplier, String tradingClass) {
		this.symbol = symbol;
		this.secType = secType;
		this.currency = currency;
		this.multiplier = multiplier;
		this.tradingClass = tradingClass;
	}

	public String getSymbol() { return symbol; }
	public Object getSecType() { return secType; }
	public String getCurrency() { return currency; }
	public String getMultiplier() { return multiplier; }
	public String getTradingClass() { return tradingClass; }

	private static boolean fits(Object wanted, Object value) {
		return wanted == null || "".equals(wanted) || wanted.equals(value);
	}

	/**
	 * Whether the definition contract meets every given value.
	 */
	public boolean matches(elrelin.Contract c) {
		return fits(symbol, c.getSymbol())
				&& (secType == null || secType.toString().equals(c.getTypeName()))
				&& fits(currency, c.getCurrency())
				&& fits(multiplier, c.getMultiplier())
				&& fits(tradingClass, c.getTradingClass());
	}
}
