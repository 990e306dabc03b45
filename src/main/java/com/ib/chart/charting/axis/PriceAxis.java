/*
 * Draws a price axis that, besides the base axis ticks, paints labels gathered from the chart
 * model's tick sources and highlighted labels for the instrument's close, high, low, 52-week high
 * and low, and the crosshair price. On each drawing pass drawTickMarksAndLabels runs the base
 * drawing, refills the shared tickLabels list from the primary and then the secondary tick source,
 * and draws those labels. It then draws each level that the window configuration turns on. Every
 * label is drawn as text on a filled background, and only when its price lies within the padded
 * axis bounds. configureAxis derives the standard tick sizes from the instrument's price decimals.
 */
package com.ib.chart.charting.axis;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.ChartPainter;
import com.ib.chart.charting.gui.MarketPriceFormat;
import com.ib.chart.charting.plot.AxisMapper;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.gui.RenderConfig;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.PriceMath;

import cybezo.settings.ChartColorMgr;
import cybezo.settings.ChartWindowConfig;

import ji18n.Language;

import jutils.AdjustmentSettings;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberTick;
import org.jfree.chart.axis.TickUnits;
import org.jfree.data.RangeInfo;
import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;

public class PriceAxis extends ChartAxis {

   // --------------------------------------------------------------------------
    private static final int LEVEL_ZERO = 0;
    private static final int LEVEL_ONE = 1;
    private static final int LEVEL_TWO = 2;
    private static final int LEVEL_THREE = 3;
    private static final int LEVEL_FOUR = 4;

    /**
     * Used only to bound-check the level passed to levelPrice: 0 is close, 1 high, 2 low, 3 and 4
     * the 52-week high and low.
     */
    private final static int[] LEVELS =
    {
        LEVEL_ZERO,
        LEVEL_ONE,
        LEVEL_TWO,
        LEVEL_THREE,
        LEVEL_FOUR
    };

    // --------------------------------------------------------------------------
    private final Instrument2 instrument;
    
    /**
     * Raw list refilled on every draw; drawTickLabels casts its items to PriceTick, so tick
     * sources must add only PriceTick objects or drawing throws ClassCastException.
     */
    private final List tickLabels = new ArrayList();

    // --------------------------------------------------------------------------
    public PriceAxis(int index, Instrument2 instrument, ChartModel model, RangeInfo rangeInfo, RenderConfig renderConfig)
    {

        // The label text is translated; a null instrument gives the price format a null format.
        super(index, Language.translate("Price"), model, rangeInfo, new MarketPriceFormat(instrument != null ? instrument.getPriceFormat() : null), renderConfig);
        this.instrument = instrument;
    }
    /**
     * Draws the axis on a Java 2D graphics device (such as the screen or a printer).
     *
     * @param g2  the graphics device (<code>null</code> not permitted).
     * @param cursor  the cursor location.
     * @param plotArea  the area for the plot.
     * @param dataArea  the area inside the axes (<code>null</code> not permitted).
     * @param edge  the location of the axis (<code>null</code> not permitted).
     *
     * @return The axis state (never <code>null</code>).
     */
    @Override
    protected AxisState drawTickMarksAndLabels(Graphics2D g2, double cursor,
            Rectangle2D plotArea, Rectangle2D dataArea, RectangleEdge edge)
    {
        // Base ticks are drawn first, so every label drawn below paints over them.
        AxisState state = super.drawTickMarksAndLabels(g2, cursor, plotArea, dataArea, edge);

        drawTicks(g2, cursor, dataArea, edge);
        
        ChartWindowConfig chartWindowConfig = getRenderConfig().getChartWindow().getWindowConfig();
        // Falls back to the application's default window configuration when this chart window has
        // none of its own.
        if (chartWindowConfig == null)
        {
            chartWindowConfig = AppContext.getInstance().getSettingsMgr().getChartSettings().getDefaultWindowConfig();
        }
        ChartColorMgr config = chartWindowConfig.getColorMgr();

        ChartPainter painter = getChartModel().getPainter();

        // Levels are drawn in this order, so where labels overlap a later one covers an earlier
        // one: close covers the other levels, and the crosshair price covers all of them.
        if (chartWindowConfig.isShowHigh())
            drawLevel(g2, cursor, dataArea, edge, levelPrice(LEVEL_ONE), painter.toColor(config.getHighColor()), Color.BLACK);

        if (chartWindowConfig.isShowLow())
            drawLevel(g2, cursor, dataArea, edge, levelPrice(LEVEL_TWO), painter.toColor(config.getLowColor()), Color.BLACK);

        if (chartWindowConfig.isShowWeek52High())
            drawLevel(g2, cursor, dataArea, edge, levelPrice(LEVEL_THREE), painter.toColor(config.getWeek52HighColor()), Color.BLACK);

        if (chartWindowConfig.isShowWeek52Low())
            drawLevel(g2, cursor, dataArea, edge, levelPrice(LEVEL_FOUR), painter.toColor(config.getWeek52LowColor()), Color.BLACK);

        if (chartWindowConfig.isShowClose())
            drawLevel(g2, cursor, dataArea, edge, levelPrice(LEVEL_ZERO), painter.toColor(config.getCloseColor()), Color.BLACK);
        
        // The crosshair price is shown only when there is an instrument and the user is neither
        // dragging nor panning.
        if (instrument != null && chartWindowConfig.isShowCrosshairPrice() && !getChartModel().getMouseTracker().isDragging() && !getChartModel().isPanning()) {
            drawLevel(g2, cursor, dataArea, edge, levelCrosshair(getAxisIndex()), painter.toColor(config.getCrosshairColor()), Color.BLACK);
        }

        return state;
    }

