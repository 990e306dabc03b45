package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Browse button of the template dialogs: opens the directory chooser of a
 * {@link ChartTemplateDialog} or the file chooser of a {@link SaveTemplateDialog}.
 */
class BrowseButtonListener implements ActionListener {

  private final ChartTemplateDialog templateDialog;
  private final SaveTemplateDialog saveDialog;

  BrowseButtonListener(ChartTemplateDialog dialog) {
    templateDialog = dialog;
    saveDialog = null;
  }

  BrowseButtonListener(SaveTemplateDialog dialog) {
    templateDialog = null;
    saveDialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    if (templateDialog != null) {
      ChartTemplateDialog.onBrowse(templateDialog);
    } else {
      SaveTemplateDialog.onBrowse(saveDialog);
    }
  }
}
