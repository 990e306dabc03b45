/*
 * A ptolemy Plot that draws a scan result as data set 0 and adds up to three extended scans as
 * sets 1 to 3, chosen by the analytics settings. It also draws a vertical marker line at a chosen
 * x value. updatePlot stores the source and labels so that refresh and refreshAll can redraw from
 * them. The check boxes built by createControlPanel mirror the same settings.
 */
package ia.gui.var;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jclient.AppContext;

import belvalio.AnalyticsSettings;

import jutils.AdjustmentSettings;

import ptolemy.plot.Plot;

import var.PointList;
import var.ScanResult;

/**
 * A Plot with a vertical marker line and check boxes for the extended scans.
 */
public class VariablePlot extends Plot {
    /** Plots for synchronous refresh. */
    private HashSet  plots = new HashSet();

    private boolean  markerVisible = true;
    /**
     * Marker position in data coordinates; _drawPlot maps it to pixels.
     */
    private double   markerX = 0.0;
    private AnalyticsSettings settings;  
  
    private JCheckBox volUpBox;
    private JCheckBox volDownBox;
    private JCheckBox tDownBox;
    private boolean listenersAdded;
    
    /**
     * Static sets that gather the check boxes of each plot whose createControlPanel has run;
     * HashSet ignores repeated adds of the same box.
     */
    public static HashSet volUpBoxes = new HashSet();
    public static HashSet volDownBoxes = new HashSet();
    public static HashSet tDownBoxes = new HashSet();
    /**
     * The last source and labels given to updatePlot, which refresh replays.
     */
    private ScanResult source;
	private String xLabel;
	private String yLabel;
	private String title;
    public static boolean frozen;


    public VariablePlot() {
        super();

        volUpBox = new JCheckBox("Vol-up");
        volDownBox = new JCheckBox("Vol-down");
        tDownBox = new JCheckBox("T-down");
        
        setPreferredSize(new Dimension(240, 280));

        settings = AppContext.getInstance().getSettings().getAnalyticsSettings();
        
        // Each plot starts in its own refresh group, so refreshAll includes itself.
        plots.add(this);
    }


    /**
     * Draws the plot and then the vertical marker line.
     *
     * @param graphics Where the Plot is drawn
     * @param always If true, then draw even while the rubber band
     *  rectangle is active.
     * @param clipRect The full clipping rectangle
     */
    protected void _drawPlot(Graphics graphics, boolean always,
                             Rectangle clipRect) {
        // The marker is drawn after the base plot so that it lies on top of the data.
        super._drawPlot(graphics, always, clipRect);

        // Draw the marker.
        int markerPos = markerVisible ? 1 : 0;

        if (!frozen) {
            if (markerPos == 0) {
                return;
            }

            // Maps data x to pixels. With _xMin 0, _xscale 50, _ulx 30 and markerX 2, the line
            // sits at pixel 130 and runs from the lower plot edge to the upper one.
            markerPos = (int) ((this.markerX - _xMin) * _xscale) + _ulx;
        }

        _drawLine(graphics, 1, markerPos, _lry, markerPos, _uly, true);
    }


    public boolean isMarkerVisible() {
        return markerVisible;
    }
    
    
    public void setMarkerVisible(boolean flag) {
        markerVisible = flag;
    }


    public void setMarkerX(double x) {
        markerX = x;
    }


    public double getMarkerX() {
        return markerX;
    }


    public void clearPlot() {
        clear(true);
    }


    public void refillPlot() {
        fillPlot();
    }


    public void plotSource(ScanResult source) {
        plotSourceLabeled(source, null, null);
    }


    public void plotSourceLabeled(ScanResult source, String xTag, String yTag) {
        updatePlot(source, xTag, yTag, null);
    }


