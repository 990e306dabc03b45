/*
 * Keeps one farm connection per ConnectionKey for a service type and routes market data traffic to
 * them. Subscriptions and snapshot requests are split by the route the service config gives each
 * item, recorded as pending under a fresh UniqueId, and sent as one message per route;
 * removePending later takes them back by that id. getConnection makes connections on demand, and
 * checkActivity compares route keys across passes to retire connections. Connection changes are
 * reported through the ServiceListener, and the methods that change the connection map, the
 * pending requests or the retained keys do so while holding the manager's lock.
 */
package rallero;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import jclient.AppContext;
import jclient.ContractOrder;
import jutils.DataEvent;
import jclient.Instrument2;
import jclient.MarketDataRequest;
import jclient.SubscriptionList;
import jclient.UniqueId;

import jconnection.AuthHandler;
import jconnection.Config;
import jconnection.ConnectionEvent;
import jconnection.Endpoint;
import jconnection.service.ConnectionKey;
import jconnection.service.DataKind;
import jconnection.service.RouteRequest;
import jconnection.service.ServiceListener;
import jconnection.service.ServiceType;

import jauthentication.AuthMessage;

import jutils.AdjustmentSettings;
import jutils.DebugSettings;
import jutils.LogWriter;

public class MdConnectionManager {
	private AuthHandler session;
	private final ServiceType serviceType;
	/**
	 * Open farm connections by key; creation looks for an existing entry under the manager's lock
	 * first, so concurrent requests for one key share a connection.
	 */
	private final ConnectionMap connections = new ConnectionMap(null);
	private ServiceListener listener;
	private HeartbeatThread heartbeatThread;
	/**
	 * Keys recorded by the previous checkActivity pass; the whole vector is replaced at the end of
	 * each pass.
	 */
	private Vector retainedKeys = new Vector();
	/**
	 * Requests awaiting a response, keyed by the UniqueId that routeSubscriptions sets as the
	 * item's tag, and taken out by removePending.
	 */
	private final Map pendingRequests = new HashMap();
	
	public AuthHandler getSession() {
		return session;
	}

	public ServiceListener getListener() {
		return listener;
	}

	public ServiceType getServiceType() {
		return serviceType;
	}

	public List getConnections() {
		return connections.values();
	}

	public void setSession(AuthHandler session) {
		this.session = session;
	}

	public void setListener(ServiceListener listener) {
		this.listener = listener;
	}

	protected AppContext getContext() {
		return AppContext.getInstance();
	}

	protected Config getSettings() {
		return getContext().getServiceConfig();
	}
	
	public MdConnectionManager(final ServiceType serviceType) {
		this.serviceType = serviceType;
	}
	
	public void startHeartbeat() {
		HeartbeatThread marketDataWatch = this.heartbeatThread;
		// Only the first call creates and starts the heartbeat thread; later calls return early,
		// so the thread is never started twice.
		if (Flags.value == 0) {
			if (marketDataWatch != null) {
				return;
			}
			marketDataWatch = this.heartbeatThread = new HeartbeatThread(this);
		}
		marketDataWatch.start();
	}
	
	public synchronized boolean routeAuthentication(final AuthMessage message) {
		boolean handled = false;
		// Connections are looked up by account id; a message for an account with no connection is
		// left unhandled and false is returned.
		final ConnectionKey key = new ConnectionKey(message.getAccountId());
		FarmConnection connection = (FarmConnection)this.connections.get(key);
		if ((Flags.value != 0) || (connection != null)) {
			connection.authenticate(message);
			handled = true;
		}
		return handled;
	}
	
	protected synchronized void sendRaw(final ConnectionKey key, final String message) {
		this.getConnection(key).send(message);
	}
	
	public synchronized FarmConnection getConnection(final ConnectionKey key) {
		FarmConnection connection = (FarmConnection)this.connections.get(key);
		if (connection == null) {
			connection = this.createConnection(key);
		}
		return connection;
	}
	
	/**
	 * For a key already present, the existing connection is returned after another config listener
	 * is registered and, if it is not connected, the listener is told the key was removed.
	 * Otherwise a new connection is stored under the key and then started.
	 */
	synchronized FarmConnection createConnection(final ConnectionKey key) {
		FarmConnection connection = (FarmConnection)this.connections.get(key);
		if (connection != null) {
			AdjustmentSettings.log("Warning: Connection existed " + key);
			this.registerConfigListener();
			if (!connection.isConnected()) {
				this.getListener().onRemoved(key);
			}
		}
		else {
			connection = new FarmConnection(this, key);
			this.connections.put(key, connection);
			connection.start();
		}
		return connection;
	}
	
