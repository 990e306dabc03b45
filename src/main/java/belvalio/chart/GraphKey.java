package belvalio.chart;

import mivalia.DontObfuscate;

/**
 * Names one graph of a chart: an id that is unique within the chart and the name shown for it.
 * Keys are equal by id.
 */
public class GraphKey implements DontObfuscate {
    /** Stands for "no graph". */
    public static final GraphKey NULL = new GraphKey("", "");

    private String m_id;
    private String m_name;

    public GraphKey() {
    }

    public GraphKey(String id, String name) {
        m_id = id;
        m_name = name;
    }

    public GraphKey(GraphKey key) {
        this(key.m_id, key.m_name);
    }

    public String getId() {
        return m_id;
    }

    public String getName() {
        return m_name;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GraphKey)) {
            return false;
        }
        String other = ((GraphKey) obj).m_id;
        return m_id == null ? other == null : m_id.equals(other);
    }

    @Override
    public int hashCode() {
        return m_id == null ? 0 : m_id.hashCode();
    }

    @Override
    public String toString() {
        return m_name + " (" + m_id + ")";
    }
}
