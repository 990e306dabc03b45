/*
 * Holds one UpdateType for each of the bid, ask, last and borrow sizes. The between method reads
 * the four current sizes from the display and compares each with the earlier value it is given.
 */
package feature.market;

/**
 * How each size of a size display changed between two readings.
 */
public class SizeUpdate
{
	private final ISizeDisplay.UpdateType bidType;
	private final ISizeDisplay.UpdateType askType;
	private final ISizeDisplay.UpdateType lastType;
	private final ISizeDisplay.UpdateType borrowType;

	public SizeUpdate(ISizeDisplay.UpdateType bidType, ISizeDisplay.UpdateType askType,
			ISizeDisplay.UpdateType lastType, ISizeDisplay.UpdateType borrowType)
	{
		this.bidType = bidType;
		this.askType = askType;
		this.lastType = lastType;
		this.borrowType = borrowType;
	}

	/**
	 * Compares the sizes that were shown with the sizes shown now.
	 */
	public static SizeUpdate between(double oldBid, double oldAsk, double oldLast, double oldBorrow, ISizeDisplay now)
	{
		// Each size is compared on its own: an old bid of 100 against 120 now gives INCREASED, and
		// equal sizes give UNCHANGED. A NaN on either side also gives UNCHANGED, since both
		// comparisons are then false.
		return new SizeUpdate(ISizeDisplay.UpdateType.of(oldBid, now.getBidSize()),
				ISizeDisplay.UpdateType.of(oldAsk, now.getAskSize()),
				ISizeDisplay.UpdateType.of(oldLast, now.getLastSize()),
				ISizeDisplay.UpdateType.of(oldBorrow, now.getBorrowSize()));
	}

	public ISizeDisplay.UpdateType getBidType()
	{
		return bidType;
	}

	public ISizeDisplay.UpdateType getAskType()
	{
		return askType;
	}

	public ISizeDisplay.UpdateType getLastType()
	{
		return lastType;
	}

	public ISizeDisplay.UpdateType getBorrowType()
	{
		return borrowType;
	}
}
