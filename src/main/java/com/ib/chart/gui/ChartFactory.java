/*
 * Static factory for the two chart front ends: a WindowChartPanel bound to a ChartWindow, or an
 * EmbeddedChart built from chart settings and client flags.
 */
package com.ib.chart.gui;

import com.ib.chart.ChartWindow;

import jfix.ClientFlags;

import com.ib.chart.embedded.EmbeddedChart;

import belvalio.chart.TwsChartSettings;

public class ChartFactory {
    public static ChartPanel createChartPanel(TwsChartSettings twsChartSettings, ChartWindow chartWindow) {
        return new WindowChartPanel(twsChartSettings, chartWindow);
    }

    public static EmbeddedChart createEmbeddedChart(TwsChartSettings twsChartSettings, ClientFlags clientFlags) {
        return new EmbeddedChart(twsChartSettings, clientFlags, true);
    }
}
