package com.ib.chart.charting.axis;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.ChartPainter;
import com.ib.chart.charting.rendering.ChartRenderer;
import com.ib.chart.gui.ChartPanel;
import com.ib.chart.gui.RenderConfig;

import java.awt.Color;

import jclient.Instrument2;

import jutils.ColorUtils;

import cybezo.data.series.RangeScrollModel;
import cybezo.settings.ChartWindowConfig;

import belvalio.chart.TwsGraphSettings;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;

/**
 * Makes the price axes of one chart panel: the primary price axis that the price plot and the
 * histogram share, and the second axis of a graph drawn against its own scale. As the holder of
 * the current primary axis it is what the panel's range scroll model moves.
 */
public class RangeAxisFactory implements AxisHolder
{
    private final ChartPanel owner;
    private final RenderConfig renderConfig;
    private PriceAxis numberAxis;
    private PriceAxis secondaryAxis;

    public RangeAxisFactory(ChartPanel owner)
    {
        this.owner = owner;
        this.renderConfig = new RenderConfig(owner);
    }

    /**
     * Gives the axes the paints of the window's colors: the gridline color for the axis line and
     * tick marks, and a readable label color over it.
     */
    public static void styleAxis(ValueAxis axis, ChartWindowConfig config, ChartPainter painter)
    {
        if (axis == null || config == null)
        {
            return;
        }
        Color line = painter.toColor(config.getColorMgr().getGridlineColor());
        axis.setAxisLinePaint(line);
        axis.setTickMarkPaint(line);
        axis.setTickLabelPaint(ColorUtils.toLabelColor(line));
        axis.setLabelPaint(ColorUtils.toLabelColor(line));
    }

    public ChartPanel getOwner()
    {
        return owner;
    }

    public NumberAxis getNumberAxis()
    {
        return numberAxis;
    }

    public ValueAxis getSecondaryAxis()
    {
        return secondaryAxis;
    }

    public AxisView getAxisView()
    {
        return numberAxis;
    }

    /**
     * A new primary price axis for the chart of the model, over the contract of its settings; the
     * second axis is dropped until a graph asks for it again.
     */
    public void initialize(ChartRenderer renderer, ChartModel model, RangeScrollModel rangeModel)
    {
        Instrument2 instrument = model.getDataModel().getChartSettings().getTicker(model.getContract());
        numberAxis = new PriceAxis(0, instrument, model, null, renderConfig);
        numberAxis.setAutoRangeIncludesZero(false);
        secondaryAxis = null;
    }

    /**
     * The second price axis, for a graph drawn against its own scale; it takes the graph's title.
     */
    public void createSecondaryAxis(TwsGraphSettings settings, Instrument2 instrument, ChartModel model)
    {
        secondaryAxis = new PriceAxis(1, instrument, model, null, renderConfig);
        secondaryAxis.setAutoRangeIncludesZero(false);
        secondaryAxis.setLabel(settings.getTitle());
    }
}
