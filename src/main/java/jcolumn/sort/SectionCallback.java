package jcolumn.sort;

/**
 * Told of each section of rows, from the first row to the row after the last one.
 */
interface SectionCallback
{
	/**
	 * Called for each section; the same as collectRange. An implementation overrides one of
	 * the two.
	 */
	default void onSection(int start, int end)
	{
		collectRange(start, end);
	}

	default void collectRange(int start, int end)
	{
		onSection(start, end);
	}
}
