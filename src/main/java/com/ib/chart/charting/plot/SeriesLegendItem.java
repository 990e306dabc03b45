package com.ib.chart.charting.plot;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Shape;

import cybezo.data.series.HmdsSeries;

import org.jfree.chart.LegendItem;

/**
 *  Legend item showing the label of a data series.
 */
public class SeriesLegendItem extends LegendItem {
   
    /** Identifies the series represented by the legend item. */
    private final HmdsSeries series;
    
    public SeriesLegendItem(HmdsSeries series, Shape shape, Paint paint) {
        // Label, description, tooltip and URL are passed empty, because the shown label comes from
        // getLabel, which reads the series on every call.
        super("", "", null, "", shape, paint, ChartPlot.THIN_STROKE, Color.BLACK);
        this.series = series;
    }
    
    @Override
    public String getLabel() {
        String label = series.getName();
        String sessionName = series.getDescriptor().getSessionName();
        // For example, series "ES" with session "RTH" gives "ES*RTH", and a null session name
        // leaves just "ES".
        return (sessionName != null) ? (label + '*' + sessionName) : label;
    }

}
