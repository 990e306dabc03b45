package com.ib.chart.charting.rendering;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import jutils.AdjustmentSettings;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.IntervalXYDataset;
import org.jfree.ui.RectangleEdge;

/**
 * Provides access to geometry details of a bar like position and size.
 * 
 */
public class BarGeometry {
    
    final BarRenderer owner;
    
    // data and its position
    
    private boolean isFirst;
    private boolean isLast;

    private double prevX;  // position of previous x value to this x value
    private double xValue; // datacoordinate of the x value
    private double nextX;  // position of next x value to this x value
    private double yValue; // datacoordinate of the y value
    
    // XY graph parameters

    private RectangleEdge domainEdge;
    private RectangleEdge rangeEdge;
    private PlotOrientation orientation;
    private ValueAxis domainAxis;
    private ValueAxis rangeAxis;
    private Rectangle2D dataArea;

    // cached item information
    
    private double cachedZeroY;    // position of yValue = 0;
    private double cachedYPixel;   // position of yValue
    private double cachedXPixel;   // position of xValue
    private double cachedPrevXPixel;   // position of previous xValue
    private double cachedNextXPixel;   // position of next xValue
    
    // temporary geometry to use during draw time
    
    private final Rectangle2D.Double barRect;

    private static final double ZERO = 0;
    /**
     * Creates a new geometry.
     * 
     * @param barRenderer
     *            the parent renderer.
     */
    protected BarGeometry(BarRenderer barRenderer) {
        // Double.MAX_VALUE marks a value or cached pixel as not set or not yet computed. hasYValue
        // and every pixel getter rely on this, so a real value equal to Double.MAX_VALUE is
        // treated as unset.
        owner = barRenderer;
        yValue = xValue = prevX = nextX = cachedZeroY = cachedYPixel = cachedXPixel 
            = cachedPrevXPixel 
            = cachedNextXPixel = Double.MAX_VALUE;
        barRect = new Rectangle2D.Double(0, 0, 0, 0);
    }
    
    public double getYValue() {
        return yValue;
    }
    
    public boolean hasYValue() {
        return yValue != Double.MAX_VALUE;
    }
    
    /**
     * Update item info from dataset.
     * 
     * @param dataset the dataset.
     * @param series the series.
     * @param item the item.
     */
    public void update(IntervalXYDataset dataset, int series, int item) {
        isFirst = isFirstItem(item);
        isLast = isLastItem(dataset, series, item);
        
        double oldYValue = yValue;
        double oldXValue = xValue;
        yValue = dataset.getYValue(series, item);
        xValue = dataset.getXValue(series, item);
        // Only values that changed drop their cached pixel. Drawing the same item again with
        // unchanged axes reuses the earlier conversions.
        if (oldYValue != yValue)
            cachedYPixel = Double.MAX_VALUE;
        if (oldXValue != xValue)
            cachedXPixel = Double.MAX_VALUE;
        
        double oldPrevXValue = prevX;
        double oldNextXValue = nextX;
        // At either end of the series the neighbour is left at the sentinel. getBounds uses the
        // data area edge there and never converts it.
        prevX = isFirst ? Double.MAX_VALUE : dataset.getXValue(series, item - 1);
        nextX = isLast ? Double.MAX_VALUE : dataset.getXValue(series, item + 1);
        if (oldPrevXValue != prevX)
            cachedPrevXPixel = Double.MAX_VALUE;
        if (oldNextXValue != nextX)
            cachedNextXPixel = Double.MAX_VALUE;        
    }    
    
    /**
     * Whether this item is the first item of the series.  Useful to optimize bar width.
     * @param item The item.
     * @return true if this is the first item.
     */
    private boolean isFirstItem(int item) {
        return (0 == item);
    }
    
    /**
     * Whether this item is the last item of the series.  Useful to optimize bar width.
     * @param dataset
     * @param series
     * @param item
     * @return True if this is the last item
     */
    private boolean isLastItem(IntervalXYDataset dataset, int series,
            int item) {
        // In a one-item series, isFirst and isLast are both true, so the bounds span the whole
        // data area width.
        return (dataset.getItemCount(series) - 1 == item);
    }
    
    // range and domain information
    
    public void setOrientation(PlotOrientation orientation) {
        this.orientation = orientation;
    }

    public void setDomainEdge(RectangleEdge domainEdge) {
        // The cache is cleared only when a different object is passed in. Changing the same object
        // in place leaves the cached pixels in use.
        if (this.domainEdge == domainEdge)
            return;
        resetDomainCache();
        this.domainEdge = domainEdge;
    }

    public void setRangeEdge(RectangleEdge rangeEdge) {
        if (this.rangeEdge == rangeEdge)
            return;
        resetRangeCache();
        this.rangeEdge = rangeEdge;
    }

