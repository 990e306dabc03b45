package jfix;

/**
 * The combination an execution belongs to: its symbol, code (the legs as text), ratio code,
 * type and price type. The text of an empty combination is "".
 */
public class ComboInfo {

	private final String symbol;
	private final String code;
	private final String ratioCode;
	private final InstrumentType type;
	private final PriceType priceType;

	public ComboInfo(String symbol, String code, String ratioCode, InstrumentType type, PriceType priceType) {
		this.symbol = symbol;
		this.code = code;
		this.ratioCode = ratioCode;
		this.type = type;
		this.priceType = priceType;
	}

	public String getSymbol() { return symbol; }
	public String getCode() { return code; }
	public String getRatioCode() { return ratioCode; }
	public InstrumentType getType() { return type; }
	public PriceType getPriceType() { return priceType; }

	@Override
	public String toString() {
		return code == null ? "" : code;
	}
}
