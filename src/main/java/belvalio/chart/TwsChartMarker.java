package belvalio.chart;

import cybezo.settings.AdjustableChartColor;

import mivalia.DontObfuscate;

/**
 * The persisted part that every chart marker shares: the label of the subplot it stands on, its
 * place in the marker order, its color and its line thickness. Subclasses say what kind of marker
 * they are, where they stand and how far a point is from them.
 */
public abstract class TwsChartMarker implements DontObfuscate, Cloneable {
    private String m_subplotLabel;
    private int m_index;
    private AdjustableChartColor m_color;
    private int m_thickness = 1;

    protected TwsChartMarker() {
    }

    protected TwsChartMarker(String subplotLabel) {
        m_subplotLabel = subplotLabel;
    }

    public String getSubplotLabel() {
        return m_subplotLabel;
    }

    public void setSubplotLabel(String subplotLabel) {
        m_subplotLabel = subplotLabel;
    }

    /** Same as setSubplotLabel: the plot a marker stands on is named by its label. */
    public void setPlotLabel(String plotLabel) {
        setSubplotLabel(plotLabel);
    }

    public int getIndex() {
        return m_index;
    }

    public void setIndex(int index) {
        m_index = index;
    }

    public AdjustableChartColor getColor() {
        return m_color;
    }

    public void setColor(AdjustableChartColor color) {
        m_color = color;
    }

    public int getThickness() {
        return m_thickness;
    }

    public void setThickness(int thickness) {
        m_thickness = thickness;
    }

    /** @return the width of the stroke the marker is drawn with: its thickness */
    public float getLineWidth() {
        return m_thickness;
    }

    /** Places the marker at a point in data coordinates (domain value, range value). */
    public abstract void setPosition(double x, double y);

    /** @return how far the point (domain value, range value) lies from the marker */
    public abstract double distanceTo(double x, double y);

    /** Moves the marker so that it stands at the point; by default the same as setPosition. */
    public void moveTo(double x, double y) {
        setPosition(x, y);
    }

    public boolean isAxisMarker() {
        return false;
    }

    public boolean isAnnotation() {
        return false;
    }

    /** Same as isAnnotation. */
    public boolean isChartAnnotation() {
        return isAnnotation();
    }

    public boolean isTextAnnotation() {
        return false;
    }

    /** @return true for markers placed with the text cursor (text annotations) */
    public boolean isTextMarker() {
        return isTextAnnotation();
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
}
