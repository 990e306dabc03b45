/*
 * Draws each high/low item as a body between open and close, with one wick line toward the high
 * and one toward the low. drawHighLowItem converts the values to pixels and stores the two lines
 * and the rectangle in fields. drawOverlay then paints those stored shapes, so for each item the
 * two must be called in that order. The horizontal flag swaps the roles of x and y in every shape.
 */
package com.ib.chart.charting.rendering;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import jutils.AdjustmentSettings;
import jutils.ColorUtils;

import com.ib.chart.charting.ChartPainter;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.RectangleEdge;

public class TickMarkRenderer extends AbstractHighLowRenderer {
    /**
     * Serves both as the divisor that keeps the bar width even and as the minimum body height in
     * pixels.
     */
    private static final int BAR_WIDTH = 2;

    private final Rectangle2D bodyRect = new Rectangle2D.Double();
    private final Line2D highLine = new Line2D.Double();
    private final Line2D lowLine = new Line2D.Double();

    public TickMarkRenderer(HighLowRenderContext context, SeriesColors seriesColors, ChartPainter painter) {
        super(context, seriesColors, painter);
        setPaint(null);
    }
    
    @Override
    public void drawHighLowItem(double x, double high, double low, double open, double close, XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis) {
        // An odd width is bumped to the next even one so the body centres on the integer x: 7
        // becomes 8, with halfBarWidth 4.
        if (barWidth % BAR_WIDTH == 1) {
            barWidth++; //make even width
            halfBarWidth = barWidth / BAR_WIDTH;
        }
        // Truncated to a whole pixel so the wicks and the body share the same column.
        int xx = (int) domainAxis.valueToJava2D(x, dataArea, plot.getDomainAxisEdge());
        RectangleEdge edge = plot.getRangeAxisEdge();
        double yHigh = rangeAxis.valueToJava2D(high, dataArea, edge);
        double yLow = rangeAxis.valueToJava2D(low, dataArea, edge);
        double yOpen = rangeAxis.valueToJava2D(open, dataArea, edge);
        double yClose = rangeAxis.valueToJava2D(close, dataArea, edge);

        // Pixel extremes and value extremes of open and close are taken separately, since the axis
        // may map larger values to smaller pixel positions.
        double yOpenClose = Math.max(yOpen, yClose);
        double yCloseOpen = Math.min(yOpen, yClose);
        double oc = Math.max(open, close);
        double co = Math.min(open, close);

        if (oc < high) { //includes nan for open=high=low=close
            // The high wick runs from the high's position to the larger of the open and close
            // pixel coordinates.
            if (horizontal)
                highLine.setLine(yHigh, xx, yOpenClose, xx);
            else
                highLine.setLine(xx, yHigh, xx, yOpenClose);
        } else {
            // A zero-length line at the origin means no wick; drawOverlay still tests it against
            // lastArea before drawing.
            highLine.setLine(0, 0, 0, 0);
        }
        if (low < co) { //includes nan for open=high=low=close
            if (horizontal)
                lowLine.setLine(yLow, xx, yCloseOpen, xx);
            else
                lowLine.setLine(xx, yLow, xx, yCloseOpen);
        } else {
            lowLine.setLine(0, 0, 0, 0);
        }

        // The body is at least 2 pixels tall, so an item with open equal to close still shows:
        // open and close at pixels 100 and 101 give a height of 2.
        double high2 = Math.max(yOpenClose - yCloseOpen, BAR_WIDTH);
        if (horizontal)
            bodyRect.setRect(yCloseOpen, xx - halfBarWidth, high2, barWidth);
        else
            bodyRect.setRect(xx - halfBarWidth, yCloseOpen, barWidth, high2); 
    }
    
    @Override
    public void drawOverlay(Graphics2D g2) {
        // Wicks use downOutlinePaint only for up items with a forced outline; every other case
        // uses downPaint.
        if (isUpItem) {
            if (context.isOutlineForced())
                g2.setPaint(downOutlinePaint);
            else 
                g2.setPaint(downPaint);
        } else {
            g2.setPaint(downPaint);        
        }
        
        if (highLine.intersects(lastArea))
            g2.draw(highLine);
        if (lowLine.intersects(lastArea))
            g2.draw(lowLine);
        if (bodyRect.intersects(lastArea)) {
            // The body is filled with upPaint; narrow bars stop after the fill and get no outline.
            g2.setPaint(upPaint);
            g2.fill(bodyRect);
            if (!context.isWideBar(barWidth)) // wider bars will get an edge
                return;
            if (isUpItem && context.isOutlineForced()) {
                g2.setPaint(downOutlinePaint); // outlined up candle
            } else if (AdjustmentSettings.samePaint(downPaint, g2.getPaint())) {
                // outline would match the fill, use a contrasting colour
                if (downPaint instanceof Color)
                    g2.setPaint(ColorUtils.contrastColor((Color) downPaint));
                else
                    g2.setPaint(downPaint);
            } else {
                g2.setPaint(downPaint);
            }
            g2.draw(bodyRect);
        }
    }

}
