package belvalio;

import java.awt.Color;

import mivalia.DontObfuscate;

/**
 * Persisted colors that show how fresh a news headline is: one color for each age limit, and the
 * last color for anything older.
 */
public class RSSFreshnessColors implements DontObfuscate {
    /** Age limits in minutes of the default colors, youngest first. */
    private static final int[] DEFAULT_LIMITS = { 5, 30, 60 };
    private static final Color[] DEFAULT_COLORS = {
        new Color(255, 255, 160), new Color(255, 255, 210), new Color(245, 245, 235), Color.WHITE
    };

    private int[] m_limits;
    private Color[] m_colors;

    /** Fills the limits and colors when they were not loaded or do not match in number. */
    public void initDefaults() {
        if (m_limits == null || m_colors == null || m_colors.length != m_limits.length + 1) {
            m_limits = (int[]) DEFAULT_LIMITS.clone();
            m_colors = (Color[]) DEFAULT_COLORS.clone();
        }
    }

    /** @return the color of a headline of the age in minutes */
    public Color getColor(long ageMinutes) {
        initDefaults();
        for (int i = 0; i < m_limits.length; i++) {
            if (ageMinutes < m_limits[i]) {
                return m_colors[i];
            }
        }
        return m_colors[m_limits.length];
    }
}
