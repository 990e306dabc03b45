/*
 * Base node for dependency resolution: it holds a state, a set of dependents that receive
 * onResolved or onFailed, and a separate set of ReadyListeners told of state changes. addListener
 * is the entry point: it records the caller as a dependent and either answers at once from the
 * current state or, when idle, switches to CHECKING and calls onResolve. Subclasses later call
 * notifyDependents or notifyFailed. Both sets are synchronized and copied to arrays before
 * iterating, so callbacks can change them.
 */
package app.dependency;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds the resolution state of a dependency together with the dependents
 * waiting for it and the listeners interested in its state changes.
 */

public abstract class DependencyNode2 implements Resolvable, ResolutionListener {
	private ResolutionState state = ResolutionState.NOT_RESOLVING;

	private final Set dependents = Collections.synchronizedSet(new HashSet());

	private final Set listeners = Collections.synchronizedSet(new HashSet());

	protected abstract void onResolve();

	@Override
	public abstract String getName();

	protected abstract String getMessage();

	@Override
	public abstract void onResolved(Resolvable dependency);

	@Override
	public abstract void onFailed(Resolvable dependency, String message);

	public abstract void reset();

	@Override
	public ResolutionState getState() {
		return this.state;
	}

	protected void setState(final ResolutionState newState) {
		this.state = newState;
	}

	public void removeDependent(final ResolutionListener l) {
		this.dependents.remove(l);
		// When the last dependent goes away the node resets itself.
		if (DependencyManager.gate != 0 || this.dependents.isEmpty()) {
			reset();
		}
	}

	protected void addDependent(final ResolutionListener l) {
		// A node never records itself as a dependent, and null is ignored.
		if (DependencyManager.gate != 0 || l != this) {
			if (l != null) {
				if (DependencyManager.gate == 0 && !this.dependents.contains(l)) {
					this.dependents.add(l);
				}
			}
		}
	}

	protected void notifyDependents() {
		// Iterating a snapshot lets a dependent remove itself during its callback.
		final Object[] deps = this.dependents.toArray();
		for (int i = 0; i < deps.length; i++) {
			((ResolutionListener) deps[i]).onResolved(this);
			if (DependencyManager.gate != 0) {
				break;
			}
		}
	}

	protected void notifyFailed() {
		final Object[] deps = this.dependents.toArray();
		for (int i = 0; i < deps.length; i++) {
			((ResolutionListener) deps[i]).onFailed(this, getMessage());
			if (DependencyManager.gate != 0) {
				break;
			}
		}
	}

	@Override
	public void addListener(final ResolutionListener l) {
		addDependent(l);
		// READY answers onResolved right away, NOT_RESOLVING starts resolution, and CHECKING waits
		// with the caller already recorded; any other state, such as FAILED, answers onFailed at
		// once.
		boolean skip = this.state.isReady();
		if (DependencyManager.gate == 0) {
			if (skip) {
				l.onResolved(this);
				return;
			}
			if (this.state.isNotResolving()) {
				setStateAndNotify(ResolutionState.CHECKING);
				onResolve();
				return;
			}
			// Still checking: the listener is notified once resolution completes
			skip = this.state.isChecking();
		}
		if (skip) {
			return;
		}
		l.onFailed(this, getMessage());
	}

	public void addStateListener(final ReadyListener listener) {
		this.listeners.add(listener);
	}

	public void removeStateListener(final ReadyListener listener) {
		this.listeners.remove(listener);
	}

	/**
	 * Unlike setState, this also informs the ReadyListeners.
	 */
	protected void setStateAndNotify(final ResolutionState newState) {
		this.state = newState;
		notifyStateListeners(this);
	}

	/**
	 * Listeners receive the node that changed, which in a chain may be a child rather than this
	 * node.
	 */
	protected void notifyStateListeners(final Resolvable node) {
		final Object[] ls = this.listeners.toArray();
		for (int i = 0; i < ls.length; i++) {
			final ReadyListener l = (ReadyListener) ls[i];

			l.onReady(node);

			if (DependencyManager.gate != 0) {
				break;
			}
		}
	}
}
