package app.marketdata;

/**
 * The kinds of market data a subscription asks for: top of book, the full depth of book, the
 * consolidated top across all exchanges, and a plain quote snapshot.
 */
public enum MarketDataType
	{
	TOP,
	DEEP,
	CONSOLIDATED_TOP,
	QUOTE
	}
