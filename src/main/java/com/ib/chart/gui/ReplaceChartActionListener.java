/*
 * Applies the options panel's value when InsertPositions accepts it. Otherwise it resets the
 * invalid value and reloads the chart view only when resetInvalidValueOf reports true.
 */
package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import cybezo.settings.InsertPositions;

class ReplaceChartActionListener implements ActionListener {
    final TimePeriodToolBar toolBar;
    final ChartOptionsPanel button;

    ReplaceChartActionListener(ChartOptionsPanel a_button, TimePeriodToolBar a_toolBar) {
        button = a_button;
        toolBar = a_toolBar;
    }

    public void actionPerformed(ActionEvent evt) {
        int insertIndex = button.getValue();
        if (InsertPositions.isValid(insertIndex)) {
            ChartOptionsPanel.applyValueOf(button, insertIndex);
            // Valid values return here, so the reload below runs only on the reset path.
            return;
        }
        if (!ChartOptionsPanel.resetInvalidValueOf(button)) {
            return;
        }

        TimePeriodToolBar.getChartOf(button.toolBar).getChartView().reload();
    }
}
