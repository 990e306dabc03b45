package lannovio;

/**
 * The two sides of a contract's market depth book, each a list of DepthRow by offset.
 */
public class DeepBook
{
	private final Object settings;
	private final ShortRowContainer asks = new ShortRowContainer("asks");
	private final ShortRowContainer bids = new ShortRowContainer("bids");

	/**
	 * @param settings the book settings of the contract, kept as given
	 */
	public DeepBook(Object settings)
	{
		this.settings = settings;
	}

	public Object getSettings()
	{
		return settings;
	}

	public ShortRowContainer getAsks()
	{
		return asks;
	}

	public ShortRowContainer getBids()
	{
		return bids;
	}

	/**
	 * Drops the rows that are not retained on both sides.
	 *
	 * @return true when a retained row is left on either side
	 */
	public boolean clear()
	{
		boolean askLeft = asks.clear();
		boolean bidLeft = bids.clear();
		return askLeft || bidLeft;
	}
}
