package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindow;

/**
 * Runs once the dialog has closed with OK: the chart window the template was saved from comes to
 * the front. A window the dialog had to create is built and shown first.
 */
class SaveTemplateOkTask implements Runnable {
  final SaveTemplateDialog owner;

  SaveTemplateOkTask(SaveTemplateDialog owner) {
    this.owner = owner;
  }

  public void run() {
    ChartWindow window = SaveTemplateDialog.getWindowOf(owner);
    if (!window.isDisplayable()) {
      window.prepareWindow();
    }
    window.setVisible(true);
    window.toFront();
  }
}
