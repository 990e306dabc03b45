/*
 * Checks the bar colours chosen by renderers from RendererFactory. OHLC bars without range
 * colouring fall back to the base colour, the down colour and the series paint. Removed or
 * self-coloured candlestick bars override the colour scheme, and the line renderer takes its
 * series paints from the display colours.
 */
package com.ib.chart.charting.rendering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.util.Date;

import org.junit.Test;

import org.jfree.chart.axis.ValueAxis;

import solleza.data.HighLowDataItem;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;
import cybezo.settings.ConstantChartColor;

import com.ib.chart.charting.ChartPainter;
import com.ib.chart.charting.ChartPainterFactory;
import com.ib.chart.charting.tooltip.TooltipGenerator;

public class RendererFactoryTest {

    private static final ChartPainter PAINTER = ChartPainterFactory.DEFAULT;

    /**
     * A fixed render context in which every bar is 5 pixels wide, which isWideBar counts as wide,
     * with no tooltips and no forced outline.
     */
    private static final HighLowRenderContext STATE = new HighLowRenderContext() {
        public TooltipGenerator getTooltipGenerator() { return null; }
        public int computeItemWidth(Rectangle2D plotArea, ValueAxis xAxis) { return 5; }
        public double getTickRatio() { return 0.45; }
        public double getLineThicknessRatio() { return 0.01; }
        public boolean isOutlineForced() { return false; }
        public boolean isWideBar(int barWidth) { return barWidth >= 5; }
    };

    /**
     * Passes the smaller and the larger of open and close ahead of them, so open 1 and close 2
     * make an up bar and 2, 1 a down bar. All three dates are the epoch.
     */
    private static HighLowDataItem bar(double open, double close, boolean removed) {
        Date d = new Date(0);
        return new HighLowDataItem(Math.min(open, close), Math.max(open, close), open, close, 1, 1, close, close,
                d, d, d, removed, 0L, 60000L, 1);
    }

    @Test
    public void ohlcBarsWithoutRangeColourFallBackToBaseAndSeriesPaint() {
        ChartColorMgr colors = ChartColorMgr.create();
        AbstractHighLowRenderer r = (AbstractHighLowRenderer) RendererFactory.createOhlcRenderer(STATE, colors, PAINTER, false, 60);
        HighLowDataItem up = bar(1, 2, false);
        HighLowDataItem down = bar(2, 1, false);
        // the cleared up paint gives the base colour; the down paint stays
        assertEquals(PAINTER.resolveColor(colors.getHighLowBarBaseColor()), r.getDownItemPaint(up, true));
        // The down bar keeps the scheme's down colour.
        assertEquals(PAINTER.resolveColor(colors.getHighLowBarDownColor()), r.getDownItemPaint(down, false));
        // no range colour: the renderer draws the bar line in its series paint
        assertNull(r.getUpItemPaint(up, true));
        assertNull(r.getUpItemPaint(down, false));
    }

    @Test
    public void aBarsOwnColourAndARemovedBarOverrideTheScheme() {
        ChartColorMgr colors = ChartColorMgr.create();
        // With this candlestick renderer, an up bar takes the up colour for both paints.
        AbstractHighLowRenderer r = (AbstractHighLowRenderer) RendererFactory.createCandlestickRenderer(STATE, colors, PAINTER, true);
        HighLowDataItem up = bar(1, 2, false);
        assertEquals(PAINTER.resolveColor(colors.getHighLowBarUpColor()), r.getDownItemPaint(up, true));
        assertEquals(PAINTER.resolveColor(colors.getHighLowBarUpColor()), r.getUpItemPaint(up, true));

        // A removed bar takes the removed colour in both paints.
        HighLowDataItem removed = bar(1, 2, true);
        Color removedColor = PAINTER.resolveColor(colors.getRemovedBarColor());
        assertEquals(removedColor, r.getDownItemPaint(removed, true));
        assertEquals(removedColor, r.getUpItemPaint(removed, true));

        AdjustableChartColor own = new AdjustableChartColor(ConstantChartColor.BLUE_BACKGROUND);
        // A colour set in the bar's own style takes precedence even over the removed colour.
        removed.getStyle().setColor(own);
        assertEquals(own.getPaint(), r.getDownItemPaint(removed, true));
    }

    @Test
    public void theLineRendererPaintsEverySeriesOfItsPartsInTheDisplayColours() {
        ChartColorMgr colors = ChartColorMgr.create();
        RenderSettings r = RendererFactory.createLineRenderer(() -> null, colors, PAINTER,
                new solleza.HmdsDataManager(new belvalio.chart.TwsChartSettings()));
        // Series 0 and 1 take the first and second display colours, resolved through the painter.
        assertEquals(PAINTER.resolveColor(colors.getFirstDisplayColor()), r.getSeriesPaint(0));
        assertEquals(PAINTER.resolveColor(colors.getSecondDisplayColor()), r.getSeriesPaint(1));
    }
}
