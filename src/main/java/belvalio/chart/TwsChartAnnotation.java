package belvalio.chart;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A line drawn on a chart from a start point to an end point, both in data coordinates (a time
 * across, a value down). The first and second values are the times of its two points.
 */
public class TwsChartAnnotation extends TwsChartMarker {
    private double m_x1;
    private double m_y1;
    private double m_x2;
    private double m_y2;
    private boolean m_extended;
    private double m_scaledValue;

    public TwsChartAnnotation() {
    }

    /**
     * @param extended true for a line drawn on past its end point
     */
    public TwsChartAnnotation(String plotLabel, double x1, double y1, double x2, double y2, boolean extended) {
        super(plotLabel);
        setPoints(x1, y1, x2, y2);
        m_extended = extended;
    }

    @Override
    public boolean isAnnotation() {
        return true;
    }

    public boolean isExtended() {
        return m_extended;
    }

    public void setPoints(double x1, double y1, double x2, double y2) {
        m_x1 = x1;
        m_y1 = y1;
        m_x2 = x2;
        m_y2 = y2;
    }

    /** Same as setPoints: the start point, then the end point. */
    public void setBounds(double x1, double y1, double x2, double y2) {
        setPoints(x1, y1, x2, y2);
    }

    public double getX1() {
        return m_x1;
    }

    public double getY1() {
        return m_y1;
    }

    public double getX2() {
        return m_x2;
    }

    public double getY2() {
        return m_y2;
    }

    public double getStartX() {
        return m_x1;
    }

    public double getStartY() {
        return m_y1;
    }

    public double getEndX() {
        return m_x2;
    }

    public double getEndY() {
        return m_y2;
    }

    public Point2D getStartPoint() {
        return new Point2D.Double(m_x1, m_y1);
    }

    public Point2D getEndPoint() {
        return new Point2D.Double(m_x2, m_y2);
    }

    /** @return the time of the start point */
    public double getFirstValue() {
        return m_x1;
    }

    /** @return the time of the end point */
    public double getSecondValue() {
        return m_x2;
    }

    /** Keeps the shift of the time axis that the chart's scale gives the line. */
    public void setScaledValue(double scaledValue) {
        m_scaledValue = scaledValue;
    }

    public String getPlotLabel() {
        return getSubplotLabel();
    }

    public String getPlotName() {
        return getSubplotLabel();
    }

    /** Moves the whole line so that its start point stands at the point. */
    @Override
    public void setPosition(double x, double y) {
        setPoints(x, y, x + m_x2 - m_x1, y + m_y2 - m_y1);
    }

    @Override
    public double distanceTo(double x, double y) {
        return Line2D.ptSegDist(m_x1, m_y1, m_x2, m_y2, x, y);
    }

    /** @return true when the line crosses the box of the width and height centred on the point */
    public boolean intersects(double x, double y, double width, double height) {
        return new Line2D.Double(m_x1, m_y1, m_x2, m_y2).intersects(x - width / 2.0, y - height / 2.0, width, height);
    }

    /** @return the start or end point that lies within the bounds (the start first), or null */
    public Point2D anchorPoint(Rectangle2D bounds) {
        if (bounds.contains(m_x1, m_y1)) {
            return getStartPoint();
        }
        if (bounds.contains(m_x2, m_y2)) {
            return getEndPoint();
        }
        return null;
    }

    /**
     * @return the point that stays in place when the line is grabbed at the point: the end point
     *         when the start point is nearer, else the start point
     */
    public Point2D getAnchorFor(Point2D grabbed) {
        return grabbed.distance(m_x1, m_y1) <= grabbed.distance(m_x2, m_y2) ? getEndPoint() : getStartPoint();
    }

    @Override
    public String toString() {
        return "TwsChartAnnotation: " + m_x1 + ", " + m_y1 + " - " + m_x2 + ", " + m_y2;
    }
}
