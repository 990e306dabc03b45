package rallero;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The farm connections by their connection keys, in the order they were opened.
 */
class ConnectionMap {
	private final Map connections = new LinkedHashMap();

	/** A map holding the given connections; null gives an empty map. */
	ConnectionMap(final Map initial) {
		if (initial != null) {
			this.connections.putAll(initial);
		}
	}

	Object get(final Object key) {
		return this.connections.get(key);
	}

	Object put(final Object key, final Object connection) {
		return this.connections.put(key, connection);
	}

	Object remove(final Object key) {
		return this.connections.remove(key);
	}

	void clear() {
		this.connections.clear();
	}

	int size() {
		return this.connections.size();
	}

	Set keySet() {
		return this.connections.keySet();
	}

	/** The connections, as a copy that stays the same while the map changes. */
	List values() {
		return new ArrayList(this.connections.values());
	}

	/**
	 * The keys of this map that are not among the given keys: the connections that no route
	 * needs now.
	 */
	List filterRegistered(final List neededKeys) {
		final List unused = new ArrayList();
		for (final Object key : this.connections.keySet()) {
			if (!neededKeys.contains(key)) {
				unused.add(key);
			}
		}
		return unused;
	}
}
