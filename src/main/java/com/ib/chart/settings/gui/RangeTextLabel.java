package com.ib.chart.settings.gui;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Fixed text between the fields of a {@link TimeRangePanel}, such as a bracket or a separator; it
 * is greyed out with the panel.
 */
class RangeTextLabel extends JLabel {

  /**
   * @param text the text shown
   * @param icon an icon shown before the text, or null for none
   */
  RangeTextLabel(String text, Icon icon) {
    super(text, icon, LEADING);
  }
}
