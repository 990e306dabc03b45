/*
 * Keeps named query handlers and one background thread running RefreshTask, which calls runClose
 * about once a second. Registering an active handler starts the thread if none runs, and
 * unregistering stops it once no registered handler is active. The four run methods apply a static
 * hook to each registered handler.
 */
package solleza;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import jutils.NamedThread;

public class RefreshScheduler {
    private static final RunnableHook initHandler;
    private static final RunnableHook refreshHandler;
    private static final RunnableHook closeHandler;
    private static final RunnableHook exitHandler;

	// registered objects
	private final Hashtable queries;
	
	// thread for event processing
	private final RefreshTask refreshTask;
	private Thread thread;

	private final Set pending;

	// objects registered by name
	private final Hashtable queriesByName;

	static {
		initHandler = new InitHook();
		refreshHandler = new RefreshHook();
		closeHandler = new CloseHook();
		exitHandler = new ExitHook();
	}

	public RefreshScheduler() {
		queries = new Hashtable();
		refreshTask = new RefreshTask(this);
		thread = null;
		pending = new HashSet();
		queriesByName = new Hashtable();
	}

	public QueryHandler find(String name) {
		return (QueryHandler) queries.get(name);
	}

	/**
	 * Returns the registered query names.
	 */
	public Set keys() {
		return queries.keySet();
	}

	/**
	 * When an aux handler is given, its name is mapped to this registration's name, so
	 * unregistering the aux name later also unregisters this one.
	 */
	public void register(String name, QueryHandler query, QueryHandler aux) {
		queries.put(name, query);

		if (HmdsDataManager.debugFlag == 0 && aux != null)
			queriesByName.put(aux.getName(), name);

		// Only this handler's isActive is checked; another active registration starts no second
		// thread because startThread reuses an existing one.
		if ((HmdsDataManager.debugFlag == 0 ? query : aux).isActive()) startThread();
	}

	public void unregister(String name) {
		QueryHandler query = (QueryHandler) queries.remove(name);

		// query is null when the name was not registered; the pending set and aux link are then
		// left alone.
		if (HmdsDataManager.debugFlag != 0 || query != null) {
			removePending(query);

			// The name is looked up as an aux name, and when found the handler it was paired with
			// is unregistered too, recursively.
			String name1 = HmdsDataManager.debugFlag == 0 ? (String) queriesByName.remove(name)

					: null;
			if (HmdsDataManager.debugFlag != 0 || name1 != null)
				unregister(name1);
		}

		// Runs even when nothing was removed, so the thread also stops if every remaining handler
		// has become inactive.
		if (HmdsDataManager.debugFlag != 0 || countActive() == 0) stopThread();
	}

	/**
	 * Applies the given callback to every registered query.
	 */
	private void runEach(RunnableHook callback) {
		for (QueryIterator it = iterator(); it.hasNext();) {
			callback.apply(it.next());
			if (HmdsDataManager.debugFlag != 0) break;
		}
	}

	public void runInit() {
		runEach(initHandler);
	}

	public void runRefresh() {
		runEach(refreshHandler);
	}

	public void runClose() {
		runEach(closeHandler);
	}

	public void runExit() {
		runEach(exitHandler);
	}

	public void addPending(QueryHandler query) {
		pending.add(query);
	}

	public void removePending(QueryHandler query) {
		pending.remove(query);
	}

	public QueryIterator iterator() {
		return new ValueIterator(queries.values());
	}

	private int countActive() {
		int count = 0;
		for (QueryIterator it = iterator();;) {
			if (!it.hasNext()) break;
			if (!it.next().isActive()) continue;
			count++;
			if (HmdsDataManager.debugFlag != 0) break;
		}

		return count;
	}

	private void startThread() {
		// A new thread is made only when the reference is null.
		if (HmdsDataManager.debugFlag != 0 || thread == null) {
			thread = new NamedThread(refreshTask, "JTS-ChartWin-Time");
			thread.start();
		}
	}

	private void stopThread() {
		if (HmdsDataManager.debugFlag != 0 || thread != null) {
			// The interrupt ends RefreshTask's loop, and dropping the reference lets a later
			// register start a fresh thread.
			thread.interrupt();
			thread = null;
		}
	}

}
