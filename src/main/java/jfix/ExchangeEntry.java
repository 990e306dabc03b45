package jfix;

/**
 * An exchange of the exchange list: name, type, currency and alias. The type text of the list
 * holds the exchange's features as a row of 0 and 1, the first character being feature 0.
 * Panels also build entries for a symbol on an exchange.
 */
public class ExchangeEntry {

	private String name;
	private String secType;
	private String currency;
	private String alias;
	private String symbol;
	private InstrumentType type;

	public ExchangeEntry() {
	}

	public ExchangeEntry(String name, String symbol, InstrumentType type, String currency) {
		this.name = name;
		this.symbol = symbol;
		this.type = type;
		this.currency = currency;
	}

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getSecType() { return secType; }
	public void setSecType(String secType) { this.secType = secType; }
	public String getCurrency() { return currency; }
	public void setCurrency(String currency) { this.currency = currency; }
	public String getAlias() { return alias; }
	public void setAlias(String alias) { this.alias = alias; }
	public String getSymbol() { return symbol; }
	public InstrumentType getType() { return type; }

	public boolean hasFeature(int feature) {
		return secType != null && feature >= 0 && feature < secType.length() && secType.charAt(feature) == '1';
	}

	/**
	 * Whether any feature bit of the mask is set (bit n is feature n).
	 */
	public boolean hasFlag(int mask) {
		for (int i = 0; i < 32; i++) {
			if ((mask & (1 << i)) != 0 && hasFeature(i)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return symbol == null ? name : symbol + "@" + name;
	}
}
