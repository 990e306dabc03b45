package feature.market;

import java.awt.Component;

/**
 * What a market view shows for a contract: its prices as numbers and as text. The plain display
 * shows the market data as it comes; other displays (basis points, fee rates) compute their own
 * values from it.
 */
public interface Filter
{
	public double getBidPrice();

	public String getBidText();

	public double getAskPrice();

	public String getAskText();

	public double getLastPrice();

	public String getLastText();

	public double getHighPrice();

	public String getHighText();

	public double getLowPrice();

	public String getLowText();

	public double getClosePrice();

	public double getOpenPrice();

	/**
	 * True when last and high are set and last is at or above high.
	 */
	public boolean isLastAtOrAboveHigh();

	/**
	 * True when last and low are set and low is at or above last.
	 */
	public boolean isLowAtOrAboveLast();

	/**
	 * Sets the font that this display's values are shown in.
	 */
	public void applyFont(Component component);

	/**
	 * Logs the values shown, for support.
	 */
	public void publishQuotes();
}
