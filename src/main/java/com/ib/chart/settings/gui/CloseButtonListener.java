package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Close button of a {@link ChartTemplateDialog}: disposes the dialog.
 */
class CloseButtonListener implements ActionListener {

  private final ChartTemplateDialog dialog;

  CloseButtonListener(ChartTemplateDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.dispose();
  }
}