	private void sendRequest(final ConnectionKey key, final String message) {
		// Send failures are logged and swallowed, so one failing route does not stop the remaining
		// batches in sendSubscription.
		try {
			this.sendRaw(key, message);
		}
		catch (Exception exception) {
			AdjustmentSettings.log("Error sending md request - " + exception);
		}
	}
	
	/**
	 * Builds one PRIMARY request per requested instrument in the data manager; combo instruments
	 * pass their conid as the third argument, others pass null. Example: two requested
	 * instruments, one with a non-empty deep record, give three requests.
	 */
	private List buildRouteList() {
		final List routeList = new ArrayList();
		final Iterator iterator = this.getContext().getDataManager().values().iterator();
		while (iterator.hasNext()) {
			final Instrument2 instrument = (Instrument2)iterator.next();
			final boolean requested = this.getContext().getDataManager().isRequested(instrument);
			if (Flags.value != 0) {
				return requested ? routeList : null;
			}
			if (!requested) {
				continue;
			}
			routeList.add(new RouteRequest(instrument.getConid(), instrument.getExchange(), (instrument.isCombo() ? Integer.valueOf(instrument.getConid()) : null), instrument.getRouting(), instrument.getAggGroup(), DataKind.PRIMARY));
			// a second route is requested when the instrument carries depth data
			if (instrument.getDeepRecord() != null && instrument.getDeepRecord().size() > 0) {
				routeList.add(new RouteRequest(instrument.getConid(), instrument.getExchange(), (instrument.isCombo() ? Integer.valueOf(instrument.getConid()) : null), instrument.getRouting(), instrument.getAggGroup(), DataKind.DEPTH));
			}
		}
		if (Flags.value != 0) {
			return routeList;
		}
		// Null rather than an empty list tells checkActivity there is nothing to check.
		return (routeList.size() > 0) ? routeList : null;
	}
	
	void checkActivity() {
		final List routes = this.buildRouteList();
		if (routes == null) {
			return;
		}
		synchronized (this) {
			// Each route is resolved to a ConnectionKey through the config; each key is kept once,
			// and routes with no key are skipped.
			final List routeKeys = new ArrayList();
			for (int i = 0; i < routes.size(); ++i) {
				final RouteRequest request = (RouteRequest)routes.get(i);
				if (Flags.value != 0) {
					break;
				}
				final ConnectionKey key = this.getSettings().getRoute(request);
				if (key != null) {
					if (!routeKeys.contains(key)) {
						routeKeys.add(key);
					}
				}
			}
			final List activeConnections = this.connections.filterRegistered(routeKeys);
			final Vector nextRetained = new Vector();
			// keys already idle on the previous check are disconnected, the rest are remembered for the next one
			for (int j = 0; j < activeConnections.size(); ++j) {
				final ConnectionKey key = (ConnectionKey)activeConnections.get(j);
				if (Flags.value != 0) {
					return;
				}
				// Example: key K returned on pass 1 is recorded; if it is returned again on pass 2
				// while two connections are open, its connection is disconnected with reason 3,
				// closed, removed and reported.
				if (!this.retainedKeys.contains(key)) {
					nextRetained.add(key);
				}
				else {
					final FarmConnection connection = (FarmConnection)this.connections.get(key);
					if (connection == null) {
						continue;
					}
					// The last remaining connection is never dropped. Its key is also not carried
					// forward, so with a single connection the key is recorded on one pass and
					// skipped on the next, in turn.
					if (this.connections.size() <= 1) {
						continue;
					}
					AdjustmentSettings.log("Disconnecting " + key.toString() + " when checking activity");
					final Session session = connection.getSession();
					// The endpoint is captured first, as null when there is no session, and passed
					// in the event that reports the drop.
					final Endpoint ep = (session == null) ? null : connection.getSession().getEndpoint();
					connection.disconnect(3);
					connection.close();
					this.connections.remove(key);
					this.notifyConnectionChanged(connection.getKey(), false, new ConnectionEvent(ep, 3));
				}
			}
			this.retainedKeys = nextRetained;
		}
	}
	
