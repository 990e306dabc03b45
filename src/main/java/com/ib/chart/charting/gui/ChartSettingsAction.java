/*
 * Menu action that opens a MarkerColorDialog over the given frame for one marker, using the plot
 * and colour manager supplied at construction. Each time the action is chosen, it builds and shows
 * a new dialog.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.settings.gui.MarkerColorDialog;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import cybezo.settings.ChartColorMgr;

import belvalio.chart.TwsChartMarker;

import trader.common.IconKey;

/**
 * Menu action that opens the colour dialog of the marker, for the plot, colors and marker given at
 * construction.
 */
class ChartSettingsAction extends trader.action.TradeAction {
        final com.ib.chart.charting.plot.ChartPlot plot;
        final JFrame frame;
        final TwsChartMarker marker;
        final ChartColorMgr colorMgr;
        final ChartContextMenu chart;

        ChartSettingsAction(ChartContextMenu owner, trader.common.tag.MenuTag id, IconKey icon, JFrame frame, com.ib.chart.charting.plot.ChartPlot plot, ChartColorMgr colorMgr, TwsChartMarker marker) {
            super(id, icon);
            this.chart = owner;
            this.frame = frame;
            this.plot = plot;
            this.colorMgr = colorMgr;
            this.marker = marker;
        }

        @Override
        public void actionPerformed(ActionEvent evt) {
            // Because a fresh dialog is built per choice, no dialog state carries over between
            // openings; whether showing it blocks here depends on the dialog's modality.
            new MarkerColorDialog(frame, plot, colorMgr, marker).setVisible(true);
        }
    }
