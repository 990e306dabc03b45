/*
 * Checks the colour and stroke that each ChartMarkerState picks for an axis marker. NORMAL uses
 * the marker's own colour when it has one and the manager's trendline marker colour otherwise,
 * while SELECTED uses the selected colour either way. Strokes follow the marker's thickness: wider
 * when selected and dashed when temporary.
 */
package com.ib.chart.charting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.BasicStroke;

import org.junit.Test;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsMarkerDirection;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;
import cybezo.settings.ConstantChartColor;

public class ChartMarkerStateTest {

    /**
     * Built anew for each test instance from the default colour manager and the default painter.
     */
    private final ChartColorMgr colors = ChartColorMgr.create();
    private final ChartPainter painter = ChartPainterFactory.DEFAULT;

    @Test
    public void markersTakeTheirOwnColourUnlessSelected() {
        TwsAxisMarker marker = new TwsAxisMarker("Price", 10.0, TwsMarkerDirection.HORIZONTAL);
        // With no colour of its own, NORMAL resolves the manager's trendline marker colour through
        // the painter.
        assertEquals(painter.getColor(colors.getChartTrendlineMarkerColor()), ChartMarkerState.NORMAL.color(marker, colors, painter));

        AdjustableChartColor own = new AdjustableChartColor(ConstantChartColor.GRAY80_BACKGROUND);
        marker.setColor(own);
        assertEquals(own.getColor(), ChartMarkerState.NORMAL.color(marker, colors, painter));
        // SELECTED ignores the marker's own colour and uses the selected trendline marker colour.
        assertEquals(painter.getColor(colors.getSelectedChartTrendlineMarkerColor()), ChartMarkerState.SELECTED.color(marker, colors, painter));
    }

    @Test
    public void selectedMarkersAreWiderAndTemporaryOnesDashed() {
        TwsAxisMarker marker = new TwsAxisMarker("Price", 10.0, TwsMarkerDirection.HORIZONTAL);
        marker.setThickness(2);
        BasicStroke normal = (BasicStroke) ChartMarkerState.NORMAL.stroke(marker);
        BasicStroke selected = (BasicStroke) ChartMarkerState.SELECTED.stroke(marker);
        BasicStroke temporary = (BasicStroke) ChartMarkerState.TEMPORARY.stroke(marker);
        assertEquals(2.0F, normal.getLineWidth(), 0.0F);
        assertNull(normal.getDashArray());
        // Selection adds one to the thickness, so 2 becomes 3. TEMPORARY keeps width 2 but has a
        // dash array.
        assertEquals(3.0F, selected.getLineWidth(), 0.0F);
        assertEquals(2.0F, temporary.getLineWidth(), 0.0F);
        assertNotNull(temporary.getDashArray());

        // a marker without thickness is still drawn one pixel wide
        marker.setThickness(0);
        assertEquals(1.0F, ((BasicStroke) ChartMarkerState.NORMAL.stroke(marker)).getLineWidth(), 0.0F);
    }
}