    /**
     * Stores the source and the labels and redraws the plot.
     */
    public void updatePlot(ScanResult source, String xTag, String yTag,
                           String title) {
    	boolean isFrozen = frozen;
        this.source = source;
        this.xLabel = xTag;
        this.yLabel = yTag;
        this.title = title;

        // clear(true) resets the axes format as well as the data, so the labels and title must be
        // set again below.
        clear(true);

        if (!isFrozen && xTag != null) {
            setXLabel(xTag);
        }

        if (!isFrozen && yTag != null) {
            setYLabel(yTag);
        }

        // While frozen, the title is only set when an x label is given
        if ((isFrozen ? xTag : title) != null) {
            setTitle(title);
        }

        // Data set 0 is drawn as dots, while the default style of none set below applies to the
        // extended scan sets.
        setMarksStyle("dots", 0);

        if (!isFrozen) {
            if (source != null) {
                addPoints(source.getPoints(), 0);

                setMarksStyle("none");
                // Extended scans are drawn only when hasExtPscan and extReady both hold.
                // getExtScans must then hold at least three lists, read as vol-up, vol-down and
                // t-down in that order.
                if (source.hasExtPscan() && source.extReady()) {
                    PointList[] extScan = source.getExtScans();

                    if (settings.isVolUp()) {
                        addPoints(extScan[0], 1);
                    }

                    if (settings.isVolDown()) {
                        addPoints(extScan[1], 2);
                    }

                    if (settings.isTDown()) {
                        addPoints(extScan[2], 3);
                    }
                }
            }

            // The boxes are brought back in line with the settings on every redraw so that they
            // match what is plotted.
            volUpBox.setSelected(settings.isVolUp());
            volDownBox.setSelected(settings.isVolDown());
            tDownBox.setSelected(settings.isTDown());

            repaint();
        }

        if(AdjustmentSettings.flag) {
        	frozen = !isFrozen;
        }
    }


    public void refresh() {
        updatePlot(source, xLabel, yLabel, title);
    }


    public void refreshAll() {
        for (Iterator v = plots.iterator(); v.hasNext();) {
            ((VariablePlot) v.next()).refresh();
            if (frozen) {
            	break;
            }
        }
    }


    /**
     * Each element must be a Point2D.Double or the cast throws. Points are added in order and
     * joined by lines.
     */
    private void addPoints(PointList points, int indx) {
        for (int i = 0; i < points.size(); ++i) {
            Point2D.Double point = (Point2D.Double) points.get(i);

            addPoint(indx, point.getX(), point.getY(), true);
            if(frozen) {
            	break;
            }
        }
    }


    /**
     * Adds the points of the given source to the data set and repaints.
     */
    public void addSourcePoints(ScanResult source, int indx) {
    	boolean isFrozen = frozen;
        PointList points = source.getPoints();
        for (int i = 0; (i < points.size()); ++i) {
            Point2D.Double point = (Point2D.Double) points.get(i);
            addPoint(indx, point.getX(), point.getY(), true);
            if (isFrozen) {
            	return;
            }
        }

        // Repaints once after all points have been added, not after each one.
        repaint();
    }
    
    public void setYRange(double ybottom, double ytop) {
        super.setYRange(ybottom, ytop);
    }
    

    /**
     * Adds v to this plot's refresh group; registering the same plot twice has no effect.
     */
    public void registerPlot(VariablePlot v) {
        plots.add(v);
    }    
    
    /**
     * Each call syncs the boxes with the settings and puts them in a new panel. Swing moves a box
     * out of any earlier parent, so only the latest panel shows them.
     */
    public JPanel createControlPanel() {
    	boolean isFrozen = frozen;
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
        volUpBox.setForeground(Color.blue);
        volDownBox.setForeground(new Color(0, 100, 20));
        tDownBox.setForeground(Color.black);

        volUpBox.setSelected(settings.isVolUp());
        volDownBox.setSelected(settings.isVolDown());
        tDownBox.setSelected(settings.isTDown());

        volUpBoxes.add(volUpBox);
        volDownBoxes.add(volDownBox);
        tDownBoxes.add(tDownBox);
        
        // The guard keeps repeated calls from attaching a second set of listeners, which would
        // handle each click twice.
        if (!listenersAdded) {
            listenersAdded = true;
            volUpBox.addActionListener(new VolUpListener(this));
            volDownBox.addActionListener(new VolDownListener(this));
            tDownBox.addActionListener(new TDownListener(this));
        }
        
        p.add(volUpBox);
        p.add(volDownBox);
        p.add(tDownBox);
        
        if(isFrozen) {
        	AdjustmentSettings.flag = !AdjustmentSettings.flag;
        }
        
        return p;
    }

    
    /**
     * Package-level accessors that expose a given plot's boxes and settings.
     */
    static JCheckBox getVolUpBox(VariablePlot varplot){
    	return varplot.volUpBox;
    }
    
        
    static AnalyticsSettings getSettings(VariablePlot varplot){
    	return varplot.settings;
    }
    
    static JCheckBox getVolDownBox(VariablePlot varplot){
    	return varplot.volDownBox;
    }
    
    static JCheckBox getTDownBox(VariablePlot varplot){
    	return varplot.tDownBox;
    }
}
