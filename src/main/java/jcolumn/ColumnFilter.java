package jcolumn;

/**
 * Chooses columns, for example those that a table shares with another.
 */
public interface ColumnFilter
{
	boolean accept(Column column);

	/**
	 * The same as accept.
	 */
	default boolean accepts(Column column)
	{
		return accept(column);
	}
}
