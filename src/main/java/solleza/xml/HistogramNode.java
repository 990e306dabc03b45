package solleza.xml;

/**
 * Identifies a histogram query: the handler's query name, the title shown for it and its
 * sequence number. toString gives the query id "name:sequence:title".
 */
public class HistogramNode {
    private final String queryName;
    private final String title;
    private final int sequence;

    public HistogramNode(String queryName, String title, int sequence) {
        this.queryName = queryName;
        this.title = title;
        this.sequence = sequence;
    }

    public String getQueryName() {
        return queryName;
    }

    public String getTitle() {
        return title;
    }

    public int getSequence() {
        return sequence;
    }

    @Override
    public String toString() {
        return new RequestKey(queryName, Integer.toString(sequence), title).toString();
    }
}
