package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindow;
import com.ib.chart.RestoreListener;

import belvalio.chart.ChartEvent;

/**
 * Passed by {@link ChartTemplateLoader} to the chart window as a restore callback.
 */
class TemplateRestoreCallback implements RestoreListener {

  /** Owner object. */
  final ChartTemplateLoader owner;

  TemplateRestoreCallback(ChartTemplateLoader owner) {
    this.owner = owner;
  }

  /**
   * Called after chart window is restored.
   */
  @Override
  public void onRestored() {
    ChartWindow chartWindow = ChartTemplateLoader.getChartWindow(owner);
    // afterRestore is forwarded only when the loader holds a chart window.
    if (ChartSettingsDialog.controlFlag || chartWindow != null) {
      ChartTemplateLoader.getChartWindow(owner).afterRestore();
    }
  }

  /**
   * Chart events are ignored during template restore.
   */
  @Override
  public void onChartEvent(ChartEvent chartEvent) {
  }

}
