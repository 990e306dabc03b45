package belvalio.chart;

import mivalia.DontObfuscate;

/**
 * A saved axis range of a chart, from lower to upper bound.
 */
public class SavedRange implements DontObfuscate {
    private double m_lower;
    private double m_upper;

    public SavedRange() {
    }

    public SavedRange(double lower, double upper) {
        m_lower = lower;
        m_upper = upper;
    }

    public double getLower() {
        return m_lower;
    }

    public void setLower(double lower) {
        m_lower = lower;
    }

    public double getUpper() {
        return m_upper;
    }

    public void setUpper(double upper) {
        m_upper = upper;
    }

    /** @return upper less lower, so 100..130 gives 30 */
    public double getLength() {
        return m_upper - m_lower;
    }

    @Override
    public String toString() {
        return "[" + m_lower + ", " + m_upper + "]";
    }
}
