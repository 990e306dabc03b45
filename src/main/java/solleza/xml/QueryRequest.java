package solleza.xml;

/**
 * A request sent to the historical data service. Its id is the key its responses come back
 * under.
 */
public interface QueryRequest {

    String getId();

    void setId(String id);

    /**
     * A copy that can be rekeyed without changing this request.
     */
    QueryRequest copy();

    /**
     * The key responses are routed by: the id.
     */
    default String getKey() {
        return getId();
    }

    default void setKey(String key) {
        setId(key);
    }
}
