package com.ib.chart.charting.rendering;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import cybezo.settings.ChartColorMgr;

import jutils.ColorUtils;

import com.ib.chart.charting.ChartPainter;

import org.jfree.chart.annotations.XYPointerAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.TextAnchor;

/**
 * An event marker at the foot of the price range: a short arrow pointing down at the event's place
 * on the domain axis, with a letter above it and the event text as its tooltip. A marker that
 * shares its date with another one is stacked one line higher, so the two labels do not overlap.
 */
abstract class EventMarkerAnnotation extends XYPointerAnnotation {
  private static final double ARROW_LENGTH = 5;
  private static final double LINE_SPACING = 10;
  private static final double GAP = 3;

  /** The lower bound of the range axis at the last draw, where the tip sits. */
  private double footY;

  protected EventMarkerAnnotation(String text, String tooltip, double x, boolean stacked, ChartPainter painter) {
    // The angle points the arrow down from its label at the tip.
    super(text, x, 0, -Math.PI / 2);
    setFont(EventAnnotations.getLabelFont());
    setTextAnchor(TextAnchor.BOTTOM_CENTER);
    setTipRadius(GAP);
    setArrowLength(ARROW_LENGTH);
    setBaseRadius(GAP + 2 * ARROW_LENGTH + (stacked ? LINE_SPACING : 0));
    // Drawn in the colour that stands out against the default chart background.
    Color background = painter.resolveColor(ChartColorMgr.DEFAULT_CHART_DISPLAY_COLOR);
    if (background != null) {
      Color paint = ColorUtils.contrastColor(background);
      setPaint(paint);
      setArrowPaint(paint);
    }
    setToolTipText(EventAnnotations.getHtmlPrefix() + tooltip);
  }

  /**
   * The tip sits on the lower bound of the range axis as drawn now, so the marker stays at the
   * foot of the plot whatever the visible prices are.
   */
  @Override
  public void draw(Graphics2D g2, XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis, int rendererIndex, PlotRenderingInfo info) {
    footY = rangeAxis.getLowerBound();
    super.draw(g2, plot, dataArea, domainAxis, rangeAxis, rendererIndex, info);
  }

  @Override
  public double getY() {
    return footY;
  }

  static String row(String label, String value) {
    return label + ": " + value;
  }
}
