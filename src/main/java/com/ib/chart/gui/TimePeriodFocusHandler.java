/*
 * Warns the user when the time period editor loses focus while it holds a period that
 * isPeriodValid rejects. The handler does not change the typed text.
 */
package com.ib.chart.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import ji18n.Language;

import jutils.AdjustmentSettings;

class TimePeriodFocusHandler extends FocusAdapter {
    final TimePeriodToolBar toolBar;

    TimePeriodFocusHandler(TimePeriodToolBar a_toolBar) {
        toolBar = a_toolBar;
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (!TimePeriodToolBar.getTimePeriodEditorOf(toolBar).isPeriodValid()) {
            AdjustmentSettings.showWarning(toolBar, Language.get("Invalid_time_period"));
        }
    }
}
