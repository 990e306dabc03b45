/*
 * Checks how a ChartController handles a query error. The listener records each callback as a
 * string, and the test expects one message with the error text and one failure naming the query's
 * display name. After that the request is inactive.
 */
package com.ib.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.QueryList;
import solleza.xml.RequestKey;
import solleza.xml.ResultSet;

import org.junit.Test;

public class ChartQueryHandlerTest {

    /**
     * A query error of a paced request is told through the request's notifier, then fails the
     * request once, naming the query's symbol.
     */
    @Test
    public void queryErrorIsShownThenFailsTheRequestOnce() {
        final List events = new ArrayList();
        QueryListener listener = new QueryListener() {
            public void onResultSet(QueryList origin, ResultSet resultSet) {
            }

            public void onQueryCompleted(ChartController handle) {
                events.add("completed");
            }

            public void onQueryFailed(ChartController handle, String symbol) {
                events.add("failed " + symbol);
            }

            public void showMessage(ChartController handle, String text) {
                events.add("message " + text);
            }
        };
        ChartController request = new ChartController(null, "HistoryQueryManager-1", 1, listener);
        Query query = new Query();
        query.setId("q1");
        query.setDisplayName("IBM");
        // The query id q1 ties the error below to this query, and its display name IBM is what
        // onQueryFailed reports.
        request.setQueries(Arrays.asList(new Object[] { query }));

        QueryError error = new QueryError("q1", 162, "no data");
        request.onQueryError(new RequestKey("HistoryQueryManager-1", "q1", null), error);
        // The same error delivered a second time adds no message and no second failure.
        request.onQueryError(new RequestKey("HistoryQueryManager-1", "q1", null), error);

        assertEquals(Arrays.asList(new Object[] { "message no data", "failed IBM" }), events);
        assertFalse(request.isActive());
    }
}
