/*
 * A fixed record of one search hit, built by ContractSearchResponse from the fields it gathered
 * between two 6008 tags. Any field the answer left out stays null, and conid is 0 when 6008 was
 * not a number.
 */
package jfix;

/**
 * One contract found by a search: conid (6008), symbol (55), type (167), exchange (207),
 * currency (15) and description (6058).
 */
public class ContractSearchResult {

	private final int conid;
	private final String symbol;
	private final InstrumentType secType;
	private final String exchange;
	private final String currency;
	private final String description;

	public ContractSearchResult(int conid, String symbol, InstrumentType secType, String exchange, String currency,
			String description) {
		this.conid = conid;
		this.symbol = symbol;
		this.secType = secType;
		this.exchange = exchange;
		this.currency = currency;
		this.description = description;
	}

	public int getConid() { return conid; }
	public String getSymbol() { return symbol; }
	public InstrumentType getSecType() { return secType; }
	public String getExchange() { return exchange; }
	public String getCurrency() { return currency; }
	public String getDescription() { return description; }

	@Override
	public String toString() {
		// Shows only symbol, type and exchange, so two hits with different conids can print alike.
		return symbol + " " + secType + " " + exchange;
	}
}
