/*
 * Abstract base for chart mouse tools that holds the plot and chart model, with no-op click, move,
 * press and release handlers. Dragging hands this tool's horizontal and vertical permissions to
 * the chart, then drags to the pointer with the subplot under it. Helpers find that subplot, turn
 * pixel coordinates into data values through the plot's renderer, and widen the chart's range when
 * the pointer nears a bound.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.HmdsPlot;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import org.jfree.data.Range;

import trader.common.chart.ChartTool;
import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public abstract class ChartMouseTool implements ChartMouseHandler, ChartTool {
    private static final double ZOOM_MARGIN = 0.05D;
    private final ChartPlot plot;
    private final ChartModel chart;
    /**
     * Drag permissions, true by default; the setters take effect on the next drag.
     */
    private boolean allowHorizontal = true;
    private boolean allowVertical = true;
    // Selects alternative branches when nonzero.
    public static int flowFlag;

    protected ChartPlot getPlot() {
        return this.plot;
    }

    protected ChartModel getChart() {
        return this.chart;
    }

    protected void setAllowHorizontal(boolean allowHorizontal) {
        this.allowHorizontal = allowHorizontal;
    }

    protected void setAllowVertical(boolean allowVertical) {
        this.allowVertical = allowVertical;
    }

    public ChartMouseTool(ChartPlot plot, ChartModel chart) {
        this.plot = plot;
        this.chart = chart;
    }

    public void mouseClicked(MouseEvent event, Rectangle2D area) {
    }

    public void mouseDragged(MouseEvent event, Rectangle2D area) {
        this.getChart().setHorizontalDragEnabled(this.allowHorizontal);
        this.getChart().setVerticalDragEnabled(this.allowVertical);
        this.getChart().dragTo(event.getX(), event.getY(), area, this.findItemAt(event));
    }

    public void mouseMoved(MouseEvent event, Rectangle2D area) {
    }

    public void mousePressed(MouseEvent event, Rectangle2D area) {
    }

    public void mouseReleased(MouseEvent event, Rectangle2D area) {
    }

    public void reset() {
        this.getChart().resetInteraction();
    }

    public Cursor getCursor() {
        return this.getChart().getCursorSettings().isCrosshairEnabled() ? ChartCursors.CURSOR_CROSSHAIR : ChartCursors.CURSOR_DEFAULT;
    }

    /**
     * Defaults: inactive, containing no point, and tagged NONE.
     */
    public boolean isActive() {
        return false;
    }

    public boolean containsPoint(MouseEvent event, Rectangle2D area) {
        return false;
    }

    public MenuTag getTag() {
        return Tags.NONE;
    }

    /**
     * Subplot under the pointer as reported by the chart panel; used by dragTo and the coordinate
     * converters.
     */
    public HmdsPlot findItemAt(MouseEvent event) {
        return this.getChart().getPanel().getSubplotAtEvent(event);
    }

    public HmdsPlot findItemAtPoint(int x, int y) {
        return this.getChart().getPanel().getSubplotAt(x, y);
    }

    /**
     * Converts a pixel x to a domain value through the main plot's renderer, relative to the given
     * subplot and area.
     */
    protected double translateX(int coordinate, Rectangle2D area, HmdsPlot itemPlot) {
        return this.getPlot().getRenderer().toDomainValue(coordinate, area, itemPlot);
    }

    protected double translateY(int coordinate, Rectangle2D area, HmdsPlot itemPlot) {
        return this.getPlot().getRenderer().toRangeValue(coordinate, area, itemPlot);
    }

    // Extends the range when the pointer value comes within the margin of a bound.
    protected void ensureRangeVisible(MouseEvent event, Rectangle2D area) {
        int flag = flowFlag;
        // At zero flag nothing happens unless the chart allows range extension and the pointer
        // value lies within the current bounds.
        if (flag == 0) {
            if (!this.getChart().isRangeExtendable()) {
                return;
            }
        }

        double value = this.translateY(event.getY(), area, this.findItemAt(event));
        Range range = this.getChart().getDataset().getRangeBounds(true);
        if (flag == 0) {
            if (!range.contains(value)) {
                return;
            }
        }

        // Example: bounds 100 to 200 give a margin of 5; a value of 197 gives upper 202, above
        // 200, so adjustRange gets 202; a value of 103 gives lower 98, below 100, so it gets 98; a
        // value of 150 changes nothing.
        double margin = range.getLength() * 0.05D;
        double upper = value + margin;
        double lower = value - margin;
        double upperBound = range.getUpperBound();
        // Negative when the upper bound lies below value plus margin.
        int comparison = upperBound < upper ? -1 : (upperBound == upper ? 0 : 1);
        if (flag == 0) {
            if (comparison < 0) {
                this.getChart().adjustRange(upper);
                return;
            }

            double lowerBound = range.getLowerBound();
            // Positive when the lower bound lies above value minus margin.
            comparison = lowerBound > lower ? 1 : (lowerBound == lower ? 0 : -1);
        }

        if (comparison > 0) {
            this.getChart().adjustRange(lower);
        }

    }
}
