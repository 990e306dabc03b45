package brabeto;

import java.util.HashMap;
import java.util.Map;

import jclient.AppContext;
import jclient.StatusCallback;

import jutils.AdjustmentSettings;

/**
 * The query channel of the risk analysis for one session. sendQuery queues a query for the
 * server connection under a new request id and keeps its callback; the status messages that
 * answer a request come to onStatus, which hands them to the callback of that id. interrupt ends
 * the channel: the callbacks are dropped and later queries are not queued.
 */
public class Controller implements StatusCallback {

	private final AppContext context;

	/** The callbacks of the queries sent, by request id */
	private final Map callbacks = new HashMap();

	private int lastId;

	private boolean interrupted;

	public Controller(AppContext context) {
		this.context = context;
	}

	/**
	 * Queues the query and returns its request id, under which the answers come back. A query
	 * sent after interrupt gets an id but is not queued.
	 */
	public synchronized String sendQuery(String query, StatusCallback callback, int type) {
		String id = "IA" + (++lastId);
		if (interrupted)
			return id;
		callbacks.put(id, callback);
		context.getRequestQueue().add(new Query(this, id, type, query));
		return id;
	}

	/**
	 * An answer (or a later update) of the request id: its callback gets it. Answers to ids the
	 * channel does not know are logged and dropped.
	 */
	public void onStatus(String reqId, String data, AppContext ctx) {
		StatusCallback callback;
		synchronized (this) {
			callback = (StatusCallback) callbacks.get(reqId);
		}
		if (callback == null) {
			AdjustmentSettings.warn("IA answer for unknown request " + reqId);
			return;
		}
		callback.onStatus(reqId, data, ctx);
	}

	public synchronized void interrupt() {
		interrupted = true;
		callbacks.clear();
	}

	/**
	 * A query of the risk analysis as it waits in the session's request queue: its id, its type
	 * and its text.
	 */
	public static class Query implements solleza.xml.QueryRequest, StatusCallback {

		/** Where the answer goes; not part of the query that is sent */
		private final transient Controller controller;

		private String id;

		private final int type;

		private final String text;

		Query(Controller controller, String id, int type, String text) {
			this.controller = controller;
			this.id = id;
			this.type = type;
			this.text = text;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public int getType() {
			return type;
		}

		public String getText() {
			return text;
		}

		public solleza.xml.QueryRequest copy() {
			return new Query(controller, id, type, text);
		}

		/** The server's answer to the query: the callback of its id gets it. */
		public void onStatus(String reqId, String data, AppContext ctx) {
			controller.onStatus(reqId, data, ctx);
		}
	}
}
