package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindow;
import com.ib.chart.RestoreListener;

/**
 * Passed by {@link EditTemplateDialog} to the chart window that the edited template is applied
 * to, as its restore callback.
 */
class EditTemplateRestoreCallback implements RestoreListener {

  /** Owner dialog. */
  final EditTemplateDialog owner;

  /** The window the template is applied to. */
  final ChartWindow chartWindow;

  EditTemplateRestoreCallback(EditTemplateDialog owner, ChartWindow chartWindow) {
    this.owner = owner;
    this.chartWindow = chartWindow;
  }

  /**
   * The window has taken the template's settings; it finishes as after any restore.
   */
  @Override
  public void onRestored() {
    chartWindow.afterRestore();
  }
}
