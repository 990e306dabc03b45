package com.ib.chart.charting.gui;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.HmdsPlot;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

/**
 * Base for the tools that a chart's mouse handler switches to while a marker, an annotation or
 * an order is placed or moved. A drag goes to dragTo, a release to release and a reset to
 * endDrag; a press does nothing unless the tool overrides it. Pixel positions are turned into
 * chart values through the plot's axis mapper.
 */
public abstract class ChartToolBase implements ChartInteraction {
    private final ChartPlot plot;

    protected ChartToolBase(ChartPlot plot) {
        this.plot = plot;
    }

    protected ChartPlot getPlot() {
        return this.plot;
    }

    public void mousePressed(MouseEvent e, Rectangle2D dataArea, HmdsPlot hmds_plot) {
    }

    public void mouseDragged(MouseEvent e, Rectangle2D dataArea, HmdsPlot hmds_plot) {
        dragTo(e, dataArea, hmds_plot);
    }

    public void mouseReleased(MouseEvent e, Rectangle2D dataArea, HmdsPlot hmds_plot) {
        release(e, dataArea, hmds_plot);
    }

    public void reset() {
        endDrag();
    }

    /** Called for each drag event; a tool that follows the mouse overrides it. */
    public void dragTo(MouseEvent e, Rectangle2D dataArea, HmdsPlot hmds_plot) {
    }

    /** Called when the button is released; a tool that commits a change overrides it. */
    public void release(MouseEvent e, Rectangle2D dataArea, HmdsPlot hmds_plot) {
    }

    /** Called when the tool is reset; a tool that shows temporary markers removes them here. */
    public void endDrag() {
    }

    public boolean isActive() {
        return false;
    }

    public MenuTag getTag() {
        return Tags.NONE;
    }

    /** The time (domain value) at the given x pixel of the data area. */
    protected double pixelToTime(int x, Rectangle2D dataArea, HmdsPlot hmds_plot) {
        return this.plot.getRenderer().toDomainValue(x, dataArea, hmds_plot);
    }

    /** The price (range value) at the given y pixel of the data area. */
    protected double pixelToPrice(int y, Rectangle2D dataArea, HmdsPlot hmds_plot) {
        return this.plot.getRenderer().toRangeValue(y, dataArea, hmds_plot);
    }
}
