package com.ib.chart.settings.gui;

/**
 * Runs on the event thread once the contracts of a template are cached: applies the template's
 * chart settings.
 */
class ContractsLoadedTask implements Runnable {

  private final ChartTemplateLoader loader;

  ContractsLoadedTask(ChartTemplateLoader loader) {
    this.loader = loader;
  }

  public void run() {
    ChartTemplateLoader.restoreChartSettings(loader);
  }
}
