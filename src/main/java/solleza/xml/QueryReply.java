package solleza.xml;

/**
 * Tells that the queries of one graph returned: the request key and the id of the graph's
 * settings.
 */
public class QueryReply {
    private final String key;
    private final String graphId;

    public QueryReply(String key, String graphId) {
        this.key = key;
        this.graphId = graphId;
    }

    /**
     * The graph id is the qualifier of the request key.
     */
    public static QueryReply forKey(String key) {
        return new QueryReply(key, RequestKey.parse(key).getQualifier());
    }

    public String getKey() {
        return key;
    }

    public String getGraphId() {
        return graphId;
    }

    @Override
    public String toString() {
        return key;
    }
}
