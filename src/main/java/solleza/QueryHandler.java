package solleza;

import solleza.misc.Misc;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.QueryRequest;
import solleza.xml.RequestKey;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

/**
 * Receives the responses and life-cycle events of historical data queries. Every callback has
 * an empty default, so a handler implements only the events it uses.
 */
public interface QueryHandler {

    /**
     * The name the handler is registered under; by default its class name.
     */
    default String getName() {
        return getClass().getName();
    }

    /**
     * The key its responses come back under; by default its name.
     */
    default String getAdjustmentKey() {
        return getName();
    }

    /**
     * True while the handler still wants responses.
     */
    default boolean isActive() {
        return true;
    }

    default int getDelegateState() {
        return 0;
    }

    default Misc getDelegateInfo() {
        return null;
    }

    default void handleRawResult(String key, String rawResult) {
    }

    /**
     * An answer to one of the handler's queries, under the query's key; by default handed to
     * onResultSet with a query of that key.
     */
    default void handleResultSet(RequestKey request, ResultSet resultSet) {
        onResultSet(keyed(request), resultSet);
    }

    default void onResultSet(QueryRequest query, ResultSet resultSet) {
    }

    default void onTickerResult(RequestKey request, ResultSetTickerId ticker) {
    }

    /**
     * The error of one of the handler's queries, under the query's key; by default handed to
     * onQueryError with a query of that key.
     */
    default void onQueryError(RequestKey request, QueryError error) {
        onQueryError(keyed(request), error);
    }

    default void onQueryError(QueryRequest query, QueryError error) {
    }

    /** A query that stands for the key of an answer. */
    static QueryRequest keyed(RequestKey request) {
        Query query = new Query();
        query.setId(request.toString());
        return query;
    }

    default void onStart() {
    }

    default void onProgress(int percentDone) {
    }

    default void onFinish() {
    }

    default void onCancel() {
    }

    default void onClose() {
    }

    default void onExitSession() {
    }

    default void onDisconnect() {
    }

    default void onReconnect() {
    }
}
