package trader.configuration.data;

/**
 * How much a table view of orders shows: all of its rows, or a limited view.
 */
public enum ViewMode
{
	NORMAL,
	LIMITED
}
