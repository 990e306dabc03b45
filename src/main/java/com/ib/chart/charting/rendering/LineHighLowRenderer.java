/*
 * Draws each series of an OutputSeriesDataset with one of four delegate renderers, chosen per item
 * from the series' OutputDescriptor: bars, shapes, a day-line area, or a line renderer that also
 * supplies tooltips and legend items. Series paint set here is fanned out to all delegates. Reads
 * of series paint, renderer paint and legend items come from the line delegate alone. setPlot
 * passes the plot on to the line, shape and bar delegates.
 */
package com.ib.chart.charting.rendering;

import com.ib.support.indicator.OutputDescriptor;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import cybezo.data.series.OutputSeriesDataset;
import cybezo.settings.ChartColorMgr;

import solleza.HmdsDataManager;

import com.ib.chart.charting.tooltip.TooltipGenerator;

import org.jfree.chart.LegendItem;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.AbstractXYItemRenderer;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.data.xy.XYDataset;

/**
 *  Composite renderer, supports combining different lines and bars
 *  on 1 graph.
 */
public class LineHighLowRenderer extends AbstractXYItemRenderer implements RenderSettings {
    
    /**
     * Default delegate for series that are neither bars, shapes nor day lines. It is also the only
     * source of legend items and of series and renderer paint.
     */
    private final ShapeRenderer tooltipRenderer;
    /**
     * Built as a BarRenderer; setDownPaint relies on that by casting back to it.
     */
    private final XYBarRenderer barRenderer;
    private final ShapeRenderer shapeRenderer;
    private final AreaRenderer areaRenderer;
    
    public boolean isOverlay() {
        return true;
    }  

    public LineHighLowRenderer(RenderingParams renderingParams, TooltipGenerator toolTipGenerator, boolean drawBaseShapes, HmdsDataManager hmdsDataManager, ChartColorMgr colorMgr) {
        // line renderer that also provides the tooltips and legend items
        tooltipRenderer = new ShapeRenderer(renderingParams, 2, toolTipGenerator, colorMgr);
        this.barRenderer = new BarRenderer(toolTipGenerator, renderingParams, true);
        // draws the shapes with the same colour as the line
        this.shapeRenderer = new ShapeRenderer(renderingParams,
                1, null, colorMgr);
        this.areaRenderer = new AreaRenderer(hmdsDataManager, colorMgr);
        // With base shapes the marker is a 2-pixel circle centred on the point, otherwise a
        // 6-pixel one. Auto-populating is turned off so this one base shape serves every series
        // instead of a per-series shape sequence, and it is drawn filled.
        shapeRenderer.setBaseShape(drawBaseShapes ? new Ellipse2D.Double(-1, -1, 2, 2)
            : new Ellipse2D.Double(-3, -3, 6, 6));
        shapeRenderer.setAutoPopulateSeriesShape(false);
        shapeRenderer.setBaseShapesFilled(true);
    }
    
    @Override
    public void setPlot(XYPlot plot) {
        super.setPlot(plot);
        tooltipRenderer.setPlot(plot);
        shapeRenderer.setPlot(plot);
        barRenderer.setPlot(plot);
    }
    
    public void drawItem(Graphics2D g2, XYItemRendererState state,
            Rectangle2D dataArea, PlotRenderingInfo info, XYPlot plot,
            ValueAxis domainAxis, ValueAxis rangeAxis, XYDataset dataset,
            int series, int item, CrosshairState crosshairState, int pass) {
        
        // Only OutputSeriesDataset sets carry the per-series descriptor used to pick a renderer. Any other
        // dataset is rejected with a ClassCastException instead of being drawn.
        if (!(dataset instanceof OutputSeriesDataset)) {
            throw new ClassCastException(getClass() + " applicable only for "
                + OutputSeriesDataset.class);
        }
        // The descriptor is looked up on every item, so the delegate follows whatever flags the
        // series descriptor has at draw time.
        OutputDescriptor descriptor = ((OutputSeriesDataset) dataset).getSeries(series)
        .getDescriptor();
        XYItemRenderer renderer = selectRenderer(descriptor);
        // All drawing arguments, including the pass number, go to the chosen delegate unchanged.
        renderer.drawItem(g2, state, dataArea, info, plot, domainAxis, rangeAxis,
                dataset, series, item, crosshairState, pass);
    }
    
    /**
     * Legend entries come only from the line delegate, whichever delegate actually draws the
     * series.
     */
    public LegendItem getLegendItem(int datasetIndex, int series) {
        return tooltipRenderer.getLegendItem(datasetIndex, series);
    }    
    
    public void setSeriesPaint(int series, Paint paint) {
        // The false flag skips change notification on each delegate, so setting a colour here
        // fires no change event from them.
        tooltipRenderer.setSeriesPaint(series, paint, false);
        shapeRenderer.setSeriesPaint(series, paint, false);
        barRenderer.setSeriesPaint(series, paint, false);
        areaRenderer.setSeriesPaint(series, paint, false);
    }
    
    @Override
    public Paint getSeriesPaint(int series) {
        // Read back from the line delegate only, which setSeriesPaint gives the same paint as the
        // other three.
        return tooltipRenderer.getSeriesPaint(series);
    } 
    
    /**
     * The down paint goes to the bars, which draw their values below zero in it.
     */
    public void setDownPaint(Paint paint) {
        ((BarRenderer) barRenderer).setDownPaint(paint);
    }

    public void setRendererOutlinePaint(Paint paint) {
    }
    
    /**
     * Renderer paint lives only on the line delegate; the bar, shape and area delegates are not
     * updated by the setter below.
     */
    public Paint getRendererPaint() {
        return tooltipRenderer.getRendererPaint();
    }
    
    public void setRendererPaint(Paint paint) {
        tooltipRenderer.setRendererPaint(paint);
    }               
    
    /**
     * Checks run in a fixed order, so a descriptor flagged as both bar and shape gets the bar
     * delegate. One with none of the three flags falls back to the line delegate.
     */
    private XYItemRenderer selectRenderer(OutputDescriptor descriptor) {
        XYItemRenderer renderer = null;
        if (descriptor.isBar()) {
            renderer = barRenderer;
        } else if (descriptor.isShape()) {
            renderer = shapeRenderer;
        } else if (descriptor.isDayLine()) {
            renderer = areaRenderer;
        } else 
            renderer = tooltipRenderer;
        return renderer;
    }

}
