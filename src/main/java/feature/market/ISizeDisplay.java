package feature.market;

/**
 * What a market view shows for the sizes of a contract.
 */
public interface ISizeDisplay
{
	/**
	 * How a size changed in an update.
	 */
	public static enum UpdateType
	{
		UNCHANGED,
		INCREASED,
		DECREASED;

		/**
		 * The change from oldSize to newSize.
		 */
		public static UpdateType of(double oldSize, double newSize)
		{
			if (newSize > oldSize)
			{
				return INCREASED;
			}
			return newSize < oldSize ? DECREASED : UNCHANGED;
		}
	}

	public double getBidSize();

	public double getAskSize();

	public double getLastSize();

	public double getBorrowSize();
}
