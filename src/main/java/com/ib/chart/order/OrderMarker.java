package com.ib.chart.order;

import java.awt.BasicStroke;
import java.awt.Color;
import java.text.DecimalFormat;

import cybezo.settings.ChartColorMgr;

import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsMarkerDirection;

import org.jfree.chart.plot.ValueMarker;

import com.ib.chart.ChartMarkers;
import com.ib.chart.CustomChartMarker;
import com.ib.chart.charting.ChartMarkerState;
import com.ib.chart.charting.ChartPainter;
import com.ib.chart.charting.plot.AxisMapper;

/**
 * The line that follows the pointer while an order is placed or moved on a chart: a line across
 * the plot at the pointer's value on the range axis of the order's price scale, labelled with the
 * order's label and the price it would get.
 */
public class OrderMarker extends TwsChartMarker implements CustomChartMarker {
    private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("###,##0.00######");

    private final String label;
    private final int axisIndex;
    private double value;
    private double labelPrice = Double.NaN;

    /**
     * @param label the label of the order line
     * @param axisIndex the index of the range axis (price scale) the marker stands on
     */
    public OrderMarker(String label, int axisIndex) {
        this.label = label;
        this.axisIndex = axisIndex;
    }

    /**
     * The price shown in the label, which may differ from the marker's value on the axis (a price
     * scaled by a multiplier).
     */
    public void setLabelPrice(double price) {
        this.labelPrice = price;
    }

    /**
     * Only the range value counts: the line spans the whole plot.
     */
    @Override
    public void setPosition(double x, double y) {
        this.value = y;
    }

    @Override
    public double distanceTo(double x, double y) {
        return Math.abs(this.value - y);
    }

    @Override
    public void addToPlot(AxisMapper plotMapper, ChartMarkerState state, ChartColorMgr colorMgr, ChartPainter chartPainter) {
        Color color = state.color(this, colorMgr, chartPainter);
        ValueMarker marker = new ValueMarker(this.value, color, state.stroke(this));
        String text = Double.isNaN(this.labelPrice) ? this.label : this.label + " " + PRICE_FORMAT.format(this.labelPrice);
        marker.setLabel(text);
        if (color != null) {
            marker.setLabelPaint(color);
        }
        ChartMarkers.addIndexedMarkerToPlot(getSubplotLabel(), plotMapper, marker, TwsMarkerDirection.RANGE, this.axisIndex);
    }
}
