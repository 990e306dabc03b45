/*
 * Keeps a chart's graph map in step with a chosen set of graph setting units. The constructor puts
 * into the selected set each given unit whose graph, stored under the unit's key for this chart
 * id, points back to that same unit. applySettingsAll then removes graphs of selected units,
 * either all of them or only those missing from the new set, and may clear the selection. It adds
 * a cloned graph setting for each new or refreshable unit, and may push the default symbol to the
 * window. With a null HmdsDataManager only the chartSettings map changes.
 */
package com.ib.chart.settings.gui;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import solleza.HmdsDataManager;
import solleza.settings.BaseGraphSetting;
import solleza.settings.GraphSettingTypes;
import solleza.settings.SettingsRegistry;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

public class GraphSettingsApplier {
  private final HmdsDataManager chartWindow;
  private final TwsChartSettings chartSettings;
  private final TwsGraphSettings graphSettings;
  private final String chartId;
  /**
   * Units whose graphs this applier has found or placed in the chart settings; applySettingsAll
   * changes this set on each call.
   */
  private Set selected;

  public GraphSettingsApplier(TwsChartSettings chartSettings,
                              TwsGraphSettings graphSettings,
                              BaseGraphSetting[] units) {
    this(null, chartSettings, graphSettings, units);
  }

  public GraphSettingsApplier(HmdsDataManager chartWindow,
                              TwsChartSettings chartSettings,
                              TwsGraphSettings graphSettings,
                              BaseGraphSetting[] units) {
    this.chartWindow = chartWindow;
    this.chartSettings = chartSettings;
    this.graphSettings = graphSettings;
    chartId = this.graphSettings.getChartId();

    Set selected = new HashSet();
    for (int i = 0; i < units.length; i++)
      collectMatching(units[i], selected);
    this.selected = selected;
  }

  public boolean applySettings(Set units, boolean isActive, boolean noReload,
                               boolean checkOnly) {
    // Passes isActive as units_all, noReload as isDeleted, checkOnly as noReload and false as
    // wasLegend, so isDeletedAll, and with it the return value, is always false on this path.
    return applySettingsAll(units, isActive, noReload, checkOnly, false);
  }

  public boolean applySettingsAll(Set units, boolean units_all, boolean isDeleted, boolean noReload,
                                  boolean wasLegend) {

    // True only when wasLegend is set and the incoming set holds a unit that is not yet selected;
    // for example, selected {A} with units {A, B} gives true.
    boolean isDeletedAll = wasLegend && !selected.containsAll(units);

    // wasLegend_ decides whether the selection is cleared, and it also goes to addGraph as its
    // noReload flag, so when it is true new graphs enter the settings map without reaching the
    // window.
    boolean wasLegend_ = (units_all && !isDeleted) || isDeletedAll;
    boolean wasLegend_all = units_all && !isDeleted;

    // updateGraphs receives wasLegend_all as its isDeleted and noReload as its wasLegend, and it
    // runs before the clear below, so removals work on the old selection.
    updateGraphs(units, wasLegend_all, noReload);
    if (wasLegend_)
      selected.clear();

    for (Iterator i = units.iterator(); i.hasNext(); ) {
      BaseGraphSetting unit = (BaseGraphSetting) i.next();
      // A unit that is already selected is added again only when noReload is set and the unit is
      // refreshable; a unit that is not yet selected is always added.
      if (containsUnit(unit, selected)) {
        if (noReload && unit.isRefreshable()) {
          addGraph(wasLegend_, unit);
          selected.add(unit);
        }
      } else {
        addGraph(wasLegend_, unit);
        selected.add(unit);
      }
    }

    // When isDeleted is set and the DEFAULT unit is among the units, the window's symbol becomes
    // the first symbol DEFAULT yields for this chart, labelled with the graph description.
    if (chartWindow != null && !isDeletedAll && isDeleted &&
        containsUnit(GraphSettingTypes.DEFAULT, units)) {

      String tds = GraphSettingTypes.DEFAULT.getSymbols(this.graphSettings, chartId)[0];
      chartWindow.updateSymbol(tds, graphSettings.getDescription());
    }

    return isDeletedAll;
  }

