package com.ib.chart.charting.rendering;

import java.awt.Paint;
import java.awt.Shape;

import cybezo.settings.ChartColorMgr;
import cybezo.settings.ChartDisplayColor;

import com.ib.chart.charting.tooltip.TooltipGenerator;

import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.data.xy.XYDataset;

/**
 * Draws the lines or the shapes of a series, as the type says (StandardXYItemRenderer.LINES or
 * SHAPES). Its items add hover entities only when it was given a tooltip generator and the
 * chart's generator is active.
 */
public class ShapeRenderer extends StandardXYItemRenderer implements RenderSettings {

    private final RenderingParams renderingParams;
    private final TooltipGenerator tooltipGenerator;
    private Paint rendererPaint;

    /**
     * The base paint is the chart's first display colour, so a series without a paint of its own
     * draws like series 0.
     */
    public ShapeRenderer(RenderingParams renderingParams, int type, TooltipGenerator tooltipGenerator, ChartColorMgr colorMgr) {
        super(type, tooltipGenerator);
        this.renderingParams = renderingParams;
        this.tooltipGenerator = tooltipGenerator;
        ChartDisplayColor first = colorMgr.getFirstDisplayColor();
        if (first != null && first.getColor() != null) {
            setBasePaint(first.getColor(), false);
        }
    }

    /**
     * The paint that overrides every series paint, or null when each series draws with its own.
     */
    public Paint getRendererPaint() {
        return rendererPaint;
    }

    public void setRendererPaint(Paint paint) {
        this.rendererPaint = paint;
        setPaint(paint);
    }

    /**
     * As a study's renderer: its third line (an indicator's difference of the other two, such as
     * MACD's) is drawn in the down paint.
     */
    public void setDownPaint(Paint paint) {
        setSeriesPaint(2, paint);
    }

    @Override
    protected void addEntity(EntityCollection entities, Shape area, XYDataset dataset, int series, int item, double entityX, double entityY) {
        if (tooltipGenerator == null) {
            return;
        }
        TooltipGenerator active = renderingParams.getTooltipGenerator();
        if (active != null && active.isActive()) {
            super.addEntity(entities, area, dataset, series, item, entityX, entityY);
        }
    }
}
