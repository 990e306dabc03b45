/*
 * Stand-in for an outside plotting library that no registry serves: a panel that plots data sets
 * of points, each as dots or as connected lines, inside a box with a title and axis labels. It
 * draws the value-at-risk curves. Only the members that the client calls; written from those
 * calls.
 */
package ptolemy.plot;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class Plot extends JPanel {
    private static final Color[] COLORS = { Color.red, Color.blue, new Color(0, 100, 20), Color.black,
            Color.magenta, Color.orange };

    /** Data range and its scale to pixels, set by each drawing. */
    protected double _xMin, _xMax, _yMin, _yMax, _xscale = 1, _yscale = 1;
    /** Upper left and lower right corners of the plot box, in pixels. */
    protected int _ulx, _uly, _lrx, _lry;

    private final List sets = new ArrayList();
    private final List styles = new ArrayList();
    private String marksStyle = "none";
    private String title, xLabel, yLabel;
    private double yRangeMin = Double.NaN, yRangeMax = Double.NaN;

    public Plot() {
        setBackground(Color.white);
        setOpaque(true);
    }

    public synchronized void setTitle(String title) { this.title = title; }
    public synchronized void setXLabel(String label) { this.xLabel = label; }
    public synchronized void setYLabel(String label) { this.yLabel = label; }

    /** "none" (lines only), "dots" or "points": how points of every data set are marked. */
    public synchronized void setMarksStyle(String style) { this.marksStyle = style; }

    public synchronized void setMarksStyle(String style, int dataset) {
        while (styles.size() <= dataset) styles.add(null);
        styles.set(dataset, style);
    }

    /** Fixes the y range shown; the x range follows the data. */
    public synchronized void setYRange(double min, double max) {
        yRangeMin = min;
        yRangeMax = max;
    }

    /** Adds a point to the data set, joined to the previous one when connected. */
    public synchronized void addPoint(int dataset, double x, double y, boolean connected) {
        while (sets.size() <= dataset) sets.add(new ArrayList());
        ((List) sets.get(dataset)).add(new double[] { x, y, connected ? 1 : 0 });
    }

    /** Drops all points; with format also the title, labels, styles and y range. */
    public synchronized void clear(boolean format) {
        sets.clear();
        if (format) {
            styles.clear();
            marksStyle = "none";
            title = xLabel = yLabel = null;
            yRangeMin = yRangeMax = Double.NaN;
        }
    }

    /** Fits the ranges to the data and draws again. */
    public void fillPlot() {
        repaint();
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        _drawPlot(g, true, g.getClipBounds());
    }

    /** Draws the box, the texts and the data sets. */
    protected synchronized void _drawPlot(Graphics graphics, boolean always, Rectangle clipRect) {
        FontMetrics fm = graphics.getFontMetrics();
        int h = fm.getHeight();
        _ulx = 10 + (yLabel != null ? h : 0);
        _uly = 5 + (title != null ? h : 0);
        _lrx = getWidth() - 10;
        _lry = getHeight() - 5 - (xLabel != null ? h : 0);
        computeRanges();
        _xscale = (_lrx - _ulx) / (_xMax - _xMin);
        _yscale = (_lry - _uly) / (_yMax - _yMin);

        graphics.setColor(Color.black);
        graphics.drawRect(_ulx, _uly, _lrx - _ulx, _lry - _uly);
        if (title != null) graphics.drawString(title, _ulx, _uly - 3);
        if (xLabel != null) graphics.drawString(xLabel, _ulx, getHeight() - 5);
        if (yLabel != null) graphics.drawString(yLabel, 2, _uly + h);
        for (int s = 0; s < sets.size(); s++) {
            List points = (List) sets.get(s);
            String style = s < styles.size() && styles.get(s) != null ? (String) styles.get(s) : marksStyle;
            graphics.setColor(COLORS[s % COLORS.length]);
            int px = 0, py = 0;
            for (int i = 0; i < points.size(); i++) {
                double[] p = (double[]) points.get(i);
                int x = (int) ((p[0] - _xMin) * _xscale) + _ulx;
                int y = _lry - (int) ((p[1] - _yMin) * _yscale);
                if (i > 0 && p[2] != 0) _drawLine(graphics, s, px, py, x, y, true);
                if ("dots".equals(style)) graphics.fillRect(x - 1, y - 1, 3, 3);
                else if ("points".equals(style)) graphics.drawOval(x - 2, y - 2, 5, 5);
                px = x;
                py = y;
            }
        }
    }

    /** Draws a line in the color of the data set, cut to the plot box when clip is set. */
    protected void _drawLine(Graphics graphics, int dataset, long startx, long starty, long endx, long endy,
            boolean clip) {
        Graphics g = clip ? graphics.create(_ulx, _uly, _lrx - _ulx + 1, _lry - _uly + 1) : graphics.create();
        int dx = clip ? _ulx : 0, dy = clip ? _uly : 0;
        g.setColor(COLORS[dataset % COLORS.length]);
        g.drawLine((int) startx - dx, (int) starty - dy, (int) endx - dx, (int) endy - dy);
        g.dispose();
    }

    private void computeRanges() {
        _xMin = _yMin = Double.MAX_VALUE;
        _xMax = _yMax = -Double.MAX_VALUE;
        for (int s = 0; s < sets.size(); s++) {
            List points = (List) sets.get(s);
            for (int i = 0; i < points.size(); i++) {
                double[] p = (double[]) points.get(i);
                _xMin = Math.min(_xMin, p[0]);
                _xMax = Math.max(_xMax, p[0]);
                _yMin = Math.min(_yMin, p[1]);
                _yMax = Math.max(_yMax, p[1]);
            }
        }
        if (!Double.isNaN(yRangeMin)) {
            _yMin = yRangeMin;
            _yMax = yRangeMax;
        }
        if (_xMin > _xMax) { _xMin = 0; _xMax = 1; }
        if (_yMin > _yMax) { _yMin = 0; _yMax = 1; }
        if (_xMax == _xMin) _xMax = _xMin + 1;
        if (_yMax == _yMin) _yMax = _yMin + 1;
    }
}
