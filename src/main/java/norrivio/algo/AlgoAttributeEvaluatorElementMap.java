package norrivio.algo;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import trader.order.entry.AlgoElement;

/**
 * The editors of an algorithm's parameters, under the keys of their parameters, in the order
 * they were added.
 */
public class AlgoAttributeEvaluatorElementMap {
	private final Map elements = new LinkedHashMap();

	/**
	 * Keeps the element under its parameter's key, replacing an element with the same key.
	 */
	public void add(AlgoElement element) {
		elements.put(element.getAttribute().getKey(), element);
	}

	public AlgoElement get(String key) {
		return (AlgoElement) elements.get(key);
	}

	public Iterator<AlgoElement> elements() {
		return elements.values().iterator();
	}
}
