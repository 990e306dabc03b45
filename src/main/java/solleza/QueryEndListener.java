package solleza;

/**
 * Told when all queries of a chart data manager ended.
 */
public interface QueryEndListener {

    void onEndQueries();
}
