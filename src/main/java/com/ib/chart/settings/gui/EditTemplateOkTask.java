package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindow;

/**
 * Runs once the dialog has closed with OK: the chart window the template was applied to comes to
 * the front. A window the dialog had to create is built and shown first.
 */
class EditTemplateOkTask implements Runnable {
  final EditTemplateDialog owner;

  EditTemplateOkTask(EditTemplateDialog owner) {
    this.owner = owner;
  }

  public void run() {
    ChartWindow window = EditTemplateDialog.getWindowOf(owner);
    if (!window.isDisplayable()) {
      window.prepareWindow();
    }
    window.setVisible(true);
    window.toFront();
  }
}
