package com.ib.chart.settings.gui;

import javax.swing.DefaultComboBoxModel;

import cybezo.settings.ChartWindowConfig;

import solleza.settings.BaseGraphSetting;
import solleza.settings.TimePeriod;
import solleza.settings.TimePeriods;

/**
 * The time periods a chart's period drop down offers. Choosing a period, from the list or typed
 * into the editor, lets the linked granularity drop down offer the bar sizes that fit it; reload
 * puts the chosen period into the chart's settings.
 */
public class TimePeriodComboModel extends DefaultComboBoxModel {

  private final TimePeriod[] periods;
  private final boolean dailyOnly;
  private final boolean customAllowed;
  private final ChartSettingsSource settings;
  private final ChartWindowConfig config;
  private BaseGraphSetting baseSetting;
  private GranularityComboModel granularityModel;

  /**
   * @param periods       the periods to offer
   * @param dailyOnly     true to offer only the periods of a month or longer
   * @param customAllowed true to take a typed period that is not in the list
   * @param baseSetting   the kind of data the chart's graph shows; null when it has none
   * @param settings      the chart settings the chosen period goes to
   * @param config        the chart window's settings
   */
  public TimePeriodComboModel(TimePeriod[] periods, boolean dailyOnly, boolean customAllowed, BaseGraphSetting baseSetting, ChartSettingsSource settings, ChartWindowConfig config) {
    this.periods = periods;
    this.dailyOnly = dailyOnly;
    this.customAllowed = customAllowed;
    this.baseSetting = baseSetting;
    this.settings = settings;
    this.config = config;
    fill();
  }

  private void fill() {
    removeAllElements();
    for (int i = 0; i < periods.length; i++) {
      if (!dailyOnly || periods[i].getMillis() >= TimePeriods.ONE_MONTH.getMillis()) {
        addElement(periods[i]);
      }
    }
  }

  public void setGranularityModel(GranularityComboModel granularityModel) {
    this.granularityModel = granularityModel;
  }

  /**
   * A typed text is read as a period ("3 D", "1y"); text that is no period, or a period not in
   * the list while custom periods are not allowed, leaves the selection as it is.
   */
  @Override
  public void setSelectedItem(Object item) {
    TimePeriod period = item instanceof TimePeriod ? (TimePeriod) item : TimePeriod.parse(item == null ? null : item.toString());
    if (period == null || (!customAllowed && getIndexOf(period) < 0) || period.equals(getSelectedItem())) {
      return;
    }
    super.setSelectedItem(period);
    if (granularityModel != null) {
      granularityModel.setTimePeriod(period);
    }
  }

  public TimePeriod getTimePeriod() {
    return (TimePeriod) getSelectedItem();
  }

  /** Puts the chosen period into the chart's settings. */
  public void reload() {
    if (getTimePeriod() != null && settings.getChartSettings() != null) {
      settings.getChartSettings().setPeriod(getTimePeriod());
    }
  }

  /**
   * Shows the period of the chart's settings again, or the window's default period when the
   * chart has none, without telling the granularity drop down.
   */
  public void refresh() {
    TimePeriod period = settings.getChartSettings() == null ? null : settings.getChartSettings().getDisplayPeriod();
    if (period == null) {
      period = config.getTimePeriod();
    }
    if (period != null) {
      super.setSelectedItem(period);
    }
  }

  public void setBaseSetting(BaseGraphSetting baseSetting) {
    this.baseSetting = baseSetting;
  }

  public BaseGraphSetting getBaseSetting() {
    return baseSetting;
  }

  /** Drops the link to the granularity drop down, which the chart's toolbar shares. */
  public void dispose() {
    granularityModel = null;
  }
}
