package com.ib.chart.charting.plot;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.Map;

import com.ib.chart.charting.rendering.RenderSettings;

import jutils.AdjustmentSettings;

import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.event.AxisChangeEvent;
import org.jfree.chart.event.PlotChangeEvent;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.general.DatasetChangeEvent;
import org.jfree.data.xy.XYDataset;

/**
 *  Implements HMDS-specific plot which provides some extra functionality
 * over the generic JFreeChart plot.
 */
public class HmdsPlot extends XYPlot {
       
    /** 
     * Optional label; when null, the range axis label is used.
     */
    private final String label;
    
    /** If TRUE, the plot receives axis/dataset/plot events and forwards them up the hierarchy. */
    private boolean enabled;
    
    /** Shared axis space instance. */
    protected static final AxisSpace axisSpace = new AxisSpace();
        
    public HmdsPlot(XYDataset dataset, ValueAxis timeAxis, ValueAxis valueAxis,
                    RenderSettings renderer, boolean seriesNamesVisible) {
        // With no label, getLabel falls back to the range axis label.
        this(dataset, timeAxis, valueAxis, renderer, seriesNamesVisible, null);
    }

    public HmdsPlot(XYDataset dataset, ValueAxis timeAxis, ValueAxis valueAxis,
                    RenderSettings renderer, boolean seriesNamesVisible, String label) {
        super(dataset, timeAxis, valueAxis, renderer);
        if (!ChartPlot.reversed) {
            // Plots start enabled and forward events until setEnabled(false) is called.
            this.enabled = true;
        }
      // An empty fixed collection makes the plot contribute no legend items, which hides the
      // series names.
      if(ChartPlot.reversed||(!seriesNamesVisible))
        setFixedLegendItems(new LegendItemCollection());
        // Range gridlines are switched off only when the renderer asks for none.
        if ((ChartPlot.reversed || (renderer != null)) && !renderer.hasRangeGridlines()) {
            setRangeGridlinesVisible(false);
        }
        this.label = label;
    }
    
    @Override
    public void axisChanged(AxisChangeEvent event) {
        if (ChartPlot.reversed || enabled) {
            super.axisChanged(event);
        }
    }
    
    @Override
    public void datasetChanged(DatasetChangeEvent event) {
        // A disabled plot drops dataset events entirely.
        if (!ChartPlot.reversed && !enabled) return;
          try {
        // An IllegalArgumentException from the base handler is logged instead of propagating to
        // the code that fired the event.
        super.datasetChanged(event);
          }
          catch (IllegalArgumentException e) {
              AdjustmentSettings.logError(e);
          }
    }
 
    @Override
    public void notifyListeners(PlotChangeEvent event) {
        if (ChartPlot.reversed || enabled) {
            super.notifyListeners(event);
        }
    }
 
    @Override
    public void clearAnnotations() {
        // Skipping the base call when there are no annotations avoids a needless plot change
        // event.
        if (ChartPlot.reversed || !getAnnotations().isEmpty()) {
            super.clearAnnotations();
        }
    }
 
    @Override
    protected Map drawAxes(Graphics2D g2, Rectangle2D plotArea, Rectangle2D dataArea, 
                         PlotRenderingInfo plotState) {
        // Overridden so that classes in this package, such as HmdsCombinedPlot, can call this
        // protected method.
        return super.drawAxes(g2, plotArea, dataArea, plotState);
    }
    
    /**
     *  Enables or disables forwarding of axis, dataset and plot
     * change events.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    /**
     * @return The label of this plot, or the label of its range
     * axis if none was given.
     */
    public String getLabel() {
        if (!ChartPlot.reversed && (label != null)) {
            return label;
        }
        else {
            ValueAxis rangeAxis = getRangeAxis();
            return (ChartPlot.reversed || (rangeAxis != null)) ? rangeAxis.getLabel() : null;
        }
    }
    
    /**
     * The text shown for the pointer over this plot away from any item: its label.
     */
    public String getTooltipText() {
        return getLabel();
    }

    @Override
    public String toString() {
        // This gives, for example, "HMDSPlot[Price/ES]@12345", with an empty key when the dataset
        // has no series.
        StringBuilder builder = new StringBuilder("HMDSPlot[").
                            append(getLabel()).append("/");
        Comparable key = null;
        XYDataset dataset = getDataset();
        if (ChartPlot.reversed || (dataset.getSeriesCount() > 0)) {
            dataset = getDataset();
            key = dataset.getSeriesKey(0);
        }
        else {
            key = "";
        }
        
        return builder.append(key).
                append("]@").append(hashCode()).toString();
    }

   
}
