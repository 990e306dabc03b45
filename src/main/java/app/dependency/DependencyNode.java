/*
 * Links one manager key into the DependencyNode2 resolution graph. Resolving sets the node to
 * CHECKING and subscribes it to its key. A value then makes it READY and informs its dependents,
 * and an error stores the message, makes it FAILED and reports the failure. reset drops every
 * subscription the node holds with its manager.
 */
package app.dependency;

public class DependencyNode extends DependencyNode2 implements DependencyListener {
	private final Object key;
	private final DependencyManager manager;
	private final String label;
	
	private String errorMessage = "";
	
	@Override
	public String getName() { return label; }

	public Object getKey() { return key; }
	
	@Override
	public void reset() {
		manager.unsubscribeAll(this);
		setState(ResolutionState.NOT_RESOLVING);
	}
	
	public DependencyNode(Object key, DependencyManager mgr) {
		this.key = key;
		this.manager = mgr;
		// For example, a manager named TpsChn and key 42 give the label "TpsChnDpd 42".
		this.label = manager.getName() + "Dpd " + key;
	}
	
	public void onValue(Object key, Object value) {
		// The key and value are ignored, and only the node's state changes.
		setStateAndNotify(ResolutionState.READY);
		notifyDependents();
	}
	
	public void onError(Object key, String err) {
		onFailed(this, err);
		
		setStateAndNotify(ResolutionState.FAILED);
		// getMessage returns this string, and it is assigned before notifyFailed runs.
		this.errorMessage = err;
		notifyFailed();
	}
	@Override
	protected String getMessage() {
		return errorMessage;
	}

	@Override
	protected void onResolve() {
		// CHECKING is set first because subscribe may call onValue or onError right away, which
		// then replaces it with READY or FAILED.
		setStateAndNotify(ResolutionState.CHECKING);
		manager.subscribe(key, this);
	}
	
	@Override
	public void onResolved(Resolvable r) { }
	@Override
	public void onFailed(Resolvable r, String msg) { }
	
	@Override
	protected void finalize() {
		// Runs when the node is garbage collected and removes its subscription to its own key.
		manager.unsubscribe(key, this);
	}

}