	/**
	 * Disconnect failures are logged per connection and the loop continues; the map is cleared
	 * afterwards in any case, so later getConnection calls create fresh connections.
	 */
	public synchronized void disconnectAll(final int reason) {
		AdjustmentSettings.info("Disconnecting all farm connections");
		for (final FarmConnection connection : (List<FarmConnection>)this.getConnections()) {
			try {
				connection.disconnect(reason);
				if (Flags.value != 0) {
					return;
				}
			}
			catch (Exception exception) {
				AdjustmentSettings.error("Error", exception);
			}
			if (Flags.value != 0) {
				break;
			}
		}
		this.connections.clear();
	}
	
	/**
	 * Unlike disconnectAll, this leaves every connection in the map.
	 */
	public synchronized void stopAll() {
		for (final FarmConnection connection : (List<FarmConnection>)this.getConnections()) {
			try {
				connection.stop();
			}
			catch (Exception exception) {
				AdjustmentSettings.error("Error", exception);
			}
			if (Flags.value != 0) {
				break;
			}
		}
	}
	
	/**
	 * Each call adds a new ConfigChangeListener to the service config.
	 */
	void registerConfigListener() {
		this.getSettings().addListener(new ConfigChangeListener(this));
	}
	
	/**
	 * Forwards to every connection while holding the manager's lock, so the synchronized methods
	 * here cannot change the map during the loop.
	 */
	public synchronized void dispatchUpdate(final Instrument2 item) {
		for (final FarmConnection connection : (List<FarmConnection>)this.getConnections()) {
			connection.dispatchUpdate(item);
			if (Flags.value != 0) {
				break;
			}
		}
	}
	
	public synchronized void dispatchEvent(final DataEvent event) {
		for (final FarmConnection connection : (List<FarmConnection>)this.getConnections()) {
			connection.dispatch(event);
			if (Flags.value != 0) {
				break;
			}
		}
	}
	
	public void subscribe(final SubscriptionList items) {
		this.sendSubscription(items, '1');
	}

	/**
	 * Hands the callback the clearing rules of the contract of the id, as the session's clearing
	 * service gives them for the session's instrument of it (the session's rules for a contract it
	 * does not know). The exchange and type name the contract as an execution reports it.
	 */
	public void subscribe(final int conid, final String exchange, final jfix.InstrumentType type,
			final feature.clearing.ClearingCallback callback) {
		this.getContext().getClearingService().requestClearing(
				this.getContext().getInstruments().getInstrument(conid), callback);
	}
	
	public void requestSnapshot(final SubscriptionList items) {
		AdjustmentSettings.info("Sending snapshot request");
		this.sendSubscription(items, '3');
	}
	
	/**
	 * While the market data service is inactive, nothing is sent, routed or recorded as pending.
	 * Otherwise items are grouped per route key, and each group goes out as one request carrying
	 * the action code: '1' for subscribe, '3' for snapshot.
	 */
	private void sendSubscription(final SubscriptionList items, final char action) {
		if (this.getSettings().isActive(ServiceType.MARKET_DATA)) {
			if (DebugSettings.isLowLevelEnabled()) {
				AdjustmentSettings.log("LOW LEVEL SUBSCRIBE - " + action + " \n" + items.describe());
			}
			for (final Map.Entry entry : (Set<Map.Entry>)this.routeSubscriptions(items, action).entrySet()) {
				final ConnectionKey key = (ConnectionKey)entry.getKey();
				final SubscriptionList batch = (SubscriptionList)entry.getValue();
				final String message = new MarketDataRequest(action, batch).buildMessage(0);
				this.sendRequest(key, message);
			}
		}
	}
	
	/**
	 * Unsubscribing is not routed: the same '2' message goes to every open connection, and it is
	 * sent even when the service is inactive.
	 */
	public void unsubscribe(final SubscriptionList items) {
		if (DebugSettings.isLowLevelEnabled()) {
			AdjustmentSettings.log("LOW LEVEL DESUBSCRIBE \n" + items.describe());
		}
		final String message = new MarketDataRequest('2', items).buildMessage(0);
		for (final FarmConnection connection : (List<FarmConnection>)this.getConnections()) {
			try {
				connection.send(message);
			}
			catch (Exception exception) {
				AdjustmentSettings.log("error sending mdderequest - " + exception);
			}
		}
	}
	
