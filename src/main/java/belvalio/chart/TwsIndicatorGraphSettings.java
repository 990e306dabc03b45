package belvalio.chart;

import mivalia.DontObfuscate;

/**
 * How one line of an indicator is drawn on a chart: whether it is hidden, the name of its line
 * style (null for the plot's default line) and its thickness in pixels.
 */
public class TwsIndicatorGraphSettings implements DontObfuscate {
    private boolean m_hidden;
    private String m_lineStyle;
    private int m_thickness = 1;

    public boolean isHidden() {
        return m_hidden;
    }

    public void setHidden(boolean hidden) {
        m_hidden = hidden;
    }

    public String getLineStyle() {
        return m_lineStyle;
    }

    /** @param lineStyle the name of the line style; null goes back to the plot's default line */
    public void setLineStyle(String lineStyle) {
        m_lineStyle = lineStyle;
    }

    public int getThickness() {
        return m_thickness;
    }

    public void setThickness(int thickness) {
        m_thickness = thickness;
    }
}
