package belvalio.chart;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Orders the keys of a chart's graphs as the chart holds its graphs: the primary graph first,
 * then the others in the order they were added. Keys of graphs the chart does not hold come last,
 * by id.
 */
public class GraphKeyComparator implements Comparator {
    private final TwsGraphSettingsMap m_graphs;

    public GraphKeyComparator(TwsGraphSettingsMap graphs) {
        m_graphs = graphs;
    }

    public int compare(Object o1, Object o2) {
        GraphKey key1 = (GraphKey) o1;
        GraphKey key2 = (GraphKey) o2;
        int index1 = indexOf(key1);
        int index2 = indexOf(key2);
        if (index1 != index2) {
            return index1 < index2 ? -1 : 1;
        }
        if (index1 != Integer.MAX_VALUE) {
            return 0;
        }
        String id1 = key1.getId() == null ? "" : key1.getId();
        String id2 = key2.getId() == null ? "" : key2.getId();
        return id1.compareTo(id2);
    }

    /** @return the place of the key among the chart's graphs, Integer.MAX_VALUE when not there */
    private int indexOf(GraphKey key) {
        int index = 0;
        for (Iterator it = m_graphs.keySet().iterator(); it.hasNext(); index++) {
            if (it.next().equals(key)) {
                return index;
            }
        }
        return Integer.MAX_VALUE;
    }
}