	/**
	 * Each routed item first gets a fresh UniqueId, which is recorded as pending with its
	 * subscriber and data type, set as the item's tag and reported through onRequest; items with
	 * no route are logged and left out. Example: items A and B routing to K1 and C to K2 give {K1:
	 * [A, B], K2: [C]}, so two messages are sent.
	 */
	private synchronized HashMap routeSubscriptions(final SubscriptionList items, final char action) {
		final HashMap routedItems = new HashMap();
		for (int i = 0; i < items.size(); ++i) {
			final ContractOrder item = (ContractOrder)items.get(i);
			final ConnectionKey key = this.getSettings().getRoute(new RouteRequest(item.getExchange(), item.getAggGroup(), item.getSeedExchange(), item.getRouting(), item.getCurrency(), MarketDataRequest.toServiceType(item.getDataType())));
			if (key == null) {
				AdjustmentSettings.log("Error: no route data for " + item.getConid() + " on " + item.getExchange());
			}
			else {
				final UniqueId id = UniqueId.createNext();
				final MarketDataSubscriber marketData = item.getMarketData();
				this.pendingRequests.put(id, new PendingMarketDataRequest(marketData, MarketDataRequest.toMarketDataType(item.getDataType())));
				item.setTag(id);
				marketData.onRequest(action, item.getDataType(), id, IMktDataRecipient.DataSource.IB);
				SubscriptionList batch = (SubscriptionList)routedItems.get(key);
				if (batch == null) {
					batch = new SubscriptionList();
					routedItems.put(key, batch);
				}
				batch.add(item);
			}
		}
		return routedItems;
	}
	
	/**
	 * Returns null for an id that was never recorded or has already been removed.
	 */
	public synchronized PendingMarketDataRequest removePending(final UniqueId requestId) {
		return (PendingMarketDataRequest)this.pendingRequests.remove(requestId);
	}
	
	public void dump(final String prefix, final LogWriter log) {
		log.write("");
		log.write("-----MDConnection store " + prefix + " -------------------");
		for (final ConnectionKey key : (Set<ConnectionKey>)this.connections.keySet()) {
			final FarmConnection connection = (FarmConnection)this.connections.get(key);
			log.write("Key: " + key);
			log.write("Con: " + connection);
			if (Flags.value != 0) {
				break;
			}
		}
	}
	
	/**
	 * Codes 1 to 4 count as disconnected, 5 and 6 as connected, and any other code is ignored.
	 * Both kinds give SOME_DISCONNECTED, only connected gives ALL_GOOD, and no connections or only
	 * ignored codes give ALL_DISCONNECTED.
	 */
	AllServiceStatus getServiceStatus() {
		boolean foundConnected = false;
		boolean foundDisconnected = false;
		for (final FarmConnection connection : (List<FarmConnection>)this.getConnections()) {
			final int status = connection.getServiceStatus().getCode();
			if (Flags.value != 0) {
				return (status != 0) ? AllServiceStatus.ALL_GOOD : AllServiceStatus.ALL_DISCONNECTED;
			}
			switch (status) {
				case 1:
				case 2:
				case 3:
				case 4: {
					foundDisconnected = true;
					break;
				}
				case 5:
				case 6: {
					foundConnected = true;
					break;
				}
				default: {
					break;
				}
			}
		}
		if (foundConnected && foundDisconnected) {
			return AllServiceStatus.SOME_DISCONNECTED;
		}
		return foundConnected ? AllServiceStatus.ALL_GOOD : AllServiceStatus.ALL_DISCONNECTED;
	}
	
	/**
	 * Needs a listener set through setListener. With Flags.value zero, the listener first gets the
	 * change with the aggregated status; an added connection then gets onAdded, and any other
	 * change gets onEvent.
	 */
	void notifyConnectionChanged(final ConnectionKey key, final boolean inTws, final ConnectionEvent event) {
		if (Flags.value == 0) {
			this.listener.onConnectionChanged(key, this.getServiceType(), inTws, event, this.getServiceStatus());
			if (inTws) {
				this.listener.onAdded(key);
				return;
			}
		}
		this.listener.onEvent(key, event);
	}
}
