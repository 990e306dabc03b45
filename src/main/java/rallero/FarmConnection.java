package rallero;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.DataHandler;
import jclient.Instrument2;
import jclient.ListenerList;

import jauthentication.AuthMessage;

import jconnection.BaseConnection;
import jconnection.Compressor;
import jconnection.ConnectionEvent;
import jconnection.Endpoint;
import jconnection.FixConnection;
import jconnection.MessageDispatcher;
import jconnection.service.ConnectionKey;

import jfix.FixMessage;

import jutils.AdjustmentSettings;
import jutils.DataEvent;

/**
 * The connection to one market data farm, named by its key. It opens a socket to the server the
 * client signed in to, signs in to the farm (35=A with the farm's name in 6150 and the session's
 * user in 553) and sends the farm the sign-in messages routed to it; it takes the farm's first
 * answer as its session and hands every later message to the manager's session. What is sent
 * before the socket is open waits and goes out, in order, after the sign-in. Messages go out as
 * on the main connection, each its own zlib stream. Instrument updates and data events
 * dispatched to it go to its data handlers.
 */
public class FarmConnection extends BaseConnection {
	/**
	 * The state of a farm connection. Its code is what the manager counts: 1 to 4 disconnected, 5
	 * and 6 connected, 0 not counted.
	 */
	public enum Status {
		NOT_CONNECTED(1),
		CONNECTING(2),
		DISCONNECTED(3),
		CLOSED(4),
		CONNECTED(5),
		SIGNED_IN(6),
		STOPPED(0);

		private final int code;

		Status(final int code) {
			this.code = code;
		}

		public int getCode() {
			return this.code;
		}
	}

	/** Splits what the farm sends into FIX messages and hands each one on. */
	private class FarmReader extends MessageDispatcher {
		FarmReader() {
			super("FarmReader", FarmConnection.this.getReceiver());
		}

		public void handleData(final byte data[], final int offset, final int length) {
		}

		public void processData(final byte data[], final int offset, final int length) {
		}

		public void handleMessage(final String msg, final byte data[], final int offset) {
			onMessage(msg);
		}
	}

	private final MdConnectionManager manager;
	private final ConnectionKey key;
	private final ListenerList handlers = new ListenerList();
	private Status status = Status.NOT_CONNECTED;
	private Session session;
	private Thread starter;
	/** What was sent before the socket was open */
	private final List waiting = new ArrayList();

	public FarmConnection(final MdConnectionManager manager, final ConnectionKey key) {
		super(serverEndpoint());
		this.manager = manager;
		this.key = key;
		setProtocol("Farm " + key);
	}

	/** A copy of the address of the server the client is connected to. */
	private static Endpoint serverEndpoint() {
		final Endpoint server = AppContext.getInstance().getConnection().getEndpoint();
		final Endpoint endpoint = new Endpoint(server.getHost(), server.getRemotePort());
		endpoint.setUseSsl(server.isUseSsl());
		return endpoint;
	}

	public ConnectionKey getKey() {
		return this.key;
	}

	public synchronized Status getServiceStatus() {
		return this.status;
	}

	/** The session the farm gave this connection; null until the farm answered the sign-in. */
	public synchronized Session getSession() {
		return this.session;
	}

	public void addHandler(final DataHandler handler) {
		this.handlers.addListener(handler);
	}

	public void removeHandler(final DataHandler handler) {
		this.handlers.removeListener(handler);
	}

	/**
	 * Opens the socket on a thread of its own. A failure is reported to the manager as a lost
	 * connection.
	 */
	public synchronized void start() {
		this.status = Status.CONNECTING;
		this.starter = new Thread("FarmConnection " + this.key) {
			public void run() {
				try {
					connect();
				}
				catch (IOException exception) {
					AdjustmentSettings.log("Error connecting " + getConnectionName() + " - " + exception);
					lost(new ConnectionEvent(getEndpoint(), 1, exception));
				}
			}
		};
		this.starter.setDaemon(true);
		this.starter.start();
	}

