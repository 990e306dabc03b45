/*
 * A value key for hash-based contract tables: equals compares all four parts, with null matching
 * only null, while hashCode uses only code and exchange.
 */
package jfix;

/**
 * Identifies a contract by symbol, exchange, type and currency; two keys with the same four
 * values are equal.
 */
public class ContractKey {

	private final String code;
	private final String exchange;
	private final InstrumentType type;
	private final String currency;

	public ContractKey(String code, String exchange, InstrumentType type, String currency) {
		this.code = code;
		this.exchange = exchange;
		this.type = type;
		this.currency = currency;
	}

	public String getCode() { return code; }
	public String getExchange() { return exchange; }
	public InstrumentType getType() { return type; }
	public String getCurrency() { return currency; }

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ContractKey)) {
			return false;
		}
		ContractKey k = (ContractKey) o;
		// Type is compared by reference, not with equals.
		return same(code, k.code) && same(exchange, k.exchange) && type == k.type && same(currency, k.currency);
	}

	@Override
	public int hashCode() {
		// Type and currency are left out of the hash, so keys that differ only there share a
		// bucket but still differ under equals; the two methods stay consistent.
		return (code == null ? 0 : code.hashCode()) * 31 + (exchange == null ? 0 : exchange.hashCode());
	}

	@Override
	public String toString() {
		return code + "/" + exchange + "/" + type + "/" + currency;
	}
}
