package norrivio.algo;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import mivalia.ISimpleMapElement;

/**
 * The parameters of an algorithm, or the parameter values of an algo order, kept in order under
 * their keys, together with the destinations the algorithm is offered at.
 */
public class AlgoAttributeMap implements Serializable {
	private static final long serialVersionUID = 1L;

	private final Map elements = new LinkedHashMap();
	private transient AlgoExchanges exchanges;

	/**
	 * Keeps element under its key, replacing an element with the same key.
	 */
	public void put(ISimpleMapElement element) {
		elements.put(element.getKey(), element);
	}

	public ISimpleMapElement get(String key) {
		return (ISimpleMapElement) elements.get(key);
	}

	/**
	 * The attribute kept under the same key as attribute, or null.
	 */
	public AlgoAttribute find(AlgoAttribute attribute) {
		Object found = elements.get(attribute.getKey());
		return found instanceof AlgoAttribute ? (AlgoAttribute) found : null;
	}

	public void remove(String key) {
		elements.remove(key);
	}

	public void clear() {
		elements.clear();
	}

	public int size() {
		return elements.size();
	}

	public boolean isEmpty() {
		return elements.isEmpty();
	}

	public Iterator iterator() {
		return elements.values().iterator();
	}

	public void putAll(AlgoAttributeMap other) {
		elements.putAll(other.elements);
	}

	public void copyFrom(AlgoAttributeMap other) {
		elements.clear();
		elements.putAll(other.elements);
		exchanges = other.exchanges;
	}

	public boolean hasExchanges() {
		return exchanges != null;
	}

	public AlgoExchanges getExchanges() {
		return exchanges;
	}

	public void setExchanges(AlgoExchanges exchanges) {
		this.exchanges = exchanges;
	}
}
