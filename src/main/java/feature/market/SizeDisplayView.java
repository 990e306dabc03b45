package feature.market;

import belvalio.SizeDisplayType;

/**
 * A display of a contract's sizes: the sizes a market view shows, and the size display type they
 * are shown as.
 */
public interface SizeDisplayView extends ISizeDisplay
{
	public SizeDisplayType getDisplayType();
}
