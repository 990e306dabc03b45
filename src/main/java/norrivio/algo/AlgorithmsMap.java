package norrivio.algo;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The algorithms of a destination by name, in the order the destination lists them.
 */
public class AlgorithmsMap {
	private final Map algorithms = new LinkedHashMap();

	public void add(Algorithm algorithm) {
		algorithms.put(algorithm.getName(), algorithm);
	}

	public Algorithm get(String name) {
		return (Algorithm) algorithms.get(name);
	}

	public Iterator iterator() {
		return algorithms.values().iterator();
	}

	public int size() {
		return algorithms.size();
	}
}
