/*
 * Maps a chart's time domain onto a Swing bounded range model so a scrollbar can move the visible
 * time window. Chart change events arrive through chartChanged. After its checks, updateRange sets
 * scale, the domain time per model position over FULL_EXTENT, and places the window over the data.
 * Changes to the model's own state come back through stateChanged, which turns value and extent
 * into times and hands them to a forward or reverse scroller depending on live mode. The flags
 * resetPending, updatePending and autoScroll carry state between these paths, and time gaps from
 * the chart model are subtracted in every conversion.
 */
package com.ib.chart.charting.gui;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jfree.chart.event.ChartChangeEvent;
import org.jfree.chart.event.ChartChangeListener;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.rendering.ChartRenderer;

import solleza.settings.ApplicationSettings;

import cybezo.settings.ChartWindowConfig;

public class ChartRangeModel extends DefaultBoundedRangeModel
        implements ChartChangeListener, ChangeListener
{
    /**
     * Five sevenths of the configured scroll range, rounded; a setting of 700 gives 500.
     * isBeforeThreshold compares scaled positions against it.
     */
    private static final long scrollThreshold =
            Math.round(ApplicationSettings.scrollRange.getValue() * 5L / 7.0);

    /**
     * The model's fixed maximum. A third of Integer.MAX_VALUE keeps sums such as value plus
     * extent, each at most this, clear of int overflow.
     */
    public final static int FULL_EXTENT = Integer.MAX_VALUE / 3;

    private final ChartRenderer renderer;
    private final ChartModel chartModel;

    /**
     * Domain time per model position, set by updateRange to the domain span divided by
     * FULL_EXTENT; 1.0 until the first update.
     */
    private double scale = 1.0;
    /**
     * Set by resetRange and consumed by the next stateChanged, which then picks the initial window
     * instead of reading the scrollbar.
     */
    private boolean resetPending;
    /**
     * True only while setPositionAt calls stateChanged itself; updateRange returns at once while
     * it is set.
     */
    private boolean updatePending;
    private boolean autoScroll = true;
    private boolean expanded;
    /**
     * Value and extent saved by expand and restored by collapse.
     */
    private int collapsedValue;
    private int collapsedExtent;
    /**
     * The forward scroller is used outside live mode and the reverse one in live mode; see
     * selectScroller.
     */
    private final RangeScroller scroller = new ForwardScroller(this);
    private final RangeScroller altScroller = new ReverseScroller(this);

    public ChartRangeModel(ChartRenderer renderer, ChartModel chartModel)
    {
        // Value 0, extent FULL_EXTENT, min 0, max FULL_EXTENT, so the whole range is visible until
        // data arrives.
        super(0, FULL_EXTENT, 0, FULL_EXTENT);

        this.renderer = renderer;
        this.chartModel = chartModel;
    }

    @Override
    public void chartChanged(ChartChangeEvent event)
    {
        // The renderer is refreshed on every change, but the range is only recomputed once a
        // layout exists, scroll lock is off and the renderer is valid.
        renderer.refresh();

        if (renderer.getLayout() == null) return;

        if (chartModel.getSettings().getScrollLock().isEnabled()) return;
        if (!renderer.isValid()) return;

        updateRange();
    }

    @Override
    public void stateChanged(ChangeEvent ce)
    {
        // Read before the early returns, and used only for the reset window when no initial
        // duration is set.
        long length = getSpan();
        int oldExtent = this.getExtent();

        // Nothing is converted until the chart has a start time and the window has width.
        if (getStartTime() == 0) return;
        if (oldExtent == 0) return;

        renderer.refresh();

        int mpos = getValue();

        long start;
        long end;
        // On reset, outside fixed-range and live mode, the window is either the initial duration
        // ending at the max end time or the data span from the start time. An initial duration of
        // 3,600,000 with a max end of 10,000,000 gives start 6,400,000.
        if (resetPending && !chartModel.isRangeFixed() && !isLiveMode()) {
            if (chartModel.getInitialDuration() != 0) {
                end = getMaxEndTime();
                start = end - chartModel.getInitialDuration();
            }
            else {
                start = getStartTime();
                end = start + length;
            }
        }
        else {
            // Positions become chart keys through scale and then times through toRangeTime. Value
            // 100, extent 50 and scale 2.0 give keys 200 and 300.
            start = toRangeTime(Math.round(mpos * scale));
            end = toRangeTime(Math.round((mpos + oldExtent) * scale));

            long endTime = getEndTime();
            long viewport = chartModel.getViewportDuration();
            // Auto-scroll holds when the window ends within one viewport duration of the chart
            // end, and never on a reset.
            autoScroll = !resetPending && (end >= endTime - viewport);

            if (autoScroll)
            {
                //stick to the end, keeping the visible span unless in live mode
                double oldEnd = end;
                end = endTime;
                if (!isLiveMode())
                    start = (long)(start + (end - oldEnd));
            }
        }

        // Empty or inverted windows are not scrolled.
        if (start < end)
            selectScroller().scrollTo(start, end, autoScroll);

        // A reset applies to one state change only.
        resetPending = false;
    }

    private RangeScroller selectScroller()
    {
        return isLiveMode() ? altScroller : scroller;
    }

    /**
     * Gets the value to display as the viewport size (the width of the chart)
     */
    public int getViewportWidth()
    {
        // Dividing by scale turns the viewport duration into model positions.
        return (int)(chartModel.getViewportDuration() / scale); //rescale back to model value
    }

    /**
     * Force a reset to the 0 position
     */
    public void resetRange()
    {
        // Set before the edits, so any stateChanged they fire uses the reset window.
        resetPending = true;

        setMinimum(0);
        setMaximum(FULL_EXTENT);

        // setPositionAt(FULL_EXTENT) puts the window at max minus FULL_EXTENT, which is position
        // 0.
        if (this.getExtent() != FULL_EXTENT)
            this.setPositionAt(FULL_EXTENT);
    }

    /**
     * Shows the whole range; the window shown before is kept for collapse.
     */
    public void expand()
    {
        if (expanded) return;

        collapsedValue = getValue();
        collapsedExtent = getExtent();
        expanded = true;
        // Value at the minimum and extent of max minus min, so the window covers the whole range.
        this.setRangeProperties(getMinimum(), getMaximum() - getMinimum(), getMinimum(), getMaximum(), getValueIsAdjusting());
    }

    /**
     * Goes back to the window shown before expand.
     */
    public void collapse()
    {
        if (!expanded) return;

        expanded = false;
        // Restores the window saved by the last expand.
        this.setRangeProperties(collapsedValue, collapsedExtent, getMinimum(), getMaximum(), getValueIsAdjusting());
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    public boolean isBeforeThreshold(int value)
    {
        // Scale turns the position into domain time before it is compared with the threshold.
        return Math.round(value * scale) <= scrollThreshold;
    }

    /**
     * Whether a model position lies in the visible window, from the value up to, but not
     * including, value plus extent.
     */
    public boolean containsIndex(int index)
    {
        return index >= getValue() && index < getValue() + getExtent();
    }

    public boolean isAutoScroll()
    {
        return autoScroll;
    }

    public void notifyChanged()
    {
        // Listeners are notified, including this model's own stateChanged while it is registered.
        this.fireStateChanged();
    }

    private boolean isLiveMode()
    {
        return chartModel.getSettings().isLiveMode();
    }

    private void updateRange()
    {
        //bail if we're trying to change the range
        if (updatePending) return;

        //bail if there is no pending data
        if (!chartModel.hasPendingData()) return;

        // bStart and bEnd bound the whole domain, and minTime and maxTime bound the data; all have
        // gaps removed.
        long bStart = getStartTime();
        long bEnd = getMaxEndTime();
        long minTime = getMinTime();
        long maxTime = getMaxTime();
        if (ChartModel.isEmptyRange(bStart, bEnd)) return;

        double domainTotal = Math.abs(bEnd - bStart);
        long totalData = maxTime - minTime;

        //don't get triggered
        this.removeChangeListener(this);

        // Read before the range is changed, for the right-edge test below.
        int oldExtent = this.getExtent();

        // Maps the whole domain onto FULL_EXTENT. A domain of 7,000,000 over 715,827,882 positions
        // gives about 0.00978 per position.
        double newScale = domainTotal / FULL_EXTENT;
        if (scale != newScale)
            scale = newScale;

        // When the data fills the domain, the whole range is shown. The listener is added back
        // before returning so this path does not leave it detached.
        if (domainTotal <= totalData) {
            resetRange();

            //re-register to get more events on new data
            this.addChangeListener(this);
            return;
        }

        int position = getValue();

        long maxBarSize = chartModel.getViewportDuration();
        // Data ending before the domain end minus the larger of 30,000 and the viewport duration
        // turns auto-scroll off.
        long minBar = bEnd - Math.max(30000L, maxBarSize);
        if (maxTime < minBar)
            autoScroll = false;

        // Repositions when a non-fixed window already touches the right edge (within one
        // position), when the data reaches within one viewport of the domain end, or when
        // auto-scrolling.
        boolean reposition = (!chartModel.isRangeFixed() && FULL_EXTENT - position - oldExtent <= 1)
                || maxTime >= bEnd - maxBarSize
                || autoScroll;

        // The data span and its offset from the domain start, in positions. With scale 0.01,
        // 500,000 of data gives extent 50,000,000.
        int newExtent = (int)Math.round(totalData / scale);
        long newPosition = Math.round((minTime - bStart) / scale);

        // Without a forced update or a reposition, the window is simply placed over the data.
        if (!chartModel.isRangeUpdateForced() && !reposition) {
            this.setRangeProperties((int)newPosition, newExtent, this.getMinimum(), this.getMaximum(), this.getValueIsAdjusting());
            chartModel.setRangeUpdateForced(false);
        }
        else {
            if (chartModel.getSettings().isRedrawPending() && isLiveMode())
                chartModel.setRedrawPending(false);

            // Data ending more than 10 before the domain end pins the window to the right edge
            // through setPositionAt. Otherwise live mode places it over the data, and other modes
            // right-align it.
            if (maxTime + 10 < bEnd)
                this.setPositionAt(newExtent);
            else if (isLiveMode()) {
                this.setRangeProperties((int)newPosition, newExtent, this.getMinimum(), this.getMaximum(), this.getValueIsAdjusting());
                chartModel.setRangeUpdateForced(false);
            }
            else
                this.setRangeProperties(getMaximum() - newExtent, newExtent, this.getMinimum(), this.getMaximum(), this.getValueIsAdjusting());
        }

        //re-register to get more events on new data
        this.addChangeListener(this);
    }

    public boolean hasPendingData()
    {
        return chartModel.hasPendingData();
    }

    private long getSpan()
    {
        return getMaxTime() - getMinTime();
    }

    private long getMinTime()
    {
        // The data minimum, less the gaps before it, and never below the start time.
        long min = Math.round(chartModel.getMinDomainValue());
        if (min > getStartTime()) {
            min -= this.getOffset(min);
        }
        else {
            min = getStartTime();
        }

        return min;
    }

    private long getMaxTime()
    {
        long max = Math.round(chartModel.getMaxDomainValue());
        max -= this.getOffset(max);
        return max;
    }

    private long getOffset(long key)
    {
        ChartTimeGaps gaps = chartModel.getTimeGaps();
        if (gaps == null) return 0;

        // Gap time between the chart start and just before the key; getOffsetEnd measures from the
        // gaps' own start instead.
        return gaps.getGapDuration(getStartTime(), key - 1);
    }

    private long getOffsetEnd(long key)
    {
        ChartTimeGaps gaps = chartModel.getTimeGaps();
        if (gaps == null) return 0;

        return gaps.getGapDuration(gaps.getStartTime(), key - 1);
    }

    /**
     * Converts time to chart scrollbar time
     * <p/>
     * returns the chart millis time without data strainer gaps
     *
     * @param key chart key time
     */
    public long toRangeTime(long key)
    {
        // With no gaps before the time, the key plus start time is the result. Otherwise the key
        // is rebased on the gaps' start and mapped through toMillisecond.
        long time = key + getStartTime();

        long offset = this.getOffset(time);

        //chart drawn using keys
        if (offset != 0) {
            ChartTimeGaps gaps = chartModel.getTimeGaps();

            //subtract any gaps, add any time before the strainer range
            time = key + (this.getEndOffset() - gaps.getStartTime());
            return gaps.toMillisecond(time);
        }

        return time;
    }

    /**
     * Converts time to chart time by subtracting the start gap
     * and any missing data from the raw time
     *
     * @param time chart scrollbar time
     * @return chart millis time
     */
    public long toChartTime(long time)
    {
        // Removes the gap time before the given time and the start time, giving a key that scale
        // can turn into a position.
        return time - this.getOffset(time) - getStartTime();
    }

    public long getStartTime()
    {
        return chartModel.getStartTime();
    }

    public long getEndTime()
    {
        return chartModel.getEndTime();
    }

    private long getEndOffset()
    {
        long end = chartModel.getStartTime();
        return (end - getOffsetEnd(end));
    }

    public long getMaxEndTime()
    {
        long end = chartModel.getEndTime();
        return (end - getOffset(end));
    }

    public void scrollToTime(long time)
    {
        int pos = (int)Math.round(this.toChartTime(time) / scale);
        this.setValue(pos);
    }

    public void scrollToTimeOffset(long time)
    {
        int pos = (int)Math.round(this.toChartTime(time) / scale);
        int diff = this.getExtent();
        // Subtracting the extent puts the time at the right edge of the window.
        this.setValue(pos - diff);
    }

    public void scrollToEnd()
    {
        this.setValue(this.getMaximum() - this.getExtent());
    }

    private void setPositionAt(int extent)
    {
        int max = getMaximum();
        // The window is placed against the maximum. Outside live mode, stateChanged then runs at
        // once with updatePending set.
        this.setRangeProperties(max - extent, extent, this.getMinimum(), this.getMaximum(), this.getValueIsAdjusting());

        if (isLiveMode()) return;

        updatePending = true;
        // The event argument is null because stateChanged never reads it.
        stateChanged(null);

        updatePending = false;
    }

    /**
     * The style of the chart's time axis labels, which the time strip leaves room for; null while
     * the chart draws no time axis.
     */
    public Object getAxisStyle()
    {
        ChartWindowConfig config = chartModel.getConfig();
        return config != null && config.isDomainAxisShown() ? config.getLabelStyle() : null;
    }

    static ChartModel getChartModel(ChartRangeModel model)
    {
        return model.chartModel;
    }

    private void ignoreEvent(Object[] args)
    {
    }
}
