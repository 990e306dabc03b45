package feature.market.efp;

/**
 * Told once when an EfpMarketBridge has loaded its stock, futures and dividends, whether or not
 * the bridge is then ready to display.
 */
public interface BridgeLoadListener
{
	public void onReady();
}
