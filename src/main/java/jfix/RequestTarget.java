package jfix;

import java.util.HashMap;

import jutils.ArString;

/**
 * The lists of a {@link StringListMap}: each name maps to the list of its values.
 */
public class RequestTarget extends HashMap {

	private static final long serialVersionUID = 1L;

	/**
	 * Null when the name has no list.
	 */
	public ArString getArray(Object name) {
		return (ArString) get(name);
	}

	public void put(String name, ArString values) {
		super.put(name, values);
	}

	public boolean containsKey(String name) {
		return super.containsKey(name);
	}

	public void remove(String name) {
		super.remove(name);
	}
}
