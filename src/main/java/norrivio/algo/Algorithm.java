package norrivio.algo;

import java.util.TreeMap;

import mivalia.ISimpleMapElement;

/**
 * An algorithm that a destination offers, with its parameters.
 */
public interface Algorithm {
	String getName();

	/**
	 * The parameters by key, in key order.
	 */
	TreeMap getAttributes();

	AlgoAttributeMap getAttributeMap();

	/**
	 * The algorithm as the element an order's attributes keep to name it.
	 */
	ISimpleMapElement asMapElement();
}
