package com.ib.chart.execution;

import java.awt.Color;

import jutils.TwsCalendar;

import talrenex.Execution;

import cybezo.settings.ChartColorMgr;

import belvalio.chart.TwsGraphSettings.ScaleType;

import com.ib.chart.charting.ChartPainter;

/**
 * One execution as the chart draws it: at its time and price, in the buy or sell order color,
 * against the scale of the chart's primary graph.
 */
public class ExecutionMarker {
    private final Execution execution;
    private final ScaleType scaleType;

    public ExecutionMarker(Execution execution, ScaleType scaleType) {
        this.execution = execution;
        this.scaleType = scaleType;
    }

    public TwsCalendar getTimestamp() {
        return new TwsCalendar(execution.getTimeMillis());
    }

    public double getPrice() {
        return execution.getPrice();
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * Buys are drawn in the buy order color, sells in the sell order color.
     */
    public Color getColor(ChartColorMgr colors, ChartPainter painter) {
        return painter.getColor(execution.isBuy() ? colors.getBuyOrderColor() : colors.getSellOrderColor());
    }

    /**
     * The side text of the execution, its size and its price, as "side 100 @ 25.5".
     */
    public String getToolTip() {
        return execution.getSideText() + " " + execution.getShares() + " @ " + execution.getPrice();
    }
}