    public void setDomainAxis(ValueAxis domainAxis) {
        if (this.domainAxis == domainAxis)
            return;
        resetDomainCache();
        this.domainAxis = domainAxis;
    }

    public void setRangeAxis(ValueAxis rangeAxis) {
        if (this.rangeAxis == rangeAxis)
            return;
        resetRangeCache();
        this.rangeAxis = rangeAxis;
    }
    
    /**
     * The data area feeds the conversions on both axes, so both caches are cleared.
     */
    public void setDataArea(Rectangle2D dataArea) {
        if (this.dataArea == dataArea)
            return;
        resetDomainCache();
        resetRangeCache();
        this.dataArea = dataArea;
    }

    // clear cache helper methods
    
    private void resetDomainCache() {
        cachedXPixel = Double.MAX_VALUE;
        cachedPrevXPixel = Double.MAX_VALUE;
        cachedNextXPixel = Double.MAX_VALUE;
    }
    
    private void resetRangeCache() {
        cachedZeroY = Double.MAX_VALUE;
        cachedYPixel = Double.MAX_VALUE;      
    }
    
    // cached positions in java2d coordinates
    
    private double zeroY() {
        // The axes, edges and data area must be set before the first pixel is requested.
        if (cachedZeroY == Double.MAX_VALUE)
            cachedZeroY = rangeAxis.valueToJava2D(ZERO,
                dataArea, rangeEdge);
        return cachedZeroY;    
    }
    
    private double yPixel() {      
        if (cachedYPixel == Double.MAX_VALUE)
            cachedYPixel = rangeAxis.valueToJava2D(yValue, dataArea,
                rangeEdge);
        return cachedYPixel; 
    }
    
    private double xPixel() {
        if (cachedXPixel == Double.MAX_VALUE)
            cachedXPixel = domainAxis.valueToJava2D(xValue, dataArea,
                domainEdge);
        return cachedXPixel; 
    }
    
    private double prevXPixel() {
        if (cachedPrevXPixel == Double.MAX_VALUE)
            cachedPrevXPixel = domainAxis.valueToJava2D(prevX, dataArea,
                domainEdge);
        return cachedPrevXPixel; 
    }
    
    private double nextXPixel() {
        if (cachedNextXPixel == Double.MAX_VALUE)
            cachedNextXPixel = domainAxis.valueToJava2D(nextX, dataArea,
                domainEdge);
        return cachedNextXPixel; 
    }

    // drawing
    
    private double barHeight() {        
        // The bar grows from value 0. Its height is the unsigned pixel distance between 0 and
        // yValue.
        return Math.abs(yPixel() - zeroY());
    }
    
    public void draw(Graphics2D g2, Paint fillPaint) {
        if (orientation == PlotOrientation.HORIZONTAL) {
            // In a horizontal plot the range runs along x, so the rectangle starts at the smaller
            // of the zero and value pixels and its width is the bar height.
            barRect.setRect(Math.min(zeroY(), yPixel()), xPixel(), 
                barHeight(), BarRenderer.getBarWidth(owner));
        } else if (orientation == PlotOrientation.VERTICAL) {            
            // The bar is centred on xPixel. For example, xPixel 100 with width 8 spans 96 to 104.
            barRect.setRect(xPixel() - BarRenderer.getBarWidth(owner) / 2, Math.min(zeroY(),
                    yPixel()), BarRenderer.getBarWidth(owner), barHeight());                
        }
        g2.setPaint(fillPaint);
        if (barRect.intersects(dataArea)) { // e.g. Math.abs(yPixel() - zeroY()) may be a huge number
            // Fill failures are logged and not rethrown, so one bar cannot stop the rest from
            // drawing.
            try {
                g2.fill(barRect);
            } catch (Exception e) {
                AdjustmentSettings.log("Expected exception: " + e);
            }
        }
    }
    
    /**
     * The bounding area of the bar.
     * 
     * @return The bounding area of the bar.
     */
    public Shape getBounds() {
        
        // Each item owns the full-height strip reaching halfway to its neighbours. For example,
        // neighbours at 80 and 120 with the item at 100 give 90 to 110. A new rectangle is
        // returned on every call.
        double xx = xPixel();
        
        double x1;
        if (isFirst) {
            x1 = dataArea.getX();
        } else {
            x1 = (prevXPixel() + xx) / 2;
        }
        
        double x2;
        if (!isLast) {
            x2 = (xx + nextXPixel()) / 2;
        } else {
            x2 = dataArea.getX() + dataArea.getWidth();
        }
        
        return new Rectangle2D.Double(x1,
            dataArea.getY(), x2 - x1, dataArea.getHeight());
    }
    
}
