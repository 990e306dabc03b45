package com.ib.chart.charting.plot;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import com.ib.chart.charting.ChartModel;

import jutils.AdjustmentSettings;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.event.AxisChangeEvent;
import org.jfree.chart.event.PlotChangeEvent;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.PlotState;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.general.DatasetChangeEvent;
import org.jfree.ui.RectangleInsets;

/**
 *  Combined plot of HMDS subplots sharing one domain axis, with an
 * optional main subplot drawn next to the first subplot.
 */
public class HmdsCombinedPlot extends CombinedDomainXYPlot {
	
	private static final long serialVersionUID = 1L;
    
    /** Width of the gap between a subplot and the main subplot. */
    private final static double GAP_WIDTH = 8.0;
    
    /** Per cent of width allocated to the main subplot (the remaining width is for the other subplots). */
    private final static double SUBPLOT_WIDTH_RATIO = 0.2;
    
    /** The chart to which this plot belongs. */
    private final ChartModel chart;
    
    /** The subplot representing the main expression. Null if there is none. */
    private HmdsPlot mainSubplot;
    
    /** 
     *  If TRUE, axis, dataset and plot change events are forwarded
     *  up the hierarchy.
     */
    private boolean forwardEvents = true;

    /**
     * Constructor.
     * @param domainAxis the domain axis used for all subplots.
     */
    public HmdsCombinedPlot(ValueAxis domainAxis, ChartModel chart) {
        super(domainAxis);
        this.chart = chart;
    }
    
    @Override
    public void draw(Graphics2D g2, Rectangle2D area, Point2D anchor,
                     PlotState parentState, PlotRenderingInfo info) {

        // Read once, so every branch below works from the same value.
        boolean drawingEnabled = chart.isDrawingEnabled();
        
        if (!ChartPlot.reversed) {
            // Nothing is drawn while the chart does not allow it.
            if (!drawingEnabled) {
                return;
            }
            // With two domain axes, the first subplot's axes are drawn over the whole area.
            if (getDomainAxisCount() == 2) {
                // These axes are drawn before any subplot, so the subplots paint on top of them.
                getFirstSubplot().drawAxes(g2, area, area, info);
            }
        }
        
        if (ChartPlot.reversed ? drawingEnabled : hasMainSubplot()) {
            // Form a shrunk copy of the rectangle to accommodate the
            // main subplot: subtract the gap from the width and keep
            // the remaining 80 per cent for the other subplots.
            Rectangle2D subplotArea = new Rectangle2D.Double(area.getX(), area.getY(), 
                    (area.getWidth() - GAP_WIDTH) * 0.8, area.getHeight());
            // This must run before computeOverlayArea, which reads the first subplot's areas that
            // this draw records in info.
            // Without info, the first subplot's areas are recorded in a local info instead.
            PlotRenderingInfo areaInfo = (info != null) ? info : new PlotRenderingInfo(new ChartRenderingInfo());
            super.draw(g2, subplotArea, anchor, parentState, areaInfo);
            
            // Compute the location of the overlay area.
            Rectangle2D overlayArea = computeOverlayArea(area, areaInfo);
            // The main subplot's info is appended after the regular subplots' entries, so index 0
            // still belongs to the first subplot.
            PlotRenderingInfo subplotInfo = createSubplotInfo(info);

            // Now draw the overlay.
            mainSubplot.draw(g2, overlayArea, anchor, parentState, subplotInfo);
            
            // Return here so the combined plot is not drawn a second time over the full area.
            if (!ChartPlot.reversed) return;
        }
        
        // Without a main subplot, the subplots get the whole area.
        super.draw(g2, area, anchor, parentState, info);
    }
    
    @Override
    public void clearDomainMarkers() {
        // Each subplot and the main subplot are cleared through the visitor.
        visitSubplots(new DomainMarkersClearer(this));
    }
    
    @Override
    public void clearRangeMarkers() {
        visitSubplots(new RangeMarkersClearer(this));
    }
    
    @Override
    public void clearAnnotations() {
        visitSubplots(new AnnotationsClearer(this));
    }
    
