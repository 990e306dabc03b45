/*
 * Supplies rendering parameters and the bar-width rule to renderers, reading current values from
 * the data manager and window config on each call. It keeps the last bar count and time period it
 * saw, so computeItemWidth can reset the stored bar-width delta when either changes. The tooltip
 * generator and the outline setting are taken from the parent renderer.
 */
package com.ib.chart.charting.rendering;

import solleza.HmdsDataManager;
import solleza.settings.TimePeriod;

import java.awt.geom.Rectangle2D;

import cybezo.settings.ChartWindowConfig;

import com.ib.chart.charting.tooltip.TooltipGenerator;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.ui.RectangleEdge;

public class RenderingSettings implements RenderingParams, HighLowRenderContext {

  private final ChartRenderer parent;
  private final HmdsDataManager dataManager;
  private final ChartWindowConfig windowConfig;
  private int cachedCount;
  private TimePeriod cachedPeriod;

  public RenderingSettings(ChartRenderer parentObj, HmdsDataManager dataManager,	ChartWindowConfig windowConfig) {
    this.parent = parentObj;
    this.dataManager = dataManager;
    this.windowConfig = windowConfig;
    this.cachedCount = windowConfig.getBarCountSetting().getValue();
    this.cachedPeriod = windowConfig.getTimePeriod();
  }

  public TooltipGenerator getTooltipGenerator() {
    return parent.getTooltipGenerator();
  }

  public long getTickDuration() {
    return 5L * dataManager.getSnapshotTime();
  }

  /**
   * For fixed-period data, the width is 30% of the plot width divided by the visible bar count;
   * for example, 900 px over 100 bars gives 2 px. Otherwise it is the screen length of
   * getDelayMillis on the axis. The stored delta is then added, and the result is kept at 1 or
   * more.
   */
  public int computeItemWidth(Rectangle2D plotArea, ValueAxis xAxis) {
    int unitPx = 0;
    if ( isEnabled() ) {
      int width = (int) (plotArea.getWidth() / getWidthUnit() * 0.30D);
      unitPx = width > 0 ? width : 1;
    } else {
      unitPx = (int)xAxis.lengthToJava2D(getDelayMillis(), plotArea, RectangleEdge.BOTTOM);
    }

    // reset the width delta whenever the bar count or the period changes
    int newCount = this.windowConfig.getBarCountSetting().getValue();
    TimePeriod newTime = this.windowConfig.getTimePeriod();
    // The time period is compared by reference; a change also updates the cached values, so the
    // delta is reset only once per change.
    if ( this.cachedCount != newCount || this.cachedPeriod != newTime ) {
      this.cachedCount = newCount;
      this.cachedPeriod = newTime;
      dataManager.getChartSettings().setBarWidthDelta(0);
    }

    if ( unitPx <= 0 ) {
      unitPx = 1;
    }

    unitPx += dataManager.getChartSettings().getBarWidthDelta();
    if ( unitPx <= 0 ) {
      unitPx = 1;
    }
    return unitPx;
  }

  public boolean isEnabled() {
    return dataManager.isFixedPeriod();
  }

  public int getWidthUnit() {
    return dataManager.getChartSettings().getVisibleBarCount();
  }

  /**
   * Example: a period of 60 gives 18000.
   */
  public long getDelayMillis() {
    return (long) (dataManager.getPeriod() * 0.30D * 1E3D);
  }

  public double getTickRatio() {
    return 0.45D;
  }

  public double getLineThicknessRatio() {
    return 0.01D;
  }

  /**
   * True exactly when enableTimer is 5 or more.
   */
  public boolean isWideBar(int enableTimer) {
    return (enableTimer >= 5 & true) == true;
  }

  public boolean isOutlineForced() {
    return parent.isOpen();
  }
}
