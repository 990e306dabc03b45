package com.ib.chart.charting.rendering;

import solleza.HmdsDataManager;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;

import org.jfree.chart.renderer.xy.XYAreaRenderer;

/**
 * Draws a day line series as a filled area under its line, in the series paint, outlined with the
 * chart's trend line colour.
 */
public class AreaRenderer extends XYAreaRenderer {

    public AreaRenderer(HmdsDataManager dataManager, ChartColorMgr colorMgr) {
        super(XYAreaRenderer.AREA);
        AdjustableChartColor outline = colorMgr.getChartTrendlineMarkerColor();
        if (outline != null && outline.getPaint() != null) {
            setOutline(true);
            setBaseOutlinePaint(outline.getPaint(), false);
        }
    }
}