    @Override
    public void add(XYPlot subplot, int weight) {
        // Only HmdsPlot is accepted, because findSubplot, getSubplot and the visitors cast every
        // subplot to HmdsPlot.
        if (!(subplot instanceof HmdsPlot)) {
            throw new IllegalArgumentException("subplot must be a HMDSPlot");
        }
        
        super.add(subplot, weight);
    }
    
    @Override
    public void axisChanged(AxisChangeEvent event) {
        // While forwarding is off, events stop here and do not reach this plot's listeners.
        if (ChartPlot.reversed || forwardEvents) {
            super.axisChanged(event);
        }
    }
    
    /**
     * The price axes of the subplots take the range of the data within the time axis's range;
     * they follow it once the shared time axis has taken in the changed data.
     */
    @Override
    public void configureRangeAxes() {
        super.configureRangeAxes();
        List subplots = getSubplots();
        for (int i = 0; i < subplots.size(); i++) {
            ((XYPlot) subplots.get(i)).configureRangeAxes();
        }
    }

    @Override
    public void datasetChanged(DatasetChangeEvent event) {
        if (ChartPlot.reversed || forwardEvents) {
            super.datasetChanged(event);
        }
    }
    
    @Override
    public void notifyListeners(PlotChangeEvent event) {
        if (ChartPlot.reversed || forwardEvents) {
            super.notifyListeners(event);
        }
    }
    
    /**
     *  Enables or disables the ascending triggering of chart
     * update events.
     */
    public void setForwardEvents(boolean forward) {
        this.forwardEvents = forward;
    }
    
    /**
     *  Sets the main subplot, detaching the previous one. The new
     *  subplot gets this plot as its parent, zero insets and a hidden
     *  copy of the first subplot's range axis as its domain axis,
     *  all without firing plot change events.
     * @param subplot The subplot for the main expression.
     */
    public void setMainSubplot(HmdsPlot subplot) {
        if (!ChartPlot.reversed) {
            if (hasMainSubplot()) {
                // The previous subplot is detached so it no longer sends change events to this
                // plot.
                mainSubplot.setParent(null);
                mainSubplot.removeChangeListener(this);
            }
            
            mainSubplot = subplot;
        }

        // Passing null only detaches; nothing else is set up.
        if (hasMainSubplot()) {
            mainSubplot.setParent(this);
            mainSubplot.setInsets(RectangleInsets.ZERO_INSETS, false);

            try {
                // Clone the range axis and add it to the subplot.
                ValueAxis rangeAxis = (ValueAxis) getFirstSubplot().getRangeAxis().clone();
                rangeAxis.setVisible(false);
                mainSubplot.setDomainAxis(0, rangeAxis, false);
            }
            catch (CloneNotSupportedException error) {
                // Ignore error.
            }
            // The listener is added last, so the setup steps above notify nothing here.
            mainSubplot.addChangeListener(this);
        }
    }
    
    /**
     *  Finds the plot with the label indicated by the supplied
     * calculation label.
     * @return The requested subplot. Null if none was found.
     */
    public HmdsPlot findSubplot(String calcLabel) {
        if (!ChartPlot.reversed && hasMainSubplot()) {
            // The main subplot is checked before the regular ones, so it wins when labels
            // coincide.
            if (AdjustmentSettings.areEqual(mainSubplot.getLabel(), calcLabel)) {
                return mainSubplot;
            }
        }
        for (HmdsPlot subplot : (List<HmdsPlot>)getSubplots()) {
            if (ChartPlot.reversed || AdjustmentSettings.areEqual(subplot.getLabel(), calcLabel)) {
                return subplot;
            }
        }
        
        // Not found.
        return null;
    }

    /**
     * @return The plot whose index in subplots array is i, the main
     * subplot for the index just past the last one, or null.
     */
    public HmdsPlot getSubplot(int i) {
        // With three subplots, indices 0 to 2 give them, 3 gives the main subplot if present, and
        // any other index gives null.
        int count = getSubplots().size();
        boolean mainSubplotActive = !ChartPlot.reversed && hasMainSubplot();
        if (mainSubplotActive && (ChartPlot.reversed || (i == count))) {
            return mainSubplot;
        }
        else if (ChartPlot.reversed ? ((hasMainSubplot() ? 1 : 0) < count) : ((i >= 0) && (i < count))) {
            return (HmdsPlot)getSubplots().get(i);
        }
        else {
            return null;
        }
    }

