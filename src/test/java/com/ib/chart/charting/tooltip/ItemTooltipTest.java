package com.ib.chart.charting.tooltip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import cybezo.data.series.GraphSeriesCollection;

import solleza.freechartbridge.ChartSeries;

import org.jfree.data.xy.DefaultHighLowDataset;
import org.junit.Test;

public class ItemTooltipTest {

    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    /** A bar's tooltip, as the chart shows it: time, then open, high, low, close and volume. */
    @Test
    public void barTooltipShowsTheBar() {
        Date[] dates = { new Date(3600000L) };
        DefaultHighLowDataset bars = new DefaultHighLowDataset("IBM", dates, new double[] { 12 }, new double[] { 9 },
                new double[] { 10 }, new double[] { 11 }, new double[] { 500 });
        CompositeTooltip tooltip = new CompositeTooltip(0, 0, null, null, new BarTooltipBuilder(format(), null, null, null), null);

        String text = tooltip.generateToolTip(bars, 0, 0);

        assertTrue(text, text.startsWith("<html><body"));
        assertTrue(text, text.contains("<b>01:00</b><br>IBM<br>"));
        assertTrue(text, text.contains("Open:</td><td>10</td>"));
        assertTrue(text, text.contains("High:</td><td>12</td>"));
        assertTrue(text, text.contains("Low:</td><td>9</td>"));
        assertTrue(text, text.contains("Close:</td><td>11</td>"));
        assertTrue(text, text.contains("Volume:</td><td>500</td>"));
    }

    /**
     * On a line chart the pointed line comes first, then each other line with its value at that
     * time; a line that starts later is left out.
     */
    @Test
    public void lineTooltipShowsEveryLineAtTheTime() {
        ChartSeries a = new ChartSeries("A", null);
        a.add(new Date(60000L), 5.0);
        a.add(new Date(120000L), 6.0);
        ChartSeries b = new ChartSeries("B", null);
        b.add(new Date(0L), 7.0);
        ChartSeries c = new ChartSeries("C", null);
        c.add(new Date(180000L), 8.0);
        GraphSeriesCollection lines = new GraphSeriesCollection();
        lines.addGraphSeries(b);
        lines.addGraphSeries(a);
        lines.addGraphSeries(c);

        String text = new LineTooltipBuilder(format(), null, null, null).buildTooltip(lines, 1, 1, false);

        assertEquals("A<br><table><tr><td>Value:</td><td>6</td></tr></table>"
                + "B<br><table><tr><td>Value:</td><td>7</td></tr></table>", text);
        assertFalse(text.contains("C<br>"));
    }

    /**
     * A line drawn after a shorter one (MSFT after an EMA on a chart it was added to) gets the
     * tooltip of its own point while the chart is drawn.
     */
    @Test
    public void lineTooltipReadsThePointedLineOnly() {
        ChartSeries ema = new ChartSeries("EMA", null);
        ema.add(new Date(60000L), 5.0);
        ChartSeries msft = new ChartSeries("MSFT", null);
        msft.add(new Date(60000L), 290.0);
        msft.add(new Date(120000L), 291.0);
        GraphSeriesCollection lines = new GraphSeriesCollection();
        lines.addGraphSeries(ema);
        lines.addGraphSeries(msft);
        CompositeTooltip tooltip = new CompositeTooltip(0, 0, null, null, new LineTooltipBuilder(format(), null, null, null), null);

        String text = tooltip.generateToolTip(lines, 1, 1);

        assertTrue(text, text.contains("<b>00:02</b>"));
        assertTrue(text, text.contains("MSFT<br><table><tr><td>Value:</td><td>291</td>"));
    }
}
