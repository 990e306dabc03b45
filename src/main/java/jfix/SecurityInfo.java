package jfix;

/**
 * One security of a security list answer: its id (field 48) and symbol (55).
 */
public class SecurityInfo {

	private final String id;

	private final String symbol;

	public SecurityInfo(String id, String symbol) {
		this.id = id;
		this.symbol = symbol;
	}

	public String getId() {
		return id;
	}

	public String getSymbol() {
		return symbol;
	}
}
