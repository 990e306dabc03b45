/*
 * Sits between the query manager and another QueryHandler. Outgoing queries are copied, and each
 * copy's key is rewritten to this interceptor's own adjustment key. Every result, ticker, error
 * and raw result that comes back is rekeyed to the delegate's adjustment key before it is passed
 * on. submitBatch collects a batch through processQuery, registerQuery and addBatchQuery, and
 * addBatchQuery sends the whole batch in one call once all its queries are in. handleResultSet
 * then counts complete responses down, and pendingCount and pendingKeys are the state both sides
 * share.
 */
package solleza;

import solleza.misc.Misc;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.QueryRequest;
import solleza.xml.RequestKey;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import jclient.AppContext;

import jutils.ChartLogWriter.DebugArea;
import jutils.DebugLog;

public class AdjustmentInterceptor implements QueryHandler {

    private final AppContext queryManager;
    private final QueryHandler delegate;
    /**
     * Queries of the current batch, held until the last one is added and then sent together.
     */
    private final List pendingQueries = new ArrayList();
    /**
     * First cache value seen for each rewritten key; later partial results of the same request
     * reuse it, and the entry is dropped when the request completes.
     */
    private final HashMap responseCache = new HashMap();
    /**
     * Queries collected so far in the current batch; compared with the batch list's size to decide
     * when to send.
     */
    private int batchCount;
    private char batchSeparator;
    private int interceptorId;
    /**
     * Sent queries whose complete result has not yet arrived, summed over all batches.
     */
    private int pendingCount = 0;
    private List batchQueries;
    private RequestKey currentRequest;
    /**
     * Counts interceptors created so each one gets its own id: the first gets 1 and so the
     * adjustment key "adjustments1".
     */
    private static int counter = 0;
    /**
     * Keys of sent Query requests still waiting for a complete result; access is guarded by
     * synchronizing on the list itself.
     */
    private ArrayList pendingKeys = new ArrayList();

    public QueryHandler getDelegate() {
        return delegate;
    }
    public RequestKey getCurrentRequest() {
        return currentRequest;
    }
    protected ArrayList getPendingKeys() {
        return pendingKeys;
    }
    public String getAdjustmentKey() {
        return "adjustments" + this.interceptorId;
    }
    public AppContext getQueryManager() {
        return queryManager;
    }

    public AdjustmentInterceptor(AppContext mgr, QueryHandler handler) {
        ++counter;
        interceptorId = counter;
        this.queryManager = mgr;
        this.delegate = handler;
    }

    public void handleRawResult(String key, String rawRequest) {
        RequestKey request = RequestKey.parse(key);
        request = adjustRequest(request);
        delegate.handleRawResult(request.toString(), rawRequest);
    }

    public void onStart() {
        delegate.onStart();
    }

    public void onProgress(int percentDone) {
        delegate.onProgress(percentDone);
    }

    public void onFinish() {
        delegate.onFinish();
    }

    public void onClose() {
        delegate.onClose();
    }

    public void onExitSession() {
        // Unregisters from the response router before the delegate is told, so the router drops
        // this interceptor first.
        queryManager.getResponseRouter().unregister(this);
        delegate.onExitSession();
    }

    public int getDelegateState() {
        return delegate.getDelegateState();
    }

    public void handleResultSet(RequestKey request, ResultSet resultSet) {
        int debugFlag = ChartState.debugFlag;
        currentRequest = request;
        // Rewrite the request to the delegate's adjustment key
        RequestKey adjusted = this.adjustRequest(request);
        resultSet.setKey(adjusted.toString());
        // The first result for a key stores its cache value; each later one is given that stored
        // value in place of its own.
        String response = (String) responseCache.get(adjusted.toString());
        if (debugFlag == 0) {

            if (response != null) {
                resultSet.setCacheValue(response);
            } else {
                responseCache.put(adjusted.toString(), resultSet.getCacheValue());
            }
        } else {
            resultSet.setCacheValue(response);
        }
        if (debugFlag == 0) {
            // Partial results are passed on at once and do not count towards completion.
            if (!resultSet.isComplete()) {
                delegate.handleResultSet(adjusted, resultSet);
                return;
            }
            // A complete result ends the request: its cache entry is dropped, its key leaves
            // pendingKeys and the outstanding count falls by one.
            responseCache.remove(adjusted.toString());
        }
        synchronized (pendingKeys) {
            pendingKeys.remove(request.toString());
        }
        pendingCount = pendingCount - 1;
        DebugLog.log(DebugArea.QUERY_RESPONSE, Level.FINE, this, new Object[]{"Processed response, " + pendingCount + " left"});
        DebugLog.log(DebugArea.QUERY_RESPONSE, Level.FINER, this, new Object[]{"Waiting queries", pendingKeys});
        if (debugFlag != 0) {
            handleResultSet(adjusted, resultSet);
            return;
        }
        // Once the last outstanding query is answered, e.g. the third of a batch of three, the
        // base key is removed from the response router.
        if (pendingCount == 0) {
            getQueryManager().getResponseRouter().removeKey(request.getBaseKey());
        }
        this.delegate.handleResultSet(adjusted, resultSet);
    }