    /**
     * Draws the tick labels.
     */
    private void drawTicks(Graphics2D g2, double cursor, Rectangle2D dataArea, RectangleEdge edge)
    {
        // Clearing first stops labels from earlier repaints piling up; secondary ticks are added
        // after primary ones, so they draw on top.
        clearTicks();
        addPrimaryTicks(edge);
        addSecondaryTicks(edge);
        drawTickLabels(g2, cursor, dataArea, edge);
    }

    private void clearTicks()
    {
        tickLabels.clear();
    }

    private void addPrimaryTicks(RectangleEdge edge)
    {
        (getChartModel().getTickSources()).getPrimarySource().addTicks(tickLabels, this, edge, getChartModel().getDataModel(), getChartModel().getPainter());
    }

    private void addSecondaryTicks(RectangleEdge _edge)
    {
        (getChartModel().getTickSources()).getSecondarySource().addTicks(tickLabels, this, _edge, getChartModel().getDataModel(), getChartModel().getPainter());
    }

    private void drawTickLabels(Graphics2D g2, double cursor, Rectangle2D dataArea, RectangleEdge edge)
    {
        // Labels from tick sources use each tick's own background colour with white text, while
        // levels use black text.
        if(isTickLabelsVisible())
        {
            for (PriceTick tick : (List<PriceTick>) tickLabels)
            {
                drawTickLabel(g2, cursor, dataArea, edge, tick, tick.getColor(), Color.WHITE);
            }
        }
    }

    private void drawLevel(Graphics2D g2, double cursor, Rectangle2D dataArea, RectangleEdge edge,
            double position, Color color, Paint paint)
    {
         // Skips prices rejected by AdjustmentSettings.isValid; levelPrice reports a missing level
         // as Double.MAX_VALUE.
         if (AdjustmentSettings.isValid(position))
         {

            // Builds a one-off tick with the price format and this edge's anchor and angle, so
            // that levels are laid out like regular labels.
            NumberTick tick = new NumberTick(new Double(position),
                            getPriceFormat().format(position),
                            tickLabelAnchor(edge),
                            tickLabelRotationAnchor(edge), tickLabelAngle(edge));

             drawTickLabel(g2, cursor, dataArea, edge, tick, color, paint);
         }

    }

    private double levelPrice(int level)
    {
        // Double.MAX_VALUE is returned when there is no instrument, price levels are off, the
        // level is outside LEVELS, or the instrument's price data lacks that value.
        double price = Double.MAX_VALUE;

        PriceMath math;
        
        if (instrument == null || !getChartModel().isPriceLevelsEnabled() || level < 0 || level >= LEVELS.length)
        {
            return price;
        }

        switch (level)
        {
            case LEVEL_ONE:
                math = instrument.getPriceMath();
                if (math.hasHigh())
                    price = math.getHigh();
                break;

            case LEVEL_TWO:
                math = instrument.getPriceMath();
               if (math.hasLow())
                    price = math.getLow();
                break;

            case LEVEL_THREE:
                math = instrument.getPriceMath();
               if (math.hasWeek52High())
                    price = math.getWeek52High();
                break;

            case LEVEL_FOUR:
                math = instrument.getPriceMath();
               if (math.hasWeek52Low())
                    price = math.getWeek52Low();
                break;

            case LEVEL_ZERO:
                math = instrument.getPriceMath();
               if (math.hasClose())
                    price = math.getClose();
                break;
        }

        return price;
   }

