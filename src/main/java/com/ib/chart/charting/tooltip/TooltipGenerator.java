package com.ib.chart.charting.tooltip;

import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.data.xy.XYDataset;

/**
 * Builds the tooltip text of a chart item. generateToolTip gives the full text that the chart
 * shows; buildTooltip gives the text for one item, wrapped in its own section when minimalPopup
 * is set.
 */
public interface TooltipGenerator extends XYToolTipGenerator {
   boolean hasTooltip();

   String generateToolTip(XYDataset dataset, int series, int item);

   String buildTooltip(XYDataset dataset, int seriesIndex, int item, boolean minimalPopup);

   /**
    * Renderers add hover entities only while this is true: that is, while there is a tooltip to
    * show.
    */
   default boolean isActive() {
      return hasTooltip();
   }
}