    public void onTickerResult(RequestKey request, ResultSetTickerId ticker) {
        delegate.onTickerResult(adjustRequest(request), ticker);
    }

    public void onCancel() {
        delegate.onCancel();
    }

    public Misc getDelegateInfo() {
        return delegate.getDelegateInfo();
    }

    public void onDisconnect() {
        delegate.onDisconnect();
    }

    public void onReconnect() {
        delegate.onReconnect();
    }

    public void onQueryError(RequestKey request, QueryError error) {
        request = adjustRequest(request);
        delegate.onQueryError(request, error);
    }

    /**
     * With the flag at zero an empty list is ignored; otherwise the batch state is reset and each
     * request is copied, rekeyed and queued, the last one triggering the send.
     */
    public void submitBatch(List requests, char separator) {
        int debugFlag = ChartState.debugFlag;
        int start = requests.size();
        if (debugFlag == 0) {

            if (requests.size() == 0) {
                return;
            }
            batchCount = 0;
            batchSeparator = separator;
            batchQueries = requests;
            pendingQueries.clear();
            start = 0;
        }
        for (int i = start; i < requests.size(); i++) {
            processQuery((QueryRequest) requests.get(i));
            if (debugFlag != 0) break;
        }
    }

    protected void addBatchQuery(QueryRequest request) {
        int debugFlag = ChartState.debugFlag;
        int queued = request instanceof Query ? 1 : 0;
        if (debugFlag == 0) {
            if (request instanceof Query) {
                synchronized (pendingKeys) {
                    // Only Query instances are tracked by key; other requests still count towards
                    // the batch size.
                    pendingKeys.add(request.getKey());
                }
            }
            pendingQueries.add(request);
            ++batchCount;
            queued = batchCount;
        }
        // The batch is sent once all of its queries have been collected
        if (queued != batchQueries.size()) {
            return;
        }
        // For a batch of three, the third call sees a count of 3 equal to the list size and sends
        // all three; pendingCount rises by 3 and the count restarts at 0.
        queryManager.sendQueries(pendingQueries, batchSeparator, this);
        pendingQueries.clear();
        pendingCount += batchCount;
        DebugLog.log(DebugArea.QUERY_RESPONSE, Level.FINE, this, new Object[]{"Added " + batchCount + " new queries, total now: " + pendingCount});

        batchCount = 0;
    }

    private void processQuery(QueryRequest request) {
        // The copy is rekeyed, so the caller's request keeps its own key.
        QueryRequest copy = request.copy();
        rewriteQuery(copy, getAdjustmentKey());
        registerQuery(copy);
    }

    protected void registerQuery(QueryRequest request) {
        RequestKey parsed = RequestKey.parse(request.getKey());
        // Registers this interceptor and the delegate with the response router under the rewritten
        // key's base key before the query is queued.
        queryManager.getResponseRouter().register(parsed.getBaseKey(), this, delegate);
        addBatchQuery(request);
    }

    protected void rewriteQuery(QueryRequest request, String tempKey) {
        RequestKey parsed = RequestKey.parse(request.getKey());
        // Keeps id, qualifier and options; only the leading key part is replaced, e.g. by
        // "adjustments2" for the second interceptor.
        RequestKey replaced = new RequestKey(tempKey, parsed.getId(), parsed.getQualifier());
        replaced.setOptions(parsed.getOptions());
        request.setKey(replaced.toString());
    }

    private RequestKey adjustRequest(RequestKey request) {
        // Counterpart of rewriteQuery for the way back: the delegate's adjustment key replaces
        // this one, with id, qualifier and options kept, so the delegate sees keys in its own
        // naming.
        RequestKey adjusted = new RequestKey(delegate.getAdjustmentKey(), request.getId(), request.getQualifier());
        adjusted.setOptions(request.getOptions());
        return adjusted;
    }

    @Override
    public String toString() {
        return "HmdsInterceptor[" + this.interceptorId + "]@" + this.hashCode();
    }

    public boolean isActive() {
        return delegate.isActive();
    }
}