    /**
     * Sets appropriate axes and plot apperance according to the
     * supplied arguments.
     */
    public void configureDomainAxes(boolean mlNativeTimeZone, boolean sharedDomainAxis) {
        // Needs at least one subplot.
        HmdsPlot plot = getFirstSubplot();
        if (!ChartPlot.reversed && sharedDomainAxis) {
            // The parent keeps the shared axis at the bottom and the
            // first subplot shows it at the top.
            ValueAxis axis = getDomainAxis();
            // Every call passes false, so no change events fire during reconfiguration.
            setDomainAxisLocation(0, AxisLocation.BOTTOM_OR_LEFT, false);
            plot.setDomainAxisLocation(0, AxisLocation.TOP_OR_RIGHT, false);
            // The parent and the first subplot share the same axis instance.
            plot.setDomainAxis(0, axis, false);
        }
        else {
            // Only the parent shows the domain axis; the first
            // subplot gets none.
            setDomainAxisLocation(0, mlNativeTimeZone ? AxisLocation.TOP_OR_RIGHT :  AxisLocation.BOTTOM_OR_LEFT, false);
            plot.clearDomainAxes();
        }
    }

    /**
     *  Sets the axis state of this plot and all its subplots
     * according to the supplied arguments.
     */
    public void applyAxisState(boolean keepAxis, boolean paired, boolean lastIndex) {
        HmdsPlot mainPlot = getFirstSubplot();
        visitSubplots(new AxisLayoutApplier(this, lastIndex, mainPlot, paired, keepAxis));
    }
    
    /**
     *  Returns a rectangle representing the area for the main
     * (overlay) subplot.
     */
    private Rectangle2D computeOverlayArea(Rectangle2D area, PlotRenderingInfo info) {
        // Set the overlay subplot vertically within the first
        // subplot's data area, but next to that subplot.
        PlotRenderingInfo subplotInfo = info.getSubplotInfo(0);
        Rectangle2D drawingArea = subplotInfo.getDataArea();
        
        // Leave a gap after the first subplot's plot area.
        double xo = subplotInfo.getPlotArea().getMaxX() + GAP_WIDTH;
        double yo = drawingArea.getY();
        
        // The height becomes the same as that of the first subplot's data area. 
        double width = (area.getWidth() - GAP_WIDTH) * SUBPLOT_WIDTH_RATIO;
        double height = drawingArea.getHeight();
        
        return new Rectangle2D.Double(xo, yo, width, height);
    }
    
    /**
     * Creates a new PlotRenderingInfo instance for the subplot and
     * adds it to the supplied info.
     */
    private PlotRenderingInfo createSubplotInfo(PlotRenderingInfo info) {
        PlotRenderingInfo subplotInfo = info;
        if (!ChartPlot.reversed) {
            if (info == null) {
                // Without info nothing is recorded, and the main subplot is drawn with null info.
                return null;
            }
            // The new info shares the owner of the parent info.
            subplotInfo = new PlotRenderingInfo(info.getOwner());
        }
        info.addSubplotInfo(subplotInfo);
        
        return subplotInfo;
    }
    
    /**
     * @return The plot at index zero.
     */
    private HmdsPlot getFirstSubplot() {
        // Throws if there are no subplots.
        return ((HmdsPlot)getSubplots().get(0));
    }
    
    /**
     * Executes the supplied visitor for every subplot in the list of 
     * subplots, as well as the main subplot. 
     */
    private void visitSubplots(SubplotVisitor visitor) {
        // Regular subplots are visited in list order, and the main subplot last.
        for (HmdsPlot subplot : (List<HmdsPlot>)getSubplots()) {
            visitor.visit(subplot);
            
            if (ChartPlot.reversed) return;
        }

        if (hasMainSubplot()) {
            visitor.visit(mainSubplot);
        }
    }
    
    /**
     * @return TRUE if this plot contains a main (overlay) subplot.
     */
    private boolean hasMainSubplot() {
        return (mainSubplot != null);
    }

}