  public boolean isSelected(BaseGraphSetting unit) {
    return containsUnit(unit, selected);
  }

  private static boolean containsUnit(BaseGraphSetting unit, Set existing) {
    // A null set counts as containing nothing.
    if (existing == null)
      return false;

    if (existing.contains(unit))
      return true;

    return false;
  }

  private void collectMatching(BaseGraphSetting unit, Set existing) {
    TwsGraphSettings tgs = this.getGraphSettings(unit);
    if (tgs == null)
      return;

    // The comparison is by identity, so only a stored graph whose setting is this very unit object
    // counts as a match.
    if (tgs.getGraphSetting() == unit) {
      existing.add(unit);
    }
  }

  private TwsGraphSettings getGraphSettings(BaseGraphSetting unit) {
    GraphKey key = unit.getKey(graphSettings.getChartId());
    return chartSettings.getGraphs().get(key);
  }

  private void removeGraph(BaseGraphSetting unit, boolean noReload) {
    GraphKey key = unit.getKey(chartId);
    TwsGraphSettings settings = chartSettings.getGraphs().get(key);
    // Nothing is removed when the key maps to no graph or to a graph that belongs to another unit
    // object.
    if (settings == null || settings.getGraphSetting() != unit)
      return;

    chartSettings.getGraphs().remove(key);
    // With noReload the map entry is removed, but the window keeps its graphs.
    if (noReload)
      return;

    if (chartWindow != null) {
      String[] legend = unit.getLegends(graphSettings, chartId);
      String[] underlyingSymbol = unit.getSymbols(graphSettings, chartId);
      // Legends and symbols are paired by index, one window graph per legend, so the symbol array
      // must be at least as long as the legend array.
      for (int i = 0; i < legend.length; i++) {
        GraphKey graphKey = TwsGraphSettings.createKey(legend[i], unit);
        chartWindow.removeGraph(graphKey, underlyingSymbol[i]);
      }
    }
  }

  private void updateGraphs(Set units, boolean isDeleted, boolean wasLegend) {
    for (Iterator i = selected.iterator(); i.hasNext(); ) {
      BaseGraphSetting unit = (BaseGraphSetting) i.next();
      // With isDeleted set, every selected graph is removed with noReload true, so only the map
      // changes and clearing selected is left to the caller.
      if (isDeleted) {
        removeGraph(unit, isDeleted);
        continue;
      }
      // Units missing from the new set leave both the map and the window, and the iterator's
      // remove takes them out of selected without breaking the loop.
      if (!containsUnit(unit, units)) {
        removeGraph(unit, isDeleted);
        i.remove();
        continue;
      }
      // A refreshable unit still in the set is removed here and then added again by the loop in
      // applySettingsAll, because both steps depend on the same noReload flag and on
      // isRefreshable.
      if (wasLegend && unit.isRefreshable())
        removeGraph(unit, isDeleted);
    }
  }

  private void addGraph(boolean noReload, BaseGraphSetting unit) {
    // Each unit gets its own clone of graphSettings, which is adjusted and stored under the unit's
    // key for this chart.
    TwsGraphSettings newgs = (TwsGraphSettings) graphSettings.clone();
    newgs.applyGraphSetting(unit);

    newgs.setStepType(SettingsRegistry.priceStep);
    newgs.setVisible(true);
    newgs.setGraphSetting(unit);

    chartSettings.getGraphs().put(unit.getKey(graphSettings.getChartId()), newgs);
    if (noReload)
      return;

    if (chartWindow == null)
      return;

    chartWindow.addGraph(newgs);
    // Overlay graphs are added to the window without loading data; all other graphs load their
    // data next.
    if (newgs.getGraphSetting().isOverlay())
      return;

    chartWindow.loadData(newgs);
  }
}
