package cybezo.settings;

import java.awt.Color;

/**
 * A chart color: the color itself (the foreground) and a second color (the background or
 * alternate color), either of which may be null.
 */
public class ChartDisplayColor implements Cloneable {
    private Color m_color;
    private Color m_secondColor;

    protected ChartDisplayColor() {
    }

    public ChartDisplayColor(Color color, Color secondColor) {
        m_color = color;
        m_secondColor = secondColor;
    }

    public Color getColor() {
        return m_color;
    }

    public void setColor(Color color) {
        m_color = color;
    }

    public Color getSecondColor() {
        return m_secondColor;
    }

    public void setSecondColor(Color color) {
        m_secondColor = color;
    }

    /**
     * The color as the paint to fill with.
     */
    public java.awt.Paint getPaint() {
        return m_color;
    }

    /**
     * The second color, under the name the color dialogs use.
     */
    public Color getAlternateColor() {
        return m_secondColor;
    }

    /**
     * The color as "#rrggbb" for HTML; "" when there is none.
     */
    public String toHexString() {
        return toHex(m_color);
    }

    /**
     * The second color, on which trend line markers are drawn, as "#rrggbb" for HTML.
     */
    public String getChartTrendlineMarkerColor() {
        return toHex(m_secondColor);
    }

    static String toHex(Color color) {
        if (color == null) {
            return "";
        }
        return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChartDisplayColor)) {
            return false;
        }
        ChartDisplayColor other = (ChartDisplayColor) o;
        return same(m_color, other.m_color) && same(m_secondColor, other.m_secondColor);
    }

    @Override
    public int hashCode() {
        return (m_color == null ? 0 : m_color.hashCode()) * 31 + (m_secondColor == null ? 0 : m_secondColor.hashCode());
    }

    private static boolean same(Color a, Color b) {
        return a == null ? b == null : a.equals(b);
    }
}
