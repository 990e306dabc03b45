package feature.market;

import jclient.Instrument2;

/**
 * Keeps the market data of the contracts that market views show switched on. Computed views keep
 * one computation per kind of user: a real contract id names a market row, and the two pseudo
 * ids below name the order pricing and the simple-rate column.
 */
public class ConfigureOnDoubleClick
{
	/**
	 * The pseudo contract id of the computation that prices orders; it follows the order's own
	 * display type.
	 */
	public static final Integer ORDER_CONID = Integer.valueOf(-1);

	/**
	 * The pseudo contract id of the simple-rate column, which never compounds.
	 */
	public static final Integer SIMPLE_RATE_CONID = Integer.valueOf(-2);

	/**
	 * Marks the contract's market data as wanted now, so the feed subscribes it and its
	 * observers are served first. A null contract is ignored.
	 */
	public void subscribe(Instrument2 instrument)
	{
		if (instrument == null)
		{
			return;
		}
		instrument.getMarketData().activate();
	}
}
