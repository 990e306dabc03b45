/*
 * Handles the add action of a chart options panel. It stores the panel's checked state as the
 * chart selection. It stores the panel's value as the insert index when InsertPositions accepts
 * it, and otherwise resets the panel.
 */
package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import cybezo.settings.InsertPositions;

class AddChartActionListener implements ActionListener {
    final TimePeriodToolBar toolBar;
    final ChartOptionsPanel button;

    AddChartActionListener(ChartOptionsPanel a_button, TimePeriodToolBar a_toolBar) {
        button = a_button;
        toolBar = a_toolBar;
    }

    public void actionPerformed(ActionEvent e) {
        TimePeriodToolBar.getChartListenerOf(button.toolBar).getChartSettings().setSelection(button.isChecked());
        if (InsertPositions.isValid(button.getValue())) {
            TimePeriodToolBar.getChartListenerOf(button.toolBar).getChartSettings().setInsertIndex(button.getValue());
        } else {
            ChartOptionsPanel.resetInvalidValueOf(button);
        }

        // The reload runs on both branches, so an invalid value that was just reset still
        // refreshes the view.
        TimePeriodToolBar.getChartOf(button.toolBar).getChartView().reload();
    }
}
