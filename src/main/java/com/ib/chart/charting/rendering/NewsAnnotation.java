package com.ib.chart.charting.rendering;

import java.util.Date;

import feature.rss.Link;

import com.ib.chart.charting.ChartPainter;

/**
 * Marks a news item at the bar of its time: "N" above a short arrow, with the headline and time
 * as its tooltip and the item's address as its link.
 */
public class NewsAnnotation extends EventMarkerAnnotation {
  /**
   * @param time the time of the item, in milliseconds
   * @param position the item's place on the domain axis
   */
  public NewsAnnotation(Link item, long time, double position, ChartPainter painter) {
    super("N", item.getTitle() + "<br>" + new Date(time), position, false, painter);
    setURL(item.getLink());
  }
}
