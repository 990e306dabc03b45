package jfix;

import java.util.ArrayList;
import java.util.List;

/**
 * The symbols of the contracts this client has been told about, in the order they came.
 */
public class SymbolRegistry {

	private static final List SYMBOLS = new ArrayList();

	private SymbolRegistry() {
	}

	/**
	 * Empty and repeated symbols are not added.
	 */
	public static synchronized void register(String symbol) {
		if (symbol != null && symbol.length() > 0 && !SYMBOLS.contains(symbol)) {
			SYMBOLS.add(symbol);
		}
	}

	/**
	 * A new list each call, so the caller may sort and extend it.
	 */
	public static synchronized List getSymbols() {
		return new ArrayList(SYMBOLS);
	}
}
