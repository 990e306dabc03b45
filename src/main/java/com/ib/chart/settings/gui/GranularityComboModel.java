package com.ib.chart.settings.gui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import cybezo.settings.ChartWindowConfig;

import solleza.settings.Filter;
import solleza.settings.Granularity;
import solleza.settings.SettingsRegistry;
import solleza.settings.TimePeriod;

/**
 * The bar sizes a chart's granularity drop down offers: those that fit the chart's time period,
 * from the shortest that keeps the period within the bar limit up to the first that is too long.
 * Choosing one tells the listeners.
 */
public class GranularityComboModel extends DefaultComboBoxModel {

  private final boolean dailyOnly;
  private final boolean withDefault;
  private final ChartSettingsSource chartSettings;
  private final GraphSettingsSource graphSettings;
  private final ChartWindowConfig config;
  private final List listeners = new ArrayList();
  private TimePeriod timePeriod;
  private boolean filling;

  /**
   * @param dailyOnly     true to offer only bar sizes of a day or longer
   * @param withDefault   true to offer the default bar size first
   * @param chartSettings the chart settings whose period the bar sizes fit
   * @param graphSettings the graph settings whose bar size is shown
   * @param config        the chart window's settings
   */
  public GranularityComboModel(boolean dailyOnly, boolean withDefault, ChartSettingsSource chartSettings, GraphSettingsSource graphSettings, ChartWindowConfig config) {
    this.dailyOnly = dailyOnly;
    this.withDefault = withDefault;
    this.chartSettings = chartSettings;
    this.graphSettings = graphSettings;
    this.config = config;
  }

  public void addListener(GranularityChangeListener listener) {
    listeners.add(listener);
  }

  public void removeListener(GranularityChangeListener listener) {
    listeners.remove(listener);
  }

  /** The user's choice is told to the listeners. */
  @Override
  public void setSelectedItem(Object item) {
    // while the list is filled, the first bar size added is not chosen (the caller chooses)
    if (item == null || item == getSelectedItem() || filling) {
      return;
    }
    super.setSelectedItem(item);
    for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();) {
      ((GranularityChangeListener) i.next()).granularityChanged((Granularity) item);
    }
  }

  public Granularity getGranularity() {
    return (Granularity) getSelectedItem();
  }

  /**
   * Offers the bar sizes of another period and chooses the one nearest to the graph's bar size,
   * or the shortest that fits when the graph has none yet.
   */
  public void setTimePeriod(TimePeriod period) {
    this.timePeriod = period;
    fill();
    Granularity current = graphSettings.getGraphSettings() == null ? null : graphSettings.getGraphSettings().getGranularity();
    setSelectedItem(current == null ? period.getPrimaryGranularity() : SettingsRegistry.chooseNearest(current, period.getPrimaryGranularity(), period.getSecondaryGranularity()));
  }

  /** Offers the bar sizes of the chart's period and shows the graph's bar size, quietly. */
  public void refresh() {
    this.timePeriod = chartSettings.getChartSettings() == null ? null : chartSettings.getChartSettings().getDisplayPeriod();
    fill();
    // Shows the graph's bar size, or the window's default bar size when there is no graph,
    // without telling the listeners. A graph on the default step (none picked here, as the graph
    // dialog stores it) is queried in the chart's bar size, which is shown.
    Granularity granularity = graphSettings.getGraphSettings() != null ? graphSettings.getGraphSettings().getGranularity() : config.getGranularities();
    if ((granularity == null || granularity == SettingsRegistry.priceStep) && chartSettings.getChartSettings() != null && chartSettings.getChartSettings().getBarSize() != null) {
      granularity = chartSettings.getChartSettings().getBarSize();
    }
    if (granularity != null) {
      super.setSelectedItem(granularity);
    }
  }

  /** Makes the bar size chosen the graph's. */
  public void updateSelection() {
    if (graphSettings.getGraphSettings() != null && getGranularity() != null) {
      graphSettings.getGraphSettings().setGranularity(getGranularity());
    }
  }

  private void fill() {
    removeAllElements();
    if (timePeriod == null) {
      return;
    }
    filling = true;
    try {
      addSteps();
    } finally {
      filling = false;
    }
  }

  private void addSteps() {
    Filter shortest = (Filter) timePeriod.getPrimaryGranularity();
    Filter tooLong = (Filter) timePeriod.getSecondaryGranularity();
    if (shortest == null || tooLong == null) {
      return;
    }
    List steps = withDefault ? SettingsRegistry.stepsWithDefault(shortest, tooLong) : SettingsRegistry.stepsBetween(shortest, tooLong);
    for (Iterator i = steps.iterator(); i.hasNext();) {
      Filter step = (Filter) i.next();
      if (!dailyOnly || step.isCustom() || step.getDuration() >= 86400L) {
        addElement(step);
      }
    }
  }
}
