package belvalio.chart;

import java.awt.Font;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import cybezo.settings.AdjustableChartColor;

/**
 * A text placed on a chart at a point in data coordinates (a time across, a value down), drawn
 * with its font, an optional background and an optional border. The anchor is the screen point it
 * was last drawn at.
 */
public class TwsTextAnnotation extends TwsChartMarker {
    private double m_x;
    private double m_y;
    private String m_text;
    private Font m_font;
    private AdjustableChartColor m_background;
    private AdjustableChartColor m_borderColor;
    private boolean m_borderVisible;
    private transient Point2D m_anchor;

    public TwsTextAnnotation() {
    }

    @Override
    public boolean isTextAnnotation() {
        return true;
    }

    public double getX() {
        return m_x;
    }

    public double getY() {
        return m_y;
    }

    /** Same as getX. */
    public double getDomainValue() {
        return m_x;
    }

    /** Same as getY. */
    public double getRangeValue() {
        return m_y;
    }

    public void setLocation(double x, double y) {
        m_x = x;
        m_y = y;
    }

    @Override
    public void setPosition(double x, double y) {
        setLocation(x, y);
    }

    @Override
    public double distanceTo(double x, double y) {
        return Math.hypot(x - m_x, y - m_y);
    }

    /** @return true when the point lies within the bounds (domain values across, range values down) */
    boolean isIn(Rectangle2D bounds) {
        return m_x >= bounds.getMinX() && m_x <= bounds.getMaxX() && m_y >= bounds.getMinY() && m_y <= bounds.getMaxY();
    }

    /** @return the text; lines are separated by newlines */
    public String getText() {
        return m_text;
    }

    public void setText(String text) {
        m_text = text;
    }

    public Font getFont() {
        return m_font;
    }

    public void setFont(Font font) {
        m_font = font;
    }

    /** @return the background color, or null for a text without background */
    public AdjustableChartColor getBackground() {
        return m_background;
    }

    public void setBackground(AdjustableChartColor background) {
        m_background = background;
    }

    public AdjustableChartColor getBorderColor() {
        return m_borderColor;
    }

    public void setBorderColor(AdjustableChartColor borderColor) {
        m_borderColor = borderColor;
    }

    public boolean isBorderVisible() {
        return m_borderVisible;
    }

    public void setBorderVisible(boolean borderVisible) {
        m_borderVisible = borderVisible;
    }

    /** Keeps the screen point the text was drawn at. */
    public void setAnchor(Point2D anchor) {
        m_anchor = anchor;
    }

    /** @return the label of the subplot the text stands on */
    public String getPlotName() {
        return getSubplotLabel();
    }

    @Override
    public String toString() {
        return "TwsTextAnnotation: " + m_text + " at " + m_x + ", " + m_y;
    }
}
