package norrivio.algo;

import java.util.TreeMap;

import mivalia.ISimpleMapElement;

import trader.common.composite.ComponentElement;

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

	/**
	 * The element of the order entry layout that the algorithm's fields are laid out under: its id
	 * and its title are the algorithm's name.
	 */
	default ComponentElement getComponentElement() {
		return new ComponentElement(getName(), getName(), getName());
	}
}
