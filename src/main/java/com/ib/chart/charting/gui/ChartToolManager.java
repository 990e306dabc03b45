/*
 * Routes chart mouse input to one active tool and switches tools on request. Every
 * ChartMouseHandler method forwards to activeTool, so the constructor sets the default controller
 * through refreshTool first. Most start methods build a StatefulChartHandler with a context
 * wrapping this manager and give it a state tool, then install it through setTool. setTool ends
 * the old tool, updates the panel cursor and tells registered ChartToolListeners. setToolIfChanged
 * replaces the tool only when its tag differs from the active one's.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.order.OrderMarker;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.HashSet;
import java.util.Set;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsMarkerDirection;
import belvalio.chart.TwsTextAnnotation;
import trader.common.chart.CreateOnDoubleClick;
import trader.common.chart.ChartToolListener;
import trader.common.tag.Tags;

public class ChartToolManager implements ChartMouseHandler
{
    private final ChartPlot plot;
    private final ChartModel chart;

    /**
     * Holds ChartToolListener entries. As a HashSet it ignores duplicates and gives no
     * notification order.
     */
    private final Set listeners = new HashSet();
    /**
     * Null only until the constructor's refreshTool runs.
     */
    private ChartMouseTool activeTool;

    public ChartMouseTool getActiveTool()
    {
        return activeTool;
    }

    public ChartToolManager(ChartModel chart, ChartPlot plot)
    {
        this.plot = plot;
        this.chart = chart;

        // Must run before any forwarded mouse call, which would otherwise dereference a null tool.
        refreshTool();
    }

    @Override
    public Cursor getCursor()
    {
        return activeTool.getCursor();
    }

    @Override
    public void mouseClicked(MouseEvent e, Rectangle2D screenArea)
    {
        activeTool.mouseClicked(e, screenArea);
    }

    @Override
    public void mouseReleased(MouseEvent e, Rectangle2D screenArea)
    {
        activeTool.mouseReleased(e, screenArea);
    }

    @Override
    public void mouseDragged(MouseEvent e, Rectangle2D screenArea)
    {
        activeTool.mouseDragged(e, screenArea);
    }

    @Override
    public void mousePressed(MouseEvent e, Rectangle2D screenArea)
    {
        activeTool.mousePressed(e, screenArea);
    }

    @Override
    public void mouseMoved(MouseEvent e, Rectangle2D screenArea)
    {
        activeTool.mouseMoved(e, screenArea);
    }

    @Override
    public void reset()
    {
        activeTool.reset();
    }

    @Override
    public boolean containsPoint(MouseEvent evt, Rectangle2D screenArea)
    {
        return activeTool.containsPoint(evt, screenArea);
    }

    @Override
    public boolean isActive()
    {
        return activeTool.isActive();
    }

    public void refreshTool()
    {
        // A tool that is already a ChartMouseController is kept; any other tool, or none, is
        // replaced with the default.
        if (activeTool == null || !(activeTool instanceof ChartMouseController))
            startDefaultTool();
    }

    public void startDataTool()
    {
        StatefulChartHandler multiTool = new AnnotationTool(createToolContext());
        // The state is given the handler itself as well as the plot and chart.
        multiTool.setState(new FibonacciRetracementTool(plot, chart, multiTool));
        setToolIfChanged(multiTool);
    }

    public void startDefaultTool()
    {
        setTool(new ChartMouseController(plot, chart));
    }

    /** Starts the tool that draws a line from where the mouse is pressed to where it is released. */
    public void startFreehandTool()
    {
        StatefulChartHandler multiTool = new AnnotationTool(createToolContext());
        multiTool.setState(new AnnotationDrawTool(plot));
        setTool(multiTool);
    }

    /** Starts the tool that places a copy of the line, parallel to it, where the mouse is pressed. */
    public void startParallelTool(TwsChartAnnotation line)
    {
        StatefulChartHandler multiTool = new AnnotationTool(createToolContext());
        multiTool.setState(new ParallelMarkerTool(plot, line));
        setTool(multiTool);
    }

    /** Starts the tool that removes the bar the mouse is pressed on. */
    public void startRemoveBarTool()
    {
        StatefulChartHandler multiTool = new AnnotationTool(createToolContext());
        multiTool.setState(new RemoveBarTool(plot, chart));
        setTool(multiTool);
    }

    public void startZoomTool()
    {
        StatefulChartHandler multiTool = new MarkerTool(createToolContext());
        multiTool.setState(new ZoomTool(plot));
        setToolIfChanged(multiTool);
    }

    public void startPanTool()
    {
        StatefulChartHandler multiTool = new AnnotationTool(createToolContext());
        multiTool.setState(new AxisZoomTool(plot, chart, multiTool));
        setToolIfChanged(multiTool);
    }

    public void startMeasureTool()
    {
        setToolIfChanged(new ThrottledDragTool(plot, chart));
    }

    public void endTool()
    {
        activeTool.reset();
        plot.refresh();
    }

    public void startOrderTool()
    {
        StatefulChartHandler multiTool = new MarkerTool(createToolContext());
        OrderMarker orderMarker = new OrderMarker(chart.getPlotModel().getPrimarySeries().getKey(), 0);
        // The order marker, keyed on the primary series, is added to the plot before the tool
        // starts.
        plot.addChartMarker(orderMarker);

        TwsAxisMarker newMarker = new TwsAxisMarker(null, 0.0, TwsMarkerDirection.VERTICAL);
        multiTool.setState(new AxisMarkerDragTool(this, plot, newMarker, orderMarker, Tags.ORDER_MARKER, newMarker));

        setTool(multiTool);
    }

    public void startLineTool()
    {
        setToolIfChanged(new AxisMarkerTool(plot, chart, new TwsAxisMarker(null, 0.0, TwsMarkerDirection.VERTICAL)));
    }

    public void startHorizontalLineTool()
    {
        setToolIfChanged(new AxisMarkerTool(plot, chart, new TwsAxisMarker(null, 0.0, TwsMarkerDirection.HORIZONTAL)));
    }

    public void startTextTool()
    {
        //clone the default annotation
        TwsTextAnnotation annotation = (TwsTextAnnotation)chart.getConfig().getDefaults().getTextAnnotation().clone();

        StatefulChartHandler multiTool = new MarkerTool(createToolContext());
        multiTool.setState(new MarkerDragTool(plot, annotation, Tags.TEXT_ANNOTATION));

        // The tool is installed before validation. A valid annotation is added to the plot and the
        // tool stays active.
        setTool(multiTool);

        AnnotationValidator validator = new AnnotationValidator(chart.getConfig(), chart.getPlotModel(), annotation);
        if (validator.validate()) {
            plot.addChartMarker(annotation);
            return;
        }
        else {
            // On failed validation the tool is reset, and refreshTool then restores the default,
            // since a MarkerTool is active.
            multiTool.reset();
        }

        refreshTool();
    }

    public void startCustomTool(CreateOnDoubleClick creator)
    {
        StatefulChartHandler multiTool = new MarkerTool(createToolContext());
        multiTool.setState(new OrderMarkerTool(plot, chart, creator, multiTool));

        setTool(multiTool);
    }

    public void addListener(ChartToolListener listener)
    {
        listeners.add(listener);
    }

    public void removeListener(ChartToolListener listener)
    {
        listeners.remove(listener);
    }

    public void clearListeners()
    {
        listeners.clear();
    }

    private void setToolIfChanged(ChartMouseTool tool)
    {
        // Tags are compared with ==. On a match, refreshTool starts the default tool unless a
        // ChartMouseController is active, so asking for the current tool again switches back to
        // the default.
        if (this.getActiveTool().getTag() == tool.getTag()) {
            refreshTool();
            return;
        }
        setTool(tool);
    }

    private void setTool(ChartMouseTool tool)
    {
        // The tool switched away from is ended first, so its temporary markers leave the chart.
        if (activeTool != null) {
            // endTool resets the old tool and refreshes the plot.
            endTool();
        }
        activeTool = tool;

        // The cursor is updated after activeTool changes because getCursor reads it. The first
        // tool is set while the chart is rebuilt, before its panel is laid out; the panel takes
        // the cursor of the active tool then.
        TradingChartPanel panel = chart.getPanel();
        if (panel != null) {
            panel.updateCursor();
        }

        notifyListeners();
    }

    private void notifyListeners()
    {
        // Listeners are copied into an array first, so toolChanged can add or remove listeners
        // without disturbing the loop.
        ChartToolListener[] lsnrs = new ChartToolListener[listeners.size()];
        listeners.toArray(lsnrs);

        for (ChartToolListener l : lsnrs) {
            l.toolChanged(getActiveTool());
        }
    }

    private ChartPlotHost createToolContext()
    {
        // Each tool gets its own adapter over this manager.
        return new ChartPlotHostAdapter(this);
    }

    static ChartPlot getPlot(ChartToolManager manager)
    {
        return manager.plot;
    }

    static ChartModel getChart(ChartToolManager manager)
    {
        return manager.chart;
    }
}
