/*
 * A composite dependency with any-of semantics: it becomes ready as soon as one member resolves
 * while checking, and it fails only once every member has failed. Member states are kept in the
 * inherited dependencies map, and onFailed records each failure there before testing the rest.
 */
package app.dependency;

import java.util.Set;

public class SetDependency extends CompositeDependency {
	private static final String DEFAULT_NAME = "DpdSet";
	
	/** 
	 * Set once all dependencies have failed.
	 */
	private boolean resolvedFlag = false;

	
	public SetDependency() {
		super();
		
		name = DEFAULT_NAME; 
	}
	
	public SetDependency(String name) {
		super();

		this.name = name;
	}
	
	public void onResolved(Resolvable handle) {
		if (getState().isChecking() && getDependencies().contains(handle)) {
			setStateAndNotify(ResolutionState.READY);
			notifyDependents();
		}
	}
	
	public void onFailed(Resolvable handle, String message) {
		boolean ready = true;
		
		if (!getState().isChecking()) {
			return;
		}
		
		// Once resolvedFlag is set, later failures skip this bookkeeping. With three members, two
		// marked FAILED and one still NOT_RESOLVING, the loop yields false and the set keeps
		// checking.
		if (!resolvedFlag && getDependencies().contains(handle)) {
			dependencies.put(handle, ResolutionState.FAILED);

			// Check if all dependencies have failed
	        for (DependencyNode2 node : (Set<DependencyNode2>) getDependencies()) {
	        	ready = ready && ((ResolutionState) dependencies.get(node)).isFailed();
	        }
	        
	        resolvedFlag = ready;
	        
		}
		
		if (resolvedFlag) {
			setStateAndNotify(ResolutionState.FAILED);
			notifyFailed();
		}
	}

	public boolean isResolved() {
		return getState().isReady();
	}

	protected String getMessage() {
		String msg = "";
		
		if (getState().isFailed()) {
			// Every member is listed here, not only the failed ones.
			for (DependencyNode2 node : (Set<DependencyNode2>) getDependencies()) {
				msg += "(" + node.getName() + " " + node.getMessage() + ")"; 
			}
		}
		
		return msg;
	}
}
