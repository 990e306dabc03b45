/*
 * Opens the compare-to-index dialog for the toolbar by passing each action on the link pane to
 * TimePeriodToolBar.updateCompareIndexOf.
 */
package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CompareIndexActionListener implements ActionListener {
    final TimePeriodToolBar toolBar;

    CompareIndexActionListener(TimePeriodToolBar a_toolBar) {
        toolBar = a_toolBar;
    }

    public void actionPerformed(ActionEvent e) {
        TimePeriodToolBar.updateCompareIndexOf(toolBar);
    }
}
