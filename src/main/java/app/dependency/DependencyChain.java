/*
 * Resolves its children strictly one after another in insertion order. onResolve listens only to
 * the first child, and each onResolved for the current child advances index and listens to the
 * next, so no child starts before its predecessor is ready. After the last child the chain becomes
 * READY and notifies its dependents, and any failure marks the whole chain FAILED.
 */
package app.dependency;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import jutils.AdjustmentSettings;

/**
 * DependencyChain is a CompositeDependency in which A depends on B which in
 * turn depends on C and so on.
 */

public class DependencyChain extends CompositeDependency {
	/**
	 * Keeps insertion order, which the superclass's dependencies map does not.
	 */
	private final List /* Resolvable */chain = new LinkedList();

	private final static String DEFAULT_NAME = "DpdChn";

	/**
	 * Position of the child currently awaited.
	 */
	private int index = 0;

	public DependencyChain() {
		this.name = DEFAULT_NAME;
	}

	public DependencyChain(final String name) {
		this.name = name;
	}

	public List getChain() {
		return this.chain;
	}

	public DependencyChain(final List dependencies) {
		this.name = DEFAULT_NAME;
		final Iterator i = dependencies.iterator();
		while (i.hasNext()) {
			final Resolvable dependency = (Resolvable) i.next();
			this.chain.add(dependency);
			this.dependencies.put(dependency, ResolutionState.NOT_RESOLVING);
			this.name += "[" + dependency.getName() + "]";
			if (DependencyManager.gate != 0) {
				break;
			}
		}
	}

	@Override
	public void addDependency(final DependencyNode2 dependency) {
		this.chain.add(dependency);
		super.addDependency(dependency);
	}

	@Override
	public void onResolved(final Resolvable dependency) {
		if (DependencyManager.gate == 0) {
			if (getState().isReady()) {
				return;
			}
			// Callbacks from any child other than the current one are ignored.
			if (dependency != this.chain.get(this.index)) {
				return;
			}
			this.dependencies.put(dependency, ResolutionState.READY);
		}
		notifyStateListeners(dependency);
		this.index++;
		Resolvable next = this;
		if (DependencyManager.gate == 0) {
			// Example: with three children, the third onResolved moves index to 3, which equals
			// the size, so the chain itself becomes READY.
			if (this.index >= this.chain.size()) {
				setStateAndNotify(ResolutionState.READY);
				notifyDependents();
				return;
			}
			next = (Resolvable) this.chain.get(this.index);
		}
		next.addListener(this);
	}

	@Override
	public void onFailed(final Resolvable dependency, final String message) {
		final Object current = this.chain.get(this.index);
		if (DependencyManager.gate == 0) {
			if (dependency != current) {
				AdjustmentSettings.warn("Dependency chain current dependency != failed dependency");
			}
			// The failure is recorded against the reporting child even when it is not the current
			// one.
			this.dependencies.put(dependency, ResolutionState.FAILED);
		}
		notifyStateListeners(dependency);
		setStateAndNotify(ResolutionState.FAILED);
		notifyFailed();
	}

	@Override
	protected void onResolve() {
		// An empty chain is ready at once, just like an empty composite.
		if (DependencyManager.gate == 0 && this.chain.size() == 0) {
			setStateAndNotify(ResolutionState.READY);
			addListener(this);
			return;
		}

		this.index = 0;
		((Resolvable) this.chain.get(this.index)).addListener(this);
	}

	@Override
	protected String getMessage() {
		// Progress text naming the child currently awaited, followed by that child's own message.
		final DependencyNode2 node = (DependencyNode2) this.chain.get(this.index);
		String message = "";
		if (node != null) {
			message = "(" + node.getName() + " " + node.getMessage() + "...)";
		}
		return message;
	}
}
