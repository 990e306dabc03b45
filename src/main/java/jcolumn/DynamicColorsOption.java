package jcolumn;

/**
 * A column whose volatility colors can be turned off.
 */
public interface DynamicColorsOption
{
	boolean isProhibitDynamicColors();

	void setProhibitDynamicColors(boolean prohibit);
}
