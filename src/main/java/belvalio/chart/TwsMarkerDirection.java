package belvalio.chart;

/**
 * The direction of an axis marker: a horizontal line at a value (on the range axis, so RANGE names
 * it too) or a vertical line at a time. The key is the persisted form.
 */
public enum TwsMarkerDirection {
    HORIZONTAL("H"),
    VERTICAL("V");

    /** A marker on the range axis is a horizontal line at its value. */
    public static final TwsMarkerDirection RANGE = HORIZONTAL;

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
