package com.ib.chart.charting.rendering;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.tooltip.TooltipGenerator;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.data.xy.IntervalXYDataset;
import org.jfree.data.xy.XYDataset;

/**
 * Draws each item as a bar from 0 to its value, as wide as the chart's bars (one pixel when the
 * rendering parameters give no width). The geometry of the current item is kept in a
 * BarGeometry, which caches its pixel positions between items.
 */
public class BarRenderer extends XYBarRenderer implements RenderSettings {

    private final TooltipGenerator tooltipGenerator;
    private final RenderingParams renderingParams;
    private final boolean tooltips;
    private final BarGeometry geometry = new BarGeometry(this);
    private double barWidth = 1;
    private Paint downPaint;

    /**
     * @param tooltips whether the bars add hover entities for the tooltip generator
     */
    public BarRenderer(TooltipGenerator tooltipGenerator, RenderingParams renderingParams, boolean tooltips) {
        this.tooltipGenerator = tooltipGenerator;
        this.renderingParams = renderingParams;
        this.tooltips = tooltips;
        setBaseToolTipGenerator(tooltipGenerator);
    }

    /**
     * Sets the paint of bars whose value is below zero; null draws them in the series paint.
     */
    public void setDownPaint(Paint paint) {
        this.downPaint = paint;
    }

    static double getBarWidth(BarRenderer renderer) {
        return renderer.barWidth;
    }

    @Override
    public void drawItem(Graphics2D g2, XYItemRendererState state, Rectangle2D dataArea, PlotRenderingInfo info, XYPlot plot,
                         ValueAxis domainAxis, ValueAxis rangeAxis, XYDataset dataset, int series, int item,
                         CrosshairState crosshairState, int pass) {
        if (!getItemVisible(series, item)) {
            return;
        }
        IntervalXYDataset intervalDataset = (IntervalXYDataset) dataset;
        barWidth = computeBarWidth(dataArea, domainAxis);

        geometry.setOrientation(plot.getOrientation());
        geometry.setDomainEdge(plot.getDomainAxisEdge());
        geometry.setRangeEdge(plot.getRangeAxisEdge());
        geometry.setDomainAxis(domainAxis);
        geometry.setRangeAxis(rangeAxis);
        geometry.setDataArea(dataArea);
        geometry.update(intervalDataset, series, item);
        // NaN values are not drawn
        if (Double.isNaN(geometry.getYValue())) {
            return;
        }
        // A bar below zero takes the down paint when one is set.
        geometry.draw(g2, downPaint != null && geometry.getYValue() < 0 ? downPaint : getItemPaint(series, item));

        if (tooltips && tooltipGenerator != null && tooltipGenerator.isActive() && info != null) {
            EntityCollection entities = info.getOwner().getEntityCollection();
            if (entities != null) {
                addEntity(entities, geometry.getBounds(), dataset, series, item, 0.0, 0.0);
            }
        }
    }

    private double computeBarWidth(Rectangle2D dataArea, ValueAxis domainAxis) {
        if (renderingParams instanceof HighLowRenderContext) {
            return Math.max(1, ((HighLowRenderContext) renderingParams).computeItemWidth(dataArea, domainAxis));
        }
        return 1;
    }
}
