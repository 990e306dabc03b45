package jcolumn;

/**
 * A column whose change colors can be turned off.
 */
public interface ClientFlags
{
	boolean getProhibitDynamicColors();

	void setProhibitDynamicColors(boolean prohibit);
}