	public void onConnected() {
		Object sent[];
		synchronized (this) {
			this.status = Status.CONNECTED;
			registerTask(new FarmReader());
			sent = this.waiting.toArray();
			this.waiting.clear();
		}
		AdjustmentSettings.log("Connected " + getConnectionName());
		send(new FixMessage('A') {
			public void writeTo(final StringBuffer sb) {
				appendTag(sb, 6150, FarmConnection.this.key.getName());
				appendTag(sb, 553, AppContext.getInstance().getUserName());
			}
		});
		for (int i = 0; i < sent.length; i++) {
			send((String) sent[i]);
		}
	}

	/** Sends the farm a message of the sign-in exchange. */
	public void authenticate(final AuthMessage message) {
		send(message.getText());
	}

	/**
	 * The first message after the sign-in is the farm's answer: the session starts and the manager
	 * is told the connection is up. Each later message goes to the manager's session.
	 */
	void onMessage(final String message) {
		boolean signedIn = false;
		synchronized (this) {
			if (this.session == null) {
				this.session = new Session(getEndpoint(), message);
				this.status = Status.SIGNED_IN;
				completeAuth();
				signedIn = true;
			}
		}
		if (signedIn) {
			this.manager.notifyConnectionChanged(this.key, true, new ConnectionEvent(getEndpoint(), 0, "signed in"));
		}
		else if (this.manager.getSession() != null) {
			this.manager.getSession().onMessage(message);
		}
	}

	/** False when the message could not be written; the connection is then reported lost. */
	public boolean send(final String message) {
		synchronized (this) {
			if (this.status == Status.CONNECTING || this.status == Status.NOT_CONNECTED) {
				this.waiting.add(message);
				return true;
			}
		}
		final byte bytes[] = new Compressor().compress(message.getBytes());
		try {
			writeBytes(bytes, 0, bytes.length);
			return true;
		}
		catch (IOException exception) {
			postEvent(new ConnectionEvent(getEndpoint(), 1, "send: " + exception, exception));
			return false;
		}
	}

	public boolean send(final FixMessage msg) {
		return send(msg.encode(0));
	}

	public void dispatchUpdate(final Instrument2 item) {
		this.handlers.notifyListeners(new DataEvent(this, item));
	}

	public void dispatch(final DataEvent event) {
		this.handlers.notifyListeners(event);
	}

	protected int getBaseDelay() {
		return 5000;
	}

	/** A farm that sent nothing for two ping intervals is taken as no longer answering. */
	public void checkHeartbeat() {
		if (isConnected() && getIdleMs() > 2L * FixConnection.loadPingInterval()) {
			postEvent(new ConnectionEvent(getEndpoint(), 12, "farm not answering"));
		}
	}

	/** Ends the connection on purpose; the manager is not told, as the caller asked for it. */
	public void disconnect(final int reason) {
		synchronized (this) {
			this.status = Status.CLOSED;
		}
		super.disconnect(reason);
	}

	/** Closes the socket and forgets the session. */
	public synchronized void close() {
		resetConnection();
		this.session = null;
		this.status = Status.CLOSED;
	}

	/** Stops connecting and closes the socket; the connection no longer counts for the status. */
	public synchronized void stop() {
		if (this.starter != null) {
			this.starter.interrupt();
		}
		resetConnection();
		this.session = null;
		this.status = Status.STOPPED;
	}

	/** A loss that nobody asked for is reported to the manager. */
	public void onEvent(final ConnectionEvent e) {
		lost(e);
	}

	private void lost(final ConnectionEvent e) {
		synchronized (this) {
			if (this.status == Status.CLOSED || this.status == Status.STOPPED) {
				return;
			}
			this.status = Status.DISCONNECTED;
			this.session = null;
		}
		this.manager.notifyConnectionChanged(this.key, false, e);
	}

	public String toString() {
		return "FarmConnection[" + this.key + "," + getServiceStatus() + "," + getEndpoint() + "]";
	}
}
