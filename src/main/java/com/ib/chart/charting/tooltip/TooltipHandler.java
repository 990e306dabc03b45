package com.ib.chart.charting.tooltip;

/**
 * Shows the chart's tooltip text outside the Swing tooltip, for the chart panel that forwards its
 * item tooltips (or all of them, when configured so) here.
 */
public interface TooltipHandler {

   /**
    * Shows the text; isDefault is set when it is the default text that replaces a forwarded
    * tooltip once the mouse has left the item.
    */
   void setText(String text, boolean isDefault);

   void hide();

   /** Clears the text, as when the chart is laid out again. */
   void reset();
}
