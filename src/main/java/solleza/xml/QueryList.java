package solleza.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * The queries sent together for one request, in order. A result set is matched to the query of
 * its key.
 */
public class QueryList {
    private final String name;
    private final List queries = new ArrayList();

    public QueryList(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void add(QueryRequest query) {
        queries.add(query);
    }

    public List getQueries() {
        return queries;
    }

    public int size() {
        return queries.size();
    }

    /**
     * The query whose key is the given one, or null.
     */
    public QueryRequest find(String key) {
        for (int i = 0; i < queries.size(); i++) {
            QueryRequest q = (QueryRequest) queries.get(i);
            if (key != null && key.equals(q.getKey())) {
                return q;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "QueryList[" + name + ", " + queries.size() + "]";
    }
}
