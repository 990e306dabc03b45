package app.dependency;

import java.util.HashMap;
import java.util.Map;

import jclient.AppContext;
import jclient.ClientEventListener;
import jclient.PriceMath;

import jutils.AdjustmentSettings;

import feature.company.fundamentals.types.FundamentalsType;

/**
 * The requests about a contract to the trading server of a session: the ListEx lines and the
 * settlement method that the dependency caches ask for, the company details, the earnings
 * estimates and the index info. Each request waits in the session's request queue under a new id;
 * the server's answer to that id comes to handle, which gives it to the listener of the request.
 */
public class TrServer {

	/** The ListEx lines of a contract, which tell its scaling rule */
	public static final String LIST_EX = "ListEx";

	/** The settlement method of a contract */
	public static final String SETTLEMENT_METHOD = "SettlementMethod";

	/** The company details of a contract: its names, description and industry */
	public static final String COMPANY_DETAILS = "CompanyDetails";

	/** The earnings estimates of a contract */
	public static final String ESTIMATES = "Estimates";

	/** The index info of a contract: its description */
	public static final String INDEX_INFO = "IndexInfo";

	private final AppContext context;

	/** The listeners of the requests sent, by request id */
	private final Map listeners = new HashMap();

	private int lastId;

	public TrServer(AppContext context) {
		this.context = context;
	}

	public void requestListEx(int conid, ClientEventListener listener) {
		send(LIST_EX, conid, listener);
	}

	public void requestSettlementMethod(int conid, ClientEventListener listener) {
		send(SETTLEMENT_METHOD, conid, listener);
	}

	public void requestDetails(int conid, ClientEventListener listener) {
		send(COMPANY_DETAILS, conid, listener);
	}

	public void requestEstimates(int conid, ClientEventListener listener) {
		send(ESTIMATES, conid, listener);
	}

	public void requestIndexInfo(int conid, ClientEventListener listener) {
		send(INDEX_INFO, conid, listener);
	}

	/** Asks for the fundamentals of the given type of the quote's contract. */
	public void query(PriceMath contract, FundamentalsType type, ClientEventListener listener) {
		send(type.getKind(), contract.getInstrument().getConid(), listener);
	}

	private synchronized void send(String kind, int conid, ClientEventListener listener) {
		String id = kind + ":" + (++lastId);
		listeners.put(id, listener);
		context.getRequestQueue().add(new Request(this, id, kind, conid));
	}

	/**
	 * The server's answer to the request of the id: its listener gets it, once. An answer to an id
	 * that is not waiting is logged and dropped.
	 */
	public void handle(String id, String data) {
		ClientEventListener listener;
		synchronized (this) {
			listener = (ClientEventListener) listeners.remove(id);
		}
		if (listener == null) {
			AdjustmentSettings.warn("Answer for unknown request " + id);
			return;
		}
		listener.handle(data, context);
	}

	/**
	 * A request as it waits in the session's request queue: its id, what it asks for and the
	 * contract.
	 */
	public static class Request implements solleza.xml.QueryRequest, jclient.StatusCallback, mivalia.DontObfuscate {

		/** Where the answer goes; not part of the request that is sent */
		private final transient TrServer server;

		private String id;

		private final String kind;

		private final int conid;

		Request(TrServer server, String id, String kind, int conid) {
			this.server = server;
			this.id = id;
			this.kind = kind;
			this.conid = conid;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getKind() {
			return kind;
		}

		public int getConid() {
			return conid;
		}

		public solleza.xml.QueryRequest copy() {
			return new Request(server, id, kind, conid);
		}

		/** The server's answer to the request: its listener gets it. */
		public void onStatus(String requestId, String data, AppContext appContext) {
			server.handle(requestId, data);
		}
	}
}
