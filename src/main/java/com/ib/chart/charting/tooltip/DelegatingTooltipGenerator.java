/*
 * Adapts a SeriesTooltipBuilder to both tooltip interfaces while pinning the series. Every call
 * goes to the delegate with the series index given at construction, ignores the series index the
 * caller passes, and keeps the item index unchanged.
 */
package com.ib.chart.charting.tooltip;

import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.data.xy.XYDataset;

public class DelegatingTooltipGenerator implements TooltipGenerator, XYToolTipGenerator {
   protected SeriesTooltipBuilder delegate;
   protected int seriesIndex;

   public DelegatingTooltipGenerator(SeriesTooltipBuilder delegate, int seriesIndex) {
      this.delegate = delegate;
      this.seriesIndex = seriesIndex;
   }

   @Override
   public boolean hasTooltip() {
      // A null delegate counts as having no tooltip.
      return this.delegate != null && this.delegate.hasTooltip();
   }

   @Override
   public String generateToolTip(XYDataset xydataset, int i, int j) {
      return this.delegate.generateToolTip(xydataset, seriesIndex, j);
   }

   @Override
   public String buildTooltip(XYDataset dataset, int seriesIndex, int item, boolean minimalPopup) {
      return this.delegate.buildTooltip(dataset, this.seriesIndex, item, minimalPopup);
   }
}
