/*
 * Stores four edge coordinates set one at a time and draws them as a filled rectangle, or as a
 * horizontal line along the top edge when top equals bottom. The rectangle and line objects are
 * reused on every draw.
 */
package com.ib.chart.charting.rendering;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Holds the edges of a rectangle; drawn filled, or as a line when it has no height.
 * 
 */
class RectLineHolder {

    private final Rectangle2D.Double rect = new Rectangle2D.Double();
    private final Line2D.Double line = new Line2D.Double();

    private double left, top, right, bottom;
    
    /**
     * Returns the internal rectangle object itself. It holds the values from the last filled draw,
     * not necessarily the current edges.
     */
    static Rectangle2D.Double getRect(RectLineHolder that) {
        return that.rect;
    }
    
    RectLineHolder() {}
    
    
    public double getRight() {
        return right;
    }
    
    public double getBottom() {
        return bottom;
    }
    
    public void setLeft(double left) {
        this.left = left;
    }
    
    public void setTop(double top) {
        this.top = top;
    }
    
    public void setRight(double right) {
        this.right = right;
    }
    
    public void setBottom(double bottom) {
        this.bottom = bottom;
    }

    /**
     * Nothing is painted when the shape misses lastArea. The line branch keeps zero-height items
     * visible, since a zero-height rectangle fills no pixels.
     */
    public void draw(Graphics2D g2, Rectangle2D lastArea) {
        if (bottom != top) { // rect is filled
            rect.setRect(left, top, right - left, bottom - top);
            if (rect.intersects(lastArea)) {
                g2.fill(rect);
            }
        } else {
            line.setLine(left, top, right, top);
            if (line.intersects(lastArea))
                g2.draw(line);
        }
    }
    
}
