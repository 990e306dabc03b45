/*
 * Draws each price histogram item as a bar that grows rightward from the left edge of the data
 * area, with its own geometry in place of XYBarRenderer's. The vertical position comes from the
 * bucket's end price and the length comes from volume. Items with an undefined price bound, or one
 * outside the domain axis range, are skipped before any drawing.
 */
package chart.data.histogram;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.data.xy.IntervalXYDataset;
import org.jfree.data.xy.XYDataset;

class VolumeBarRenderer extends XYBarRenderer {
    private VolumeBarRenderer() {
    }


    public void drawItem(Graphics2D g2, XYItemRendererState state, Rectangle2D dataArea, PlotRenderingInfo info, XYPlot plot, ValueAxis domainAxis, ValueAxis rangeAxis, XYDataset dataset, int series, int item, CrosshairState crosshairState, int pass) {
        int debugFlag = PriceHistogramDataset.isDebug;

        if (!getItemVisible(series, item)) return;
        IntervalXYDataset dataset1 = (IntervalXYDataset) dataset;

        double x0 = dataset1.getStartXValue(series, item);
        double x1 = dataset1.getEndXValue(series, item);

        // Skip items with undefined bounds or outside the visible price range.
        boolean visible = true;
        visible = Double.isNaN(x0);
        if (debugFlag == 0) {
            if (visible) return;
            visible = Double.isNaN(x1);
        }
        if (debugFlag == 0) {
            if (visible) return;
            visible = domainAxis.getRange().contains(x0);
        }
        if (debugFlag == 0) {
            if (!visible) return;
            visible = domainAxis.getRange().contains(x1);
        }
        if (!visible) return;
        double left = dataArea.getX();
        double top = dataArea.getY();


        // Because the plot is horizontal, the domain (price) span maps to the area's height and
        // the range (volume) span maps to its width.
        double domainRange = domainAxis.getRange().getUpperBound() - domainAxis.getRange().getLowerBound();
        double rangeRange = rangeAxis.getRange().getUpperBound() - rangeAxis.getRange().getLowerBound();

        double scaleH = dataArea.getHeight() / domainRange;
        double scaleW = dataArea.getWidth() / rangeRange;


        // Pixels are counted down from the top, so the bar's top edge sits at its end price.
        // Example: a domain of 90–110 over 200 px gives scaleH 10, and x1 = 100.0025 puts y at top
        // + 99.975.
        double y = top + (domainAxis.getRange().getUpperBound() - x1) * scaleH;


        // Volume times pixels per volume unit: volume 600 on a 0–1200 axis that is 300 px wide
        // gives 150 px.
        double width = dataset1.getEndY(series, item).doubleValue() * scaleW;
        // 0.005 is the bar's full price thickness, twice the dataset's half-width. Bars are kept
        // at least 1 px tall, so with scaleH 10 a height of 0.05 becomes 1.
        double height = scaleH * 0.005D;
        if (debugFlag == 0) {
            if (height < 1.0D) height = 1.0D;
        }
        java.awt.geom.Rectangle2D.Double rect = new java.awt.geom.Rectangle2D.Double(left, y, width, height);
        g2.setPaint(getItemPaint(series, item));
        g2.fill(rect);
    }


    VolumeBarRenderer(PriceVolumeHistogramPlot tag) {
        this();
    }
}
