/*
 * Draws and handles the time axis under a chart. Presses scroll the chart model back or forward,
 * and paint lays out date or time labels along the span. Times come from the ChartRangeModel
 * returned by getChartPanel. computeTickInterval picks an interval, a date format and whether
 * ticks follow calendar days or week snapping. paint then walks from the range start in those
 * steps, turning each time into an x position and skipping labels that would overlap the previous
 * one. alignToDay snaps times to local midnights.
 */
package com.ib.chart.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.gui.ChartRangeModel;

import veldaren.PressableComponent;

import jutils.LocalCalendar;

public class TimeAxisPanel
extends PressableComponent {
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM/dd HH:mm");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("MM/dd");
    private static final SimpleDateFormat longDateFormat = new SimpleDateFormat("MM/dd/yy");
    private static final int tickDivisor = 3;
    private static final int LABEL_PADDING = 20;
    private static final int tickLength = 2;
    private static final Color labelColor = Color.WHITE;
    private static final Font labelFont = new Font("TimesRoman", Font.PLAIN, 11);
    private static final long FIFTEEN_DAYS_MILLIS = 1296000000L;
    private static final long THREE_DAYS_MILLIS = 259200000L;
    private static final long FOUR_HOURS_MILLIS = 14400000L;
    private static final long THIRTY_MINUTES_MILLIS = 1800000L;
    private static final long FIFTEEN_MINUTES_MILLIS = 900000L;
    private static final long TEN_MINUTES_MILLIS = 600000L;
    private static final long FIVE_MINUTES_MILLIS = 300000L;
    private static final long THREE_MINUTES_MILLIS = 180000L;
    private final ChartModel chartModel;
    /**
     * Milliseconds between ticks; zero means paint draws no ticks.
     */
    private long tickInterval;
    private SimpleDateFormat dateFormat;
    /**
     * Set in the multi-day tier; each label then moves to the next midnight at or after its tick
     * time.
     */
    private boolean weekAligned;
    /**
     * When true, ticks start from a day-aligned start time and each x comes from toChartTime. When
     * false, ticks start at zero and step evenly in pixels.
     */
    private boolean calendarAligned;
    private boolean forwardEnabled = true;

    public TimeAxisPanel(ChartModel chartModel2, ChartRangeModel chartRangeModel) {
        super(715827882, chartRangeModel);
        this.chartModel = chartModel2;
    }

    /**
     * The chart panel turns forward scrolling off while the data cannot scroll forward.
     */
    public void setForwardEnabled(boolean enabled) {
        this.forwardEnabled = enabled;
    }

    public ChartRangeModel getChartPanel() {
        return (ChartRangeModel)this.getRangeSource();
    }

    @Override
    public int getScrollStep() {
        // Example: a visible length of 300 gives a step of 100; integer division drops any
        // remainder.
        return this.getVisibleLength() / 3;
    }

    @Override
    protected int getContentHeight() {
        // Adds the margin for the range model's axis style to the inherited height.
        return this.getAxisMargin(this.getChartPanel().getAxisStyle()) + super.getContentHeight();
    }

    @Override
    public void onPress(int n2, int n3) {
        // A positive direction scrolls forward, while forward scrolling is enabled, and a negative
        // one scrolls back. Zero only reaches the superclass handler.
        if (ChartPanel.bailoutFlag == 0 && n3 > 0) {
            if (this.forwardEnabled) {
                this.chartModel.startScrollForward();
            }
            // The superclass press handler runs in both branches.
            super.onPress(n2, n3);
            return;
        }
        if (n3 < 0) {
            this.chartModel.startScrollBack(false);
        }
        super.onPress(n2, n3);
    }

    @Override
    public void onRelease() {
        this.chartModel.stopScroll();
        super.onRelease();
    }

    @Override
    public void onCancel() {
        // Cancels rather than stops the scroll, and unlike onRelease it does not call the
        // superclass.
        this.chartModel.cancelScroll();
    }

    @Override
    protected boolean acceptsPosition(int n2) {
        // Positions whose index lies outside the range model are rejected.
        int n3 = this.positionToIndex(n2);
        return this.getChartPanel().containsIndex(n3);
    }

    @Override
    public void paint(Graphics graphics) {
        int n2 = ChartPanel.bailoutFlag;
        super.paint(graphics);
        // With a zero flag, nothing beyond the inherited paint is drawn unless the range model has
        // pending data.
        if (n2 == 0 && !this.getChartPanel().hasPendingData()) {
            return;
        }
        long l2 = this.getChartPanel().getStartTime();
        long l3 = this.getChartPanel().getMaxEndTime();
        // l4 is the full span up to the maximum end time and l5 the span up to the current end.
        // computeTickInterval gets a third of l4 and all of l5.
        long l4 = l3 - l2;
        long l5 = this.getChartPanel().getEndTime() - l2;
        boolean bl2 = ChartModel.isEmptyRange(l2, l3);
        if (n2 == 0) {
            if (bl2) return;
            this.computeTickInterval((double)(l4 / 3L), (double)l5);
            // Spans too short for any tier leave tickInterval at zero, so nothing is drawn.
            if (this.tickInterval == 0L) {
                return;
            }
        }
        boolean bl3 = this.calendarAligned;
        // Calendar ticks cover the current span, other ticks the full span. Example: a 6 h span
        // with 2 h ticks gives ceil(3) = 3 ticks.
        int n3 = bl3 ? (int)Math.ceil((double)l5 / (double)this.tickInterval) : (int)Math.ceil((double)l4 / (double)this.tickInterval);
        int n4 = n3;
        // Pixels per millisecond across the full span; l6 is the pixel width of one tick step.
        // Example: 600 px over 6 h (21,600,000 ms) makes a 2 h step 200 px.
        double d2 = (double)this.getSize().width / (double)l4;
        long l6 = (long)((double)this.tickInterval * d2);
        int n5 = this.getSize().height - 1;
        int n6 = 0;
        // Calendar ticks start at alignToDay of the start time without rounding up. Other ticks
        // start at offset zero and become times through toRangeTime.
        long l7 = this.calendarAligned ? TimeAxisPanel.alignToDay(l2, false) : 0L;
        int n7 = 0;
        // Label slot width is a fixed sample date in the current format plus 20 px of padding.
        int n8 = graphics.getFontMetrics(labelFont).stringWidth(this.dateFormat.format(new GregorianCalendar(1999, 1, 22).getTime())) + 20;
        graphics.setFont(labelFont);
        graphics.setColor(labelColor);
        // l8 tracks the chart position of the current tick time l7.
        long l8 = this.getChartPanel().toChartTime(l7);
        for (int i2 = 0; i2 < n4; ++i2) {
            if (n2 == 0 && this.calendarAligned) {
                long l9 = l8;
                l8 = this.getChartPanel().toChartTime(l7 + this.tickInterval);
                if (l9 == l8) {
                    // the next tick lands on the same chart position, so skip it
                    l7 += this.tickInterval;
                    continue;
                }
                // Calendar ticks take x from the mapped chart position instead of a fixed pixel
                // step.
                n6 = (int)((double)l9 * d2);
            }
            if (n2 == 0) {
                // A label that would start before n7 is skipped, but the tick time still advances.
                if (n6 >= n7) {
                    String string;
                    long l10 = this.calendarAligned ? l7 : this.getChartPanel().toRangeTime(l7);
                    long l11 = l10;
                    // The label shows the next midnight, and the tick moves to that midnight's
                    // chart position.
                    if (this.weekAligned) {
                        l11 = TimeAxisPanel.alignToDay(l11, true);
                        l7 = this.getChartPanel().toChartTime(l11);
                        n6 = (int)((double)l7 * d2);
                    }
                    String string2 = string = this.dateFormat.format(new Date(l11));
                    // Draws a 2 px tick at the top edge and the label just to its right on the
                    // bottom line.
                    graphics.drawLine(n6, 0, n6, 2);
                    graphics.drawString(string2, n6 + 2, n5);
                    // n7 is where the next label may start: this x plus 2 plus the slot width.
                    n7 = n6 + 2 + n8;
                }
                l7 += this.tickInterval;
                n6 = (int)(n6 + l6);
            }
            // With a nonzero flag the loop stops after the first pass.
            if (n2 != 0) break;
        }
    }

    /**
     * Sets tickInterval, dateFormat and alignment from d2 (a third of the full span) and d3 (the
     * current span), testing tiers from largest to smallest; the first match wins. d4 is a third
     * of the current span. Example: d3 of 10 days gives d4 of about 3.3 days, which misses the
     * 31-day and 7-day tiers and the 15-day rule, so it lands on daily calendar ticks with the day
     * format.
     */
    private void computeTickInterval(double d2, double d3) {
        int n2 = ChartPanel.bailoutFlag;
        this.dateFormat = timeFormat;
        this.calendarAligned = false;
        this.weekAligned = false;
        double d4 = d3 / 3.0;
        if (n2 == 0 && d4 > 2.6784E9) {
            // Example: a d4 of 40 days rounds up to 2 × 31 = 62-day ticks with the long date
            // format.
            this.tickInterval = (long)Math.ceil(d4 / 2.6784E9) * 2678400000L;
            this.dateFormat = longDateFormat;
            this.calendarAligned = true;
            return;
        }
        if (n2 == 0 && d4 > 6.048E8) {
            // Week tier: multiples of 7 days, calendar aligned.
            this.tickInterval = (long)Math.ceil(d4 / 6.048E8) * 604800000L;
            this.dateFormat = dayFormat;
            this.calendarAligned = true;
            return;
        }
        // Whole-day multiples sized from d2, with labels snapped to midnight, once the current
        // span reaches 15 days.
        if (n2 == 0 && d4 > 8.64E7 && d3 >= 1296000000.0) {
            this.tickInterval = (long)Math.ceil(d2 / 8.64E7) * 86400000L;
            this.weekAligned = true;
            this.dateFormat = dayFormat;
            return;
        }
        // Over 3 days: one calendar tick per day.
        if (n2 == 0 && d3 > 259200000.0) {
            this.tickInterval = 86400000L;
            this.dateFormat = dayFormat;
            this.calendarAligned = true;
            return;
        }
        // Over 1 day: four-hour calendar ticks labelled with date and time.
        if (n2 == 0 && d3 > 8.64E7) {
            this.tickInterval = FOUR_HOURS_MILLIS;
            this.dateFormat = dateTimeFormat;
            this.calendarAligned = true;
            return;
        }
        // From here on, intervals are sized from d2 with the time format: hours above 30 min, then
        // multiples of 30, 15, 10, 5 and 1 minute. Example: 50 min gives one hour, and 20 min
        // gives 30 min.
        if (n2 == 0 && d2 > 1800000.0) {
            this.tickInterval = (long)Math.ceil(d2 / 3600000.0) * 3600000L;
            return;
        }
        if (n2 == 0 && d2 > 900000.0) {
            this.tickInterval = (long)Math.ceil(d2 / 1.8E6) * THIRTY_MINUTES_MILLIS;
            return;
        }
        if (n2 == 0 && d2 > 600000.0) {
            this.tickInterval = (long)Math.ceil(d2 / 900000.0) * FIFTEEN_MINUTES_MILLIS;
            return;
        }
        if (n2 == 0 && d2 > 300000.0) {
            this.tickInterval = (long)Math.ceil(d2 / 600000.0) * TEN_MINUTES_MILLIS;
            return;
        }
        if (n2 == 0 && d2 > 180000.0) {
            this.tickInterval = (long)Math.ceil(d2 / 300000.0) * FIVE_MINUTES_MILLIS;
            return;
        }
        if (n2 == 0 && d2 > 60000.0) {
            this.tickInterval = (long)Math.ceil(d2 / 60000.0) * 60000L;
            return;
        }
        // Reached when d2 is one minute or less, or when the flag is nonzero.
        this.tickInterval = 0L;
    }

    // Snaps a time to a midnight: exact midnights are kept when rounding up, any other time
    // moves to the next midnight; without rounding up only times from noon on move.
    public static long alignToDay(long l2, boolean bl2) {
        int n2 = ChartPanel.bailoutFlag;
        LocalCalendar calendar = new LocalCalendar(l2);
        int n3 = bl2 ? 1 : 0;
        if (n2 == 0) {
            // Clearing the millisecond returns a midnight with stray milliseconds at exactly
            // 00:00.
            if (bl2 && calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0 && calendar.get(Calendar.SECOND) == 0) {
                calendar.set(Calendar.MILLISECOND, 0);
                return calendar.getTimeInMillis();
            }
            n3 = calendar.get(Calendar.HOUR_OF_DAY);
        }
        if (n3 < 12 && !bl2) {
            return l2;
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Adds a fixed 24 h to local midnight. Example: 15:30 without rounding up becomes the next
        // day's 00:00.
        return calendar.getTimeInMillis() + 86400000L;
    }
}