    /**
     * The argument receives the axis index, which is used to look up the side this axis sits on.
     */
    private double levelCrosshair(int cursor)
    {
        double price;

        AxisMapper axisMapper = getChartModel().getAxisMapper();

        // Axis side 1 takes the secondary crosshair value
        if (getChartModel().getAxisLayout().getAxisSide(cursor) == 1)
        {
            price = axisMapper.getSecondaryRangeCrosshair();
        }
        else
        {
            // Any side other than 1 shows the main range crosshair value.
            price = axisMapper.getRangeCrosshairValue();
        }

        return price;
    }

    /**
     * Draws a tick label.
     *
     * @param g2  the graphics device (<code>null</code> not permitted).
     * @param cursor  the cursor location.
     * @param dataArea  the data area (<code>null</code> not permitted).
     * @param edge  the location of the axis.
     * @param tick  the tick to draw.
     * @param color  the label background.
     * @param paint  the label text paint.
     *
     */
    private void drawTickLabel(Graphics2D g2, double cursor, Rectangle2D dataArea, RectangleEdge edge, NumberTick tick, Color color, Paint paint)
    {
        double value = tick.getNumber().doubleValue();

        // Labels whose price falls outside the padded bounds are not drawn, which also drops level
        // prices that are off screen.
        if (isInRange(value))
        {
            // The base value axis computes the anchor point from the tick value, the cursor
            // position and the edge.
            float[] anchorPoint = calculateAnchorPoint(tick, cursor, dataArea, edge);

            // Reset the stroke
            g2.setStroke(ChartPlot.THIN_STROKE);

            // The rotated text bounds are filled with the background colour first, then the text
            // is drawn over them with the same anchor and angle, so the box matches the text.
            Shape hotspot = TextUtilities.calculateRotatedStringBounds(tick.getText(), g2,
                                anchorPoint[0], anchorPoint[1], tick.getTextAnchor(),
                                tick.getAngle(), tick.getTextAnchor());
            g2.setPaint(color);
            g2.fill(hotspot);

            g2.setPaint(paint);

            TextUtilities.drawRotatedString(tick.getText(), g2,
                                anchorPoint[0], anchorPoint[1], tick.getTextAnchor(),
                                tick.getAngle(), tick.getTextAnchor());
        }
    }

    private boolean isInRange(double price)
    {
        if (AdjustmentSettings.isValid(price))
        {
            double lowerPrice = this.getLowerBound();

            // Both bounds are inclusive and include padding. Example: bounds 100 to 110 accept 110
            // but reject 110.01.
            if (!(lowerPrice <= price))
            {
                return false;
            }

            double upperPrice = this.getUpperBound();

            return upperPrice >= price;
        }

        return false;
    }

    @Override
    public void configureAxis()
    {
        // Without an instrument or a price format, the standard tick units are left as they were.
        if (instrument != null && instrument.getPriceFormat() != null)
        {
            // The step of the last decimal the contract's prices are shown with at the axis's level.
            double scale = Math.pow(10.0d, -instrument.getPriceFormat().getDecimals(getUpperBound()));
            double divisor = 1.0d;

            TickUnits units = new TickUnits();
            // Three ladders of eleven sizes, based on steps of 1, 5 and 25. Example: two decimals
            // give scale 0.01 and sizes 0.01, 0.1 and up; 0.05, 0.5 and up; and 0.25, 2.5 and up.
            addTickUnits(units, scale, divisor);
            addTickUnits(units, scale, 5.0d);
            addTickUnits(units, scale, 25.0d);

            setStandardTickUnits(units);
        }

        // The auto range fits the data without stretching down to zero.
        setAutoRangeIncludesZero(false);
    }

    public double adjustValue(double value)
    {
        // Each generated tick size is adjusted by the chart model before it is used.
        return getChartModel().adjustTickValue(value);
    }
}
