package jfix;

/**
 * A symbol picked from a lookup list, with its description.
 */
public class SymbolRecord {

	private final String symbol;

	private final String description;

	public SymbolRecord(String symbol, String description) {
		this.symbol = symbol;
		this.description = description;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		return description == null ? symbol : symbol + " " + description;
	}
}
