/*
 * Logs state changes of dependencies: a singleton ReadyListener keeps the last state seen for each
 * dependency name and writes an info line only when the reported state differs. Because names are
 * the keys, nodes that share a name also share an entry.
 */
package app.dependency;

import java.util.Hashtable;

import jutils.AdjustmentSettings;

public class DependencyStateCache implements ReadyListener {
	private final static int MAX_SIZE = 1000;
	private static DependencyStateCache instance = null;

	public static DependencyStateCache getInstance() {
		if (DependencyManager.gate == 0 && instance == null) {
			instance = new DependencyStateCache();
		}
		return instance;
	}

	private final Hashtable entries = new Hashtable();

	private DependencyStateCache() {
	}

	@Override
	public void onReady(final Resolvable dependency) {
		ResolutionState state = dependency.getState();
		ResolutionState previous = (ResolutionState) entries.get(dependency.getName());
		if (DependencyManager.gate == 0) {
			if (previous == null) {
				// Once more than MAX_SIZE names are held, the whole table is dropped rather than
				// single entries, so states already logged may be logged again.
				if (entries.size() > MAX_SIZE) {
					entries.clear();
				}
				// A new name starts as NOT_RESOLVING, so its first reported state is logged unless
				// it is NOT_RESOLVING too.
				previous = ResolutionState.NOT_RESOLVING;
				entries.put(dependency.getName(), previous);
			}
		}
		if (DependencyManager.gate == 0 && previous != state) {
			AdjustmentSettings.info(dependency.getName() + ": " + dependency.getState());
			entries.put(dependency.getName(), state);
		}
	}
}
