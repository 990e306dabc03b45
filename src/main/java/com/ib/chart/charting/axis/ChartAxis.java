/*
 * Base JFreeChart number axis for the chart's price axes: it ties each axis to a chart model, an
 * optional external range source, a price format and a render configuration, and binds itself
 * through AxisBinder at construction. getRange takes its bounds from the external range info when
 * one was given and from the base axis otherwise, then pads them through the render
 * configuration's range padding for this axis index. getLowerBound and getUpperBound read through
 * getRange, so callers always see those padded bounds. Subclasses supply configureAxis,
 * addTickUnits builds tick-size ladders, and the anchor and angle helpers serve tick label
 * drawing.
 */
package com.ib.chart.charting.axis;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.gui.MarketPriceFormat;
import com.ib.chart.gui.RenderConfig;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.TickUnits;
import org.jfree.chart.event.AxisChangeEvent;
import org.jfree.data.Range;
import org.jfree.data.RangeInfo;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.TextAnchor;

public abstract class ChartAxis extends NumberAxis implements AxisView
{
	/**
	 * Index handed to the range padding together with the range whenever bounds are padded.
	 */
	private final int axisIndex;
	private final ChartModel chartModel;
	/**
	 * Optional external source of bounds; when null, getRange falls back to the base axis range.
	 */
	private final RangeInfo rangeInfo;
	private final RangeInfo defaultRangeInfo;
	private final MarketPriceFormat priceFormat;
	private final RenderConfig renderConfig;


	public MarketPriceFormat getPriceFormat()
	{
		return priceFormat;
	}

	/** The place of the axis among the chart's price axes. */
	public int getAxisIndex()
	{
		return axisIndex;
	}


	public RangeInfo getDefaultRangeInfo()
	{
		return defaultRangeInfo;
	}

	/**
	 * The range info given at construction, or the axis's own range when none was given.
	 */
	public RangeInfo getRangeInfo()
	{
		return rangeInfo != null ? rangeInfo : defaultRangeInfo;
	}

	/**
	 * Unlike getRange, this ignores any external range info and always pads the base axis range.
	 */
	public Range getFullRange()
	{
		return getRangeWithPadding();
	}

	public void refresh()
	{
		fireAxisChanged();
	}

	public ChartModel getChartModel() {
		return chartModel;
	}

	public RenderConfig getRenderConfig() {
		return renderConfig;
	}

	// PROTECTED METHODS
	protected ChartAxis(int axisIndex, String label, ChartModel chartModel, RangeInfo rangeInfo, MarketPriceFormat priceFormat, RenderConfig renderConfig)
	{
		super(label);

		this.chartModel = chartModel;
		this.axisIndex = axisIndex;

		defaultRangeInfo = new AxisRangeInfo(this);

		this.rangeInfo = rangeInfo;
		this.priceFormat = priceFormat;
		this.renderConfig = renderConfig;

        // Runs after this class's fields are set; subclass constructors have not run yet, so
        // subclass fields are still at their defaults while bind executes.
        AxisBinder.bind(this, chartModel.getChartSettings(), chartModel.getPainter());
    }

	public abstract void configureAxis();

	// PUBLIC METHODS
	@Override
	public String getLabel()
	{
			// A null label makes the base axis draw no label, so hiding it needs no other change.
			return chartModel.getChartSettings().isAxisLabelShown()
                    ? super.getLabel()
                    : null;
	}


	public Range getRange()
	{
		Range range;

		boolean rangePadding;

        // With external range info, padding is skipped when the model asks for an exact range;
        // without it the base range is always padded. Example: external bounds 100 to 110 with
        // exact range on come back as 100 to 110 unchanged.
        if (rangeInfo != null) {
            // The true argument asks the range info to include interval widths in the bounds.
            range = rangeInfo.getRangeBounds(true);
            rangePadding = !chartModel.isExactRange();
        }
        else {
            range = super.getRange();
            rangePadding = true;
        }

        if (rangePadding) {
            range = renderConfig.getRangePadding().apply(range, axisIndex);
        }

        return range;
    }


