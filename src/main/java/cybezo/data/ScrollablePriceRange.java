package cybezo.data;

import jutils.AdjustmentSettings;

import org.jfree.data.Range;

/**
 * Keeps a view range that scrolls within the combination of a data range and a pending range,
 * and maps the view range to integer scroll positions.
 */
public class ScrollablePriceRange
{
	private Range		dataRange;

	private Range		pendingRange;

	/** The visible view port. */
	private Range		viewRange;

	/** The composite of the data range and, when present, the pending range. */
	private Range		scrollableRange;

	/**
	 * Scroll positions per unit of range; dividing by the negated length makes it negative.
	 */
	private double		scale;

	/**
	 * Scale times the scrollable upper bound; getMaxScrollPos subtracts it.
	 */
	private double		offset;

	public ScrollablePriceRange()
	{
		int guard = ChartHistoryData.guardFlag;

		dataRange = new Range(0, 0);
		pendingRange = new Range(0, 0);
		this.viewRange = new Range(0, 0);
		this.scrollableRange = new Range(0, 0);

		this.scale = 1;
		this.offset = 0;

		// Flips the shared guardToggle only when the guard is nonzero at construction.
		if (guard != 0)
			AdjustmentSettings.guardToggle = (!AdjustmentSettings.guardToggle);
	}

	public Range getPendingRange()
	{
		return pendingRange;
	}

	public Range getViewRange()
	{
		return viewRange;
	}

	public Range getScrollableRange()
	{
		return scrollableRange;
	}

	/**
	 * Sets the data range and re-clamps the view.
	 * 
	 * @param range The range to set.
	 */
	public void setDataRange(final Range range)
	{
		dataRange = range;
		recomputeScale();
		// Reapplying the current view clamps it into the scrollable range that recomputeScale has
		// just rebuilt.
		setViewRange(viewRange);
	}

	/**
	 * Sets the pending range; a non-empty pending range also becomes the view.
	 * 
	 * @param range The range to set.
	 */
	public void setPendingRange(final Range range)
	{
		pendingRange = range;
		// Must precede setViewRange, which clamps against scrollableRange.
		recomputeScale();

		if ((ChartHistoryData.guardFlag != 0) || (hasPendingRange()))
			setViewRange(range);
	}

	/**
	 * Shifts the view by the given number of scroll positions.
	 * 
	 * @param positions The number of positions to shift by. May be positive or negative.
	 */
	public void shiftView(final int positions)
	{
		// Positions are divided by scale, so with scale -10 a shift of 20 moves the view by -2.
		setViewRange(Range.shift(viewRange, positions / scale, true));
	}

	/**
	 * Ensures that the given value is visible in the view window.<br>
	 * The view is moved so that the value lies on its nearer edge.
	 * 
	 * @param pendingRange The value to include.
	 */
	public void ensureVisible(final double pendingRange)
	{
		boolean below = false;
		if (ChartHistoryData.guardFlag == 0) {
			if (viewRange.contains(pendingRange))
				return;
			below = pendingRange < viewRange.getLowerBound();
		}

		// The view keeps its length; with the guard clear, view 10..20 and value 25 give 15..25,
		// and value 5 gives 5..15.
		setViewRange(below ? new Range(pendingRange, pendingRange + viewRange.getLength()) : new Range(pendingRange - viewRange.getLength(), pendingRange));
	}

	/**
	 * Symmetrically expands the pending range and the view port.
	 * 
	 * @param factor The margin to expand by.
	 */
	public void zoom(double factor)
	{
		final Range priorView = getViewRange();
		// Scale is recomputed only after setViewRange, so the expanded view is clamped against the
		// previous scrollable range.
		pendingRange = expandRange(pendingRange, factor);
		setViewRange(expandRange(priorView, factor));
		recomputeScale();
	}

	public void pan(final double factor)
	{
		setViewRange(expandRange(getViewRange(), factor));
	}

	public void setViewRange(final Range target)
	{
		int guard = ChartHistoryData.guardFlag;
		if ((guard == 0) && (target == null))
			return;
		double lower = target.getLowerBound();
		// Clamping keeps the length and moves the view inside, e.g. target 5..15 against 10..100
		// becomes 10..20.
		if ((guard == 0) && (lower < scrollableRange.getLowerBound())) {
			viewRange = new Range(scrollableRange.getLowerBound(), scrollableRange.getLowerBound() + target.getLength());
			return;
		}
		if ((guard == 0) && (target.getUpperBound() > scrollableRange.getUpperBound())) {
			viewRange = new Range(scrollableRange.getUpperBound() - target.getLength(), scrollableRange.getUpperBound());
			return;
		}
		viewRange = target;
	}

	public int getMinScrollPos()
	{
		return (int) Math.round(-viewRange.getLength() * scale);
	}

	public int getMaxScrollPos()
	{
		return (int) Math.round(viewRange.getUpperBound() * scale - offset);
	}

	public int getMinIndex()
	{
		return 0;
	}

	public int getMaxIndex()
	{
		return Integer.MAX_VALUE;
	}

	private void recomputeScale()
	{
		int guard = ChartHistoryData.guardFlag;

		// The pending range joins the scrollable range only when it is non-empty and the guard is
		// clear.
		scrollableRange = (guard == 0) && (hasPendingRange()) ? Range.combine(dataRange, pendingRange) : dataRange;
		scale = Integer.MAX_VALUE / -scrollableRange.getLength();
		offset = scale * scrollableRange.getUpperBound();
	}

	public boolean hasPendingRange()
	{
		if (ChartHistoryData.guardFlag == 0)
			return (pendingRange != null) && (pendingRange.getLength() > 0);

		return pendingRange.getLength() != 0;
	}

	private static Range expandRange(final Range range, final double factor)
	{
		// Range.expand takes margins as fractions of the length, so factor 0.2 widens 100..200 to
		// 90..210.
		return Range.expand(range, factor / 2, factor / 2);
	}

	@Override
	public String toString()
	{
		return "ScrollablePriceRange[" + "scrollable=" + scrollableRange + ", view=" + viewRange + "]";
	}
}
