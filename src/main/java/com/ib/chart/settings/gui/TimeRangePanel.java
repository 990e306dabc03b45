package com.ib.chart.settings.gui;

import feature.date.TimeField;

import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import belvalio.chart.TwsGraphSettings;

import jutils.AdjustmentSettings;
import jutils.ChartCalendar;

public class TimeRangePanel extends JPanel {

  /** Text fields. */
  private final TimeField startTime, endTime;

  /** Bracket and separator components. */
  private final RangeTextLabel openBracket, closeBracket, separator;

  /** Field columns. */
  private static final int COLUMNS = 6;

  /** Displays time and time zone. */
  private static final String TIME_FORMAT = "HH:mm zzzz";

  /**
   * Constructs a panel with check box, open and close parentheses.
   * @param checkBox component shown before the time fields
   */
  public TimeRangePanel(JComponent checkBox) {
    startTime = new TimeField(TIME_FORMAT);
    endTime = new TimeField(TIME_FORMAT);
    openBracket = new RangeTextLabel(" ( ", null);
    separator = new RangeTextLabel(", ", null);
    closeBracket = new RangeTextLabel(" )", null);

    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

    add(checkBox);
    add(openBracket);
    add(startTime.getComponent());
    add(separator);
    add(endTime.getComponent());
    add(closeBracket);

    startTime.getTextField().setColumns(COLUMNS);
    endTime.getTextField().setColumns(COLUMNS);
  }

  @Override
  public void setEnabled(boolean b) {
    super.setEnabled(b);
    startTime.getComponent().setEnabled(b);
    endTime.getComponent().setEnabled(b);
    closeBracket.setEnabled(b);
    openBracket.setEnabled(b);
    separator.setEnabled(b);
  }

  /**
   * Shows the time range of the settings in the text fields.
   * @param settings a settings parameter container
   */
  public void applySettings(TwsGraphSettings settings) {
    boolean flag = ChartSettingsDialog.controlFlag;
    // With controlFlag off, the fields are filled only when the range is enabled and both start
    // and end are nonzero. Otherwise only the enabled state is updated.
    int startTimeSign = settings.isTimeRangeEnabled() ? 1 : 0;
    if (!flag) {
      if (startTimeSign == 0) {
        setEnabled(settings.isTimeRangeEnabled());
        return;
      }
      startTimeSign = settings.getRangeStart() < 0 ? -1 : (settings.getRangeStart() == 0 ? 0 : 1);
    }

    if (!flag) {
      if (startTimeSign == 0) {
        setEnabled(settings.isTimeRangeEnabled());
        return;
      }
      startTimeSign = settings.getRangeEnd() < 0 ? -1 : (settings.getRangeEnd() == 0 ? 0 : 1);
    }

    if (startTimeSign != 0) {
      ChartCalendar c = ChartCalendar.now();
      // This is the current time cut down to a multiple of 86,400,000 ms, one day. For example,
      // 90,000,000 becomes 86,400,000, and a stored start of 34,200,000 is shown as 120,600,000.
      long tzOffset = c.getTimeInMillis() - (c.getTimeInMillis() % 86400000L);

      startTime.setTime(new Date(tzOffset + settings.getRangeStart()));
      endTime.setTime(new Date(tzOffset + settings.getRangeEnd()));
    }
    setEnabled(settings.isTimeRangeEnabled());
  }

  /**
   * Takes start and end time from the text fields and saves them in a settings container
   * @param settings a settings parameter container
   * @return true if settings were read and saved successfully
   */
  public boolean saveSettings(TwsGraphSettings settings) {
    // With controlFlag off, both fields must be filled and must show the same time zone name.
    // Otherwise false is returned and nothing is stored.
    boolean startBlank = AdjustmentSettings.isBlank(startTime.getText());
    if (!ChartSettingsDialog.controlFlag) {
      if (startBlank || AdjustmentSettings.isBlank(endTime.getText())) {
        return false;
      }
      if (!AdjustmentSettings.equalStrings(startTime.getCalendar().getTimeZone().getDisplayName(),
          endTime.getCalendar().getTimeZone().getDisplayName())) {
        return false;
      }
      // Only the offset within the day is kept. For example, 90,000,000 % 86,400,000 = 3,600,000.
      long startConverted = startTime.getCalendar().getTimeInMillis() % 86400000L;
      long endConverted = endTime.getCalendar().getTimeInMillis() % 86400000L;
      settings.setRangeStart(startConverted);
      settings.setRangeEnd(endConverted);
      return true;
    }
    return startBlank;
  }

}
