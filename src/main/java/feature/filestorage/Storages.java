package feature.filestorage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Registry of the storages of the application, by type (such as "EX_REPORT") and name.
 */
public final class Storages {
	private static final Map<String, Map<String, Object>> byType = new HashMap<String, Map<String, Object>>();

	private Storages() {
	}

	public static synchronized void register(String name, String type, Object storage) {
		Map<String, Object> named = byType.get(type);
		if (named == null) {
			named = new HashMap<String, Object>();
			byType.put(type, named);
		}
		named.put(name, storage);
	}

	/**
	 * The storage registered under name and type, or null.
	 */
	public static synchronized Object find(String name, String type) {
		Map<String, Object> named = byType.get(type);
		return named == null ? null : named.get(name);
	}

	/**
	 * Forgets every storage of the type; loaders among them are closed first.
	 */
	public static synchronized void reset(String type) {
		Map<String, Object> named = byType.remove(type);
		if (named == null) {
			return;
		}
		for (Iterator<Object> it = named.values().iterator(); it.hasNext();) {
			Object storage = it.next();
			if (storage instanceof DataLoader) {
				((DataLoader) storage).close();
			}
		}
	}
}
