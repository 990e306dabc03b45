package jfix;

import trader.common.data.DataWrapper;

/**
 * A security definition request: the contract fields a user or a view knows, sent to find the
 * matching contracts. Empty fields are left out of the message.
 */
public class FundUpdateRequest {

	/** Validation code of a complete request. */
	public static final int VALID = 0;
	/** Validation code of an option request without a put or call right. */
	public static final int MISSING_RIGHT = 50;

	private String symbol;
	private InstrumentType instrumentType;
	private String exchange;
	private String primaryExchange;
	private String currency;
	private String expiry;
	private float strike = Float.MAX_VALUE;
	private String right;
	private String underlying;
	private String customer;
	private String trader;
	private String fundFamily;
	private String wrapper;
	private String localSymbol;

	public FundUpdateRequest() {
	}

	// ------------------------------------------------------------------ factories

	/**
	 * By symbol and exchange, any type.
	 */
	public static FundUpdateRequest create(String symbol, String exchange) {
		FundUpdateRequest request = new FundUpdateRequest();
		request.setSymbol(symbol);
		request.setExchange(exchange);
		return request;
	}

	public static FundUpdateRequest byStrings(String symbol, String exchange) {
		return create(symbol, exchange);
	}

	public static FundUpdateRequest byTwoKeys(String symbol, String type) {
		FundUpdateRequest request = new FundUpdateRequest();
		request.setSymbol(symbol);
		request.setInstrumentType(InstrumentType.fromCode(type));
		return request;
	}

	public static FundUpdateRequest byThreeKeys(String symbol, String exchange, String type) {
		return byThreeKeys(symbol, exchange, InstrumentType.fromCode(type));
	}

	public static FundUpdateRequest byThreeKeys(String symbol, String exchange, InstrumentType type) {
		FundUpdateRequest request = create(symbol, exchange);
		request.setInstrumentType(type);
		return request;
	}

	/**
	 * By symbol, with the data of a view as the key of the wanted contract.
	 */
	public static FundUpdateRequest byWrapper(String symbol, DataWrapper data) {
		FundUpdateRequest request = new FundUpdateRequest();
		request.setSymbol(symbol);
		request.wrapper = String.valueOf(data);
		return request;
	}

	/**
	 * As byWrapper, for the underlying of the wanted contract.
	 */
	public static FundUpdateRequest byWrapperAlt(String symbol, DataWrapper data) {
		FundUpdateRequest request = byWrapper(null, data);
		request.setUnderlying(symbol);
		return request;
	}

	/**
	 * As byWrapper, with the symbol being a contract code (local symbol).
	 */
	public static FundUpdateRequest byWrapperCode(String code, DataWrapper data) {
		FundUpdateRequest request = byWrapper(null, data);
		request.setLocalSymbol(code);
		return request;
	}

	// ------------------------------------------------------------------ fields

	public String getSymbol() { return symbol; }
	public void setSymbol(String symbol) { this.symbol = symbol; }

	public InstrumentType getInstrumentType() { return instrumentType; }
	public void setInstrumentType(InstrumentType type) { this.instrumentType = type; }
	public void setSecurityType(InstrumentType type) { this.instrumentType = type; }

	public String getExchange() { return exchange; }
	public void setExchange(String exchange) { this.exchange = exchange; }

	public String getPrimaryExchange() { return primaryExchange; }
	public void setPrimaryExchange(String primaryExchange) { this.primaryExchange = primaryExchange; }

	public String getCurrency() { return currency; }
	public void setCurrency(String currency) { this.currency = currency; }

	public String getExpiryValue() { return expiry; }
	public void setExpiry(String expiry) { this.expiry = expiry; }

	/**
	 * Float.MAX_VALUE while no strike is set.
	 */
	public float getStrike() { return strike; }
	public void setStrike(float strike) { this.strike = strike; }

	public String getRight() { return right; }
	public void setRight(String right) { this.right = right; }
	public void setPutCall(String putCall) { this.right = putCall; }

	public String getUnderlying() { return underlying; }
	public void setUnderlying(String underlying) { this.underlying = underlying; }

	public String getLocalSymbol() { return localSymbol; }
	public void setLocalSymbol(String localSymbol) { this.localSymbol = localSymbol; }

	public String getCustomer() { return customer; }
	public void setCustomer(String customer) { this.customer = customer; }

	public String getTrader() { return trader; }
	public void setTrader(String trader) { this.trader = trader; }

	public String getFundFamily() { return fundFamily; }
	public void setFundFamily(String fundFamily) { this.fundFamily = fundFamily; }

	/**
	 * MISSING_RIGHT for a request with a strike but no put or call, else VALID.
	 */
	public int getValidationCode() {
		if (strike != Float.MAX_VALUE && !("P".equalsIgnoreCase(right) || "C".equalsIgnoreCase(right))) {
			return MISSING_RIGHT;
		}
		return VALID;
	}

	/**
	 * The same contract is asked for: symbol, type, exchange, expiry, strike and right are equal.
	 * Customer and trader do not count.
	 */
	public boolean sameAs(FundUpdateRequest other) {
		return other != null
				&& same(symbol, other.symbol)
				&& instrumentType == other.instrumentType
				&& same(exchange, other.exchange)
				&& same(expiry, other.expiry)
				&& strike == other.strike
				&& same(right, other.right);
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * Writes the request fields: 55 symbol, 167 type, 207 exchange, 6445 primary exchange, 15
	 * currency, 200 expiry, 202 strike, 201 right, 311 underlying, 6035 local symbol, 1 customer,
	 * 6070 trader, 6540 fund family and 6541 view data.
	 */
	public void appendTo(StringBuffer sb) {
		FixMessage.appendTag(sb, 55, symbol);
		if (instrumentType != null && instrumentType != InstrumentType.DEFAULT) {
			FixMessage.appendTag(sb, 167, instrumentType.toString());
		}
		FixMessage.appendTag(sb, 207, exchange);
		FixMessage.appendTag(sb, 6445, primaryExchange);
		FixMessage.appendTag(sb, 15, currency);
		FixMessage.appendTag(sb, 200, expiry);
		if (strike != Float.MAX_VALUE) {
			FixMessage.appendTag(sb, 202, Float.toString(strike));
		}
		FixMessage.appendTag(sb, 201, right);
		FixMessage.appendTag(sb, 311, underlying);
		FixMessage.appendTag(sb, 6035, localSymbol);
		FixMessage.appendTag(sb, 1, customer);
		FixMessage.appendTag(sb, 6070, trader);
		FixMessage.appendTag(sb, 6540, fundFamily);
		FixMessage.appendTag(sb, 6541, wrapper);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		appendTo(sb);
		return sb.toString().replace(FixMessage.SOH, ' ').trim();
	}
}
