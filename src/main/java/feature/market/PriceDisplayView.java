package feature.market;

import belvalio.DisplayType;

/**
 * A display that a display type creates for a contract: the values a market view shows, and the
 * display type they are shown as.
 */
public interface PriceDisplayView extends Filter
{
	public DisplayType getDisplayType();
}
