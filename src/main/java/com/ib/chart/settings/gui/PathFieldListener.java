package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the directory field of a {@link ChartTemplateDialog} lists the templates of the
 * directory typed.
 */
class PathFieldListener implements ActionListener {

  private final ChartTemplateDialog dialog;

  PathFieldListener(ChartTemplateDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    ChartTemplateDialog.reloadTemplates(dialog);
  }
}
