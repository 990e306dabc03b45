package belvalio.chart;

/**
 * The direction of an axis marker: a horizontal line at a value, a vertical line at a time, or a
 * range between two values. The key is the persisted form.
 */
public enum TwsMarkerDirection {
    HORIZONTAL("H"),
    VERTICAL("V"),
    RANGE("R");

    private final String m_key;

    TwsMarkerDirection(String key) {
        m_key = key;
    }

    public String getKey() {
        return m_key;
    }

    /** @return the direction of the key, or null for an unknown key */
    public static TwsMarkerDirection fromKey(String key) {
        TwsMarkerDirection[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].m_key.equals(key)) {
                return values[i];
            }
        }
        return null;
    }
}
