package com.ib.chart;

import solleza.QueryHandler;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.QueryList;
import solleza.xml.QueryRequest;
import solleza.xml.QuerySession;
import solleza.xml.RequestKey;
import solleza.xml.ResultSet;

import java.util.Iterator;
import java.util.List;

/**
 * One paced history request: the queries it is made of, the session that keeps those still open
 * and the listener that is told of its results. Responses come back under the request's name.
 */
class ChartController implements QueryHandler {

	private final Object responseKey;
	private final String name;
	private final int requestId;
	private final QueryListener listener;
	private final QuerySession session;
	private final ChartBaseHandler handler = new ChartQueryHandler(this);
	private QueryList queries;

	/**
	 * @param responseKey key the answer is cached under, or null for none
	 * @param name name the request's responses come back under
	 * @param requestId id of the request
	 * @param listener told of the results, the completion and the failure of the request
	 */
	ChartController(Object responseKey, String name, int requestId, QueryListener listener) {
		this.responseKey = responseKey;
		this.name = name;
		this.requestId = requestId;
		this.listener = listener;
		this.session = new QuerySession(name);
		this.queries = new QueryList(name);
	}

	public String getName() {
		return name;
	}

	int getRequestId() {
		return requestId;
	}

	Object getResponseKey() {
		return responseKey;
	}

	QuerySession getSession() {
		return session;
	}

	QueryList getQueries() {
		return queries;
	}

	/**
	 * @return what tells of the request's errors and messages: its listener
	 */
	QueryListener getNotifier() {
		return listener;
	}

	/**
	 * Takes the queries the request is made of; each stays open in the session until its last
	 * result arrives.
	 */
	void setQueries(List requests) {
		queries = new QueryList(name);
		for (Iterator i = requests.iterator(); i.hasNext();) {
			Query query = (Query) i.next();
			queries.add(query);
			session.add(query);
		}
	}

	/**
	 * Results of a closed session are dropped. The listener gets every result set; once the last
	 * result of the last open query is in, the request is complete.
	 */
	public void handleResultSet(RequestKey request, ResultSet resultSet) {
		if (session.isClosed()) {
			return;
		}
		listener.onResultSet(queries, resultSet);
		if (resultSet.isLast()) {
			session.finished(request.getId());
			if (session.cancelQueries().isEmpty()) {
				session.close();
				listener.onQueryCompleted(this);
			}
		}
	}

	/**
	 * A failed query fails the whole request: the query handler tells of the error, the session
	 * is closed and the listener is told the symbol of the query.
	 */
	public void onQueryError(RequestKey request, QueryError error) {
		if (session.isClosed()) {
			return;
		}
		QueryRequest query = queries.find(request.getId());
		if (query instanceof Query) {
			handler.onQueryError((Query) query, error);
		} else {
			fail(request.getId());
		}
	}

	/**
	 * Closes the session and tells the listener that the request failed.
	 */
	void fail(String symbol) {
		if (session.isClosed()) {
			return;
		}
		session.close();
		listener.onQueryFailed(this, symbol);
	}

	public boolean isActive() {
		return !session.isClosed();
	}

	@Override
	public String toString() {
		return name + "#" + requestId;
	}
}
