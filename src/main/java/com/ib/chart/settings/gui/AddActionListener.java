package com.ib.chart.settings.gui;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Fixed text between the fields of a {@link TimeRangePanel}, such as a bracket or a separator; it
 * is greyed out with the panel.
 */
class AddActionListener extends JLabel {

  /**
   * @param text the text shown
   * @param icon an icon shown before the text, or null for none
   */
  AddActionListener(String text, Icon icon) {
    super(text, icon, LEADING);
  }
}
