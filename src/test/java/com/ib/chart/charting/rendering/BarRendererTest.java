/*
 * Draws a three-bar histogram with BarRenderer into a 200 by 200 image, then checks the pixels and
 * the hover entities. Up bars are drawn in the series paint and down bars in the down paint, each
 * growing from zero. Each bar's entity area stretches halfway to its neighbours across the full
 * plot height.
 */
package com.ib.chart.charting.rendering;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Test;

import com.ib.chart.charting.tooltip.TooltipGenerator;

public class BarRendererTest {

    /**
     * Gives item n the tooltip "bar n" and returns null from buildTooltip.
     */
    private static final TooltipGenerator TIPS = new TooltipGenerator() {
        public boolean hasTooltip() { return true; }
        public String generateToolTip(XYDataset dataset, int series, int item) { return "bar " + item; }
        public String buildTooltip(XYDataset dataset, int seriesIndex, int item, boolean minimalPopup) { return null; }
    };

    /** The colour of the one-pixel bar drawn around column x, or 0 where nothing is drawn. */
    private static int paintNear(BufferedImage image, int x, int y) {
        // Looks at the column left of x first and falls back to x itself. A pixel where nothing
        // was drawn stays transparent and reads as 0.
        int rgb = image.getRGB(x - 1, y);
        return rgb != 0 ? rgb : image.getRGB(x, y);
    }

    @Test
    public void barsGrowFromZeroInTheirPaintAndHoverUpToHalfwayToTheirNeighbours() {
        XYSeries histogram = new XYSeries("histogram");
        histogram.add(80, 5);
        histogram.add(100, -5);
        histogram.add(120, 10);
        XYSeriesCollection dataset = new XYSeriesCollection(histogram);
        NumberAxis time = new NumberAxis();
        // The time axis maps one unit to one pixel. The value axis runs from 10 at the top to -10
        // at the bottom.
        time.setRange(0, 200);
        NumberAxis value = new NumberAxis();
        value.setRange(-10, 10);
        BarRenderer renderer = new BarRenderer(TIPS, null, true);
        renderer.setSeriesPaint(0, Color.BLUE);
        renderer.setDownPaint(Color.RED);
        XYPlot plot = new XYPlot(dataset, time, value, renderer);

        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = image.createGraphics();
        ChartRenderingInfo info = new ChartRenderingInfo();
        PlotRenderingInfo plotInfo = info.getPlotInfo();
        Rectangle2D area = new Rectangle2D.Double(0, 0, 200, 200);
        for (int item = 0; item < 3; item++) {
            // Each item is drawn on its own. The plot info collects one entity per item.
            renderer.drawItem(g2, null, area, plotInfo, plot, time, value, dataset, 0, item, null, 0);
        }
        g2.dispose();

        // value 0 lies at pixel 100, 5 at 50 and -5 at 150
        assertEquals(Color.BLUE.getRGB(), paintNear(image, 80, 75));
        // Bars start at zero: the up bar at x 80 fills y 50 to 100, so y 125, below zero, stays
        // empty.
        assertEquals(0, paintNear(image, 80, 125));
        // The down bar at x 100 runs from y 100 to 150 in red, leaving y 75 empty.
        assertEquals(Color.RED.getRGB(), paintNear(image, 100, 125));
        assertEquals(0, paintNear(image, 100, 75));

        assertEquals(3, info.getEntityCollection().getEntityCount());
        ChartEntity first = info.getEntityCollection().getEntity(0);
        ChartEntity middle = info.getEntityCollection().getEntity(1);
        // The first entity runs from the left edge to 90, halfway to the bar at 100. The middle
        // one spans 90 to 110, halfway to each neighbour.
        assertEquals(new Rectangle2D.Double(0, 0, 90, 200), first.getArea().getBounds2D());
        assertEquals(new Rectangle2D.Double(90, 0, 20, 200), middle.getArea().getBounds2D());
        assertEquals("bar 1", middle.getToolTipText());
    }
}
