package jcolumn;

/**
 * Which column of a pair (such as bid and ask) an action applies to.
 */
public enum ColumnPairMode
{
	FIRST,
	SECOND,
	BOTH;

	public boolean includesFirst()
	{
		return this != SECOND;
	}

	public boolean includesSecond()
	{
		return this != FIRST;
	}
}
