package app.marketdata;

/**
 * Who updates a MarketData: the API only, the trading window only, or both (the start value).
 */
public enum MarketData$UpdatingMode
	{
	API,
	TWS,
	TWS_AND_API
	}
