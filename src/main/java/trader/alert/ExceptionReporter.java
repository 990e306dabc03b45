package trader.alert;

import java.awt.Component;

import javax.swing.JOptionPane;

import trader.alert.detail.AlertException;
import trader.common.tag.Tags;

class ExceptionReporter implements Runnable {

  private final AlertTabs tabs;
  private final AlertException exception;

  ExceptionReporter (AlertTabs tabs, AlertException exception) {
    super();
    this.tabs = tabs;
    this.exception = exception;
  }

  /**
   * Shows the message over the tabs, then puts the focus on the field to correct, if any.
   */
  @Override public void run () {
    JOptionPane.showMessageDialog(tabs.getTabPane(), exception.getMessage(), Tags.ALERTS.getText(),
        JOptionPane.ERROR_MESSAGE);
    Component field = exception.getComponent();
    if (field != null)
      field.requestFocusInWindow();
  }
}
