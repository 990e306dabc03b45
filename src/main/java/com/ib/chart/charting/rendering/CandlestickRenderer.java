/*
 * Draws each high/low item as a body rectangle spanning high to low, plus an open tick to its left
 * and a close tick to its right. drawHighLowItem only computes the three rectangles in pixel space
 * and stores them in holder fields. drawOverlay then paints whatever was stored last, so for each
 * item it must come after drawHighLowItem. Widths come from barWidth and halfBarWidth of the base
 * renderer.
 */
package com.ib.chart.charting.rendering;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.ChartPainter;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.RectangleEdge;

/**
 * A renderer that draws japanese candlesticks on an {@link XYPlot}.  
 *
 */
public class CandlestickRenderer extends AbstractHighLowRenderer {
    
    @Override
    public boolean isFilled() {
        // Reports the inverse of the outlined flag given to the constructor.
        return !outlined;
    }
    
    /**
     * Fixed at construction; isFilled reports its inverse.
     */
    private final boolean outlined;

    /**
     * Reused for every item; each drawHighLowItem call overwrites all four edges of all three
     * holders.
     */
    private final RectLineHolder bodyShape = new RectLineHolder();
    private final RectLineHolder openTick = new RectLineHolder();
    private final RectLineHolder closeTick = new RectLineHolder();
    
    //cached    
    private double gapWidth;
    
    public CandlestickRenderer(HighLowRenderContext context, SeriesColors seriesColors, 
            ChartPainter painter, boolean outlined) {
        super(context, seriesColors, painter);
        this.outlined = outlined;
    }
    
    @Override
    public void drawHighLowItem(double x, double high, double low, double open, double close, XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis) {
        
        // Tick width is the context's tick ratio times the bar width, at least one pixel: a ratio
        // of 0.3 with barWidth 10 gives 3, and with barWidth 2 gives 0.6, which is raised to 1.
        gapWidth = context.getTickRatio() * barWidth;        
        if (gapWidth < 1.0) {
            gapWidth = 1.0;
        }
        
        RectangleEdge edge = plot.getRangeAxisEdge();
        RectangleEdge edge2 = plot.getDomainAxisEdge();
        double maxH = rangeAxis.getUpperBound() - rangeAxis.getLowerBound();
        double maxY = barWidth / 2;
                
        // Pixel thickness of lineThicknessRatio times the visible value range, measured as the
        // distance between that value and zero on the range axis. It is capped at half the bar
        // width and then raised to at least one pixel, so with barWidth 1 the 0.5 cap is
        // overridden and the result is 1.
        double priceBodyHeight = Math.abs(rangeAxis.valueToJava2D(context.getLineThicknessRatio() * maxH, dataArea, edge) - rangeAxis.valueToJava2D(0, dataArea, edge));                
        if (priceBodyHeight > maxY)
            priceBodyHeight = maxY;
        if (priceBodyHeight < 1.0)
            priceBodyHeight = 1.0;
        double half = priceBodyHeight / 2.0;        
        double xLeft = domainAxis.valueToJava2D(x, dataArea, edge2);
        // On an axis where higher values have smaller y, this stretches the body by half a
        // thickness past both the high and the low.
        double highY = rangeAxis.valueToJava2D(high, dataArea, edge) - half;
        double lowY = rangeAxis.valueToJava2D(low, dataArea, edge) + half;
        double barLeft = xLeft - halfBarWidth;
        double barRight = barLeft + barWidth;
        bodyShape.setLeft(barLeft);
        bodyShape.setTop(highY);
        bodyShape.setRight(barRight);
        bodyShape.setBottom(lowY);
        
        double openY = rangeAxis.valueToJava2D(open, dataArea, edge);        
        // The open tick sits just outside the left edge and the close tick just outside the right
        // edge. Each is gapWidth wide and one thickness tall, centred on its price.
        openTick.setLeft(barLeft - gapWidth);
        openTick.setRight(barLeft);
        openTick.setTop(openY - half);
        openTick.setBottom(openY + half);
        
        double closeY = rangeAxis.valueToJava2D(close, dataArea, edge);
        closeTick.setLeft(barRight);
        closeTick.setRight(barRight + gapWidth);
        closeTick.setTop(closeY - half);
        closeTick.setBottom(closeY + half);
    }
    
    @Override
    public void drawOverlay(Graphics2D g2) {
        // Antialiasing is switched off for the fills, and the caller's hint is put back at the
        // end.
        Object saved = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        // The body is always filled with upPaint; only the ticks switch to upOutlinePaint for up
        // items.
        g2.setPaint(upPaint);
        bodyShape.draw(g2, lastArea);
        if (isUpItem) {            
            g2.setPaint(upOutlinePaint);
        }
        openTick.draw(g2, lastArea);
        closeTick.draw(g2, lastArea);
        
        if (isUpItem) {
            // Up items get an outline when the context forces it or the bar counts as wide.
            // getRect hands back the rectangle that bodyShape.draw last laid out.
            if (context.isOutlineForced())
                g2.draw(RectLineHolder.getRect(bodyShape));
            else if (context.isWideBar(barWidth)) // wider bars will get an edge
                g2.draw(RectLineHolder.getRect(bodyShape)); // outline
        }
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, saved);
    }

}
