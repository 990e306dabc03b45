package app.marketdata;

/**
 * The sec type checks of SecTypeUtils under the name that the order default tree uses.
 */
public class SecTypeChecker
	extends SecTypeUtils
	{
	}