    /**
     * Both bounds go through getRange, so they include padding and follow any external range info.
     */
    public double getUpperBound()
    {
        return getRange().getUpperBound();
    }

    public double getLowerBound()
    {
        return getRange().getLowerBound();
    }

    public TextAnchor tickLabelAnchor(RectangleEdge edge)
    {
        TextAnchor anchor = null;

        // Vertical labels anchor at bottom centre on either edge; horizontal labels anchor at
        // their right side on a left axis and at their left side on any other edge.
        if (isVerticalTickLabels())
        {
            if (edge == RectangleEdge.LEFT)
            {
                anchor = TextAnchor.BOTTOM_CENTER;
            }
            else
            {
                anchor = TextAnchor.BOTTOM_CENTER;
            }
        }
        else
        {
            if (edge == RectangleEdge.LEFT)
                anchor = TextAnchor.CENTER_RIGHT;
            else
                anchor = TextAnchor.CENTER_LEFT;
        }
        
        return anchor;
    }

    public TextAnchor tickLabelRotationAnchor(RectangleEdge edge)
    {
        TextAnchor anchor = null;

        // Matches tickLabelAnchor case for case, so labels rotate about the same point they are
        // anchored at.
        if (isVerticalTickLabels())
        {
            if (edge == RectangleEdge.LEFT)
            {
                anchor = TextAnchor.BOTTOM_CENTER;
            }
            else
            {
                anchor = TextAnchor.BOTTOM_CENTER;
            }
        }
        else
        {
            if (edge == RectangleEdge.LEFT)
                anchor = TextAnchor.CENTER_RIGHT;
            else
                anchor = TextAnchor.CENTER_LEFT;
        }

        return anchor;
    }

    // If Vertical Ticks are set to true they will be (-)90 degrees
    public double tickLabelAngle(RectangleEdge edge)
    {
        double angle = 0;

        // Horizontal labels keep angle 0; vertical ones turn a quarter turn, counter-clockwise on
        // a left axis and clockwise otherwise.
        if (isVerticalTickLabels())
        {
            if (edge == RectangleEdge.LEFT)
            {
                angle = -Math.PI / 2;
            }
            else
            {
                angle = Math.PI / 2;
            }
        }

        return angle;
    }

    /**
     * Identity hook applied to every tick size that addTickUnits builds; subclasses may override
     * it.
     */
    public double adjustValue(double value)
    {
        return value;
    }


    /**
     *
     * @param units Tick units to use.
     * @param scale Scale to use.
     * @param divisor Divisor used for ticks.
     */
    public void addTickUnits(TickUnits units, double scale, double divisor)
    {
        // Adds eleven units, divisor times scale times ten to the powers 0 through 10. Example:
        // scale 0.01 and divisor 5 give 0.05, 0.5, 5 and so on up to 500000000, each passed
        // through adjustValue and formatted with the price format.
        double baseValue = divisor;
        
        for (int power = 0; power <= 10; ++power)
        {
            double value = baseValue * scale;
            NumberTickUnit tickUnit = new NumberTickUnit(adjustValue(value), priceFormat);
            units.add(tickUnit);

            baseValue = baseValue * 10;
        }
    }

	public void fireAxisChanged()
	{
		super.notifyListeners(new AxisChangeEvent(this));
	}

	public Range getRangeWithPadding()
	{
		Range range = super.getRange();
		range = renderConfig.getRangePadding().apply(range, axisIndex);
		return range;
	}

	// Returns the axis's own range, bypassing the getRange() override.
	static Range getBaseRange(ChartAxis axis)
	{
		return axis.getSuperRange();
	}

	/**
	 * Needed because super.getRange() can only be called from inside the instance; the static
	 * getBaseRange reaches it through this helper.
	 */
	private Range getSuperRange()
	{
		return super.getRange();
	}

}
