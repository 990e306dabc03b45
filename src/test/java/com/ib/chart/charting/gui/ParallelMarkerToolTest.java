package com.ib.chart.charting.gui;

import static org.junit.Assert.assertEquals;

import belvalio.chart.TwsChartAnnotation;

import org.junit.Test;

public class ParallelMarkerToolTest {

    /**
     * The copy keeps the line's times and slope and passes through the point clicked; a vertical
     * line moves across to the clicked time.
     */
    @Test
    public void theCopyRunsParallelThroughTheClickedPoint() {
        TwsChartAnnotation line = new TwsChartAnnotation("Price", 0, 10, 10, 20, false);

        TwsChartAnnotation copy = ParallelMarkerTool.parallelThrough(line, 5, 25);
        assertEquals(0, copy.getX1(), 0);
        assertEquals(20, copy.getY1(), 1e-9);
        assertEquals(10, copy.getX2(), 0);
        assertEquals(30, copy.getY2(), 1e-9);
        assertEquals("Price", copy.getPlotLabel());
        assertEquals(10, line.getY1(), 0);

        TwsChartAnnotation vertical = ParallelMarkerTool.parallelThrough(new TwsChartAnnotation("Price", 4, 10, 4, 20, false), 7, 0);
        assertEquals(7, vertical.getX1(), 0);
        assertEquals(7, vertical.getX2(), 0);
        assertEquals(10, vertical.getY1(), 0);
        assertEquals(20, vertical.getY2(), 0);
    }
}
