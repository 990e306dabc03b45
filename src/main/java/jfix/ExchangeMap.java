/*
 * Parses a semicolon-separated exchange list into entries, each read as
 * name/secType/currency/alias with later fields optional, and answers lookups by name. find scans
 * the entries in order, and hasFlag and the allows checks go through it, returning false for an
 * unknown name. names builds a display list once and caches it, which stays valid because entries
 * is only filled in the constructor.
 */
package jfix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class ExchangeMap {

	private final List entries;
	private String[] cachedNames;

	public ExchangeMap(String exchangesList)
	{
		entries = new ArrayList();
		// A null list gives an empty map, so every lookup then returns null or false.
		if (exchangesList == null) {
			return;
		}
		StringTokenizer st = new StringTokenizer(exchangesList, ";");
		while (st.hasMoreTokens()) {
			ExchangeEntry entry = new ExchangeEntry();
			String item = st.nextToken();
			// Empty segments are skipped by StringTokenizer, so "A//USD" stores USD as the
			// security type, not the currency.
			StringTokenizer fstk = new StringTokenizer(item, "/");
			boolean hasVal = fstk.hasMoreTokens();
			if (hasVal) {
				String name = fstk.nextToken();
				// Names are stored normalized, so an entry written as IBCX is kept as SMART.
				entry.setName(normalizeSymbol(Fields.normalize(name)));
			}
			hasVal = fstk.hasMoreTokens();
			if (hasVal) {
				entry.setSecType(fstk.nextToken());
			}
			hasVal = fstk.hasMoreTokens();
			if (hasVal) {
				entry.setCurrency(fstk.nextToken());
			}
			hasVal = fstk.hasMoreTokens();
			if (hasVal) {
				entry.setAlias(fstk.nextToken());
			}
			entries.add(entry);
		}
	}

	public ExchangeEntry find(String name)
	{
		for (int i = 0; i < entries.size(); ++i) {
			ExchangeEntry entry = (ExchangeEntry) entries.get(i);
			// The first matching entry wins when several share a name.
			if (jutils.AdjustmentSettings.matchesKey(entry.getName(), name)) {
				return entry;
			}
		}
		return null;
	}

	public static String normalizeSymbol(String symbol)
	{
		if (symbol != null && symbol.equals("IBCX")) {
			return "SMART";
		}
		return symbol;
	}

	public static String mapSymbol(String symbol, String secType)
	{
		// Reverses normalizeSymbol only for the USD case; any other pair comes back unchanged.
		if (symbol != null && secType != null && symbol.equals("SMART") && secType.equals("USD")) {
			return "IBCX";
		}
		return symbol;
	}

	public String[] names()
	{
		if (cachedNames == null) {
			List names = new ArrayList(entries.size());
			// The three fixed names always lead; the rest are sorted and skip IBSX, MIBSX and the
			// fixed names so those are not repeated.
			names.add("SMART");
			names.add("ISE");
			names.add("GLOBEX");
			Vector temp = new Vector();
			for (int i = 0; i < entries.size(); ++i) {
				String name = ((ExchangeEntry) entries.get(i)).getName();
				name = normalizeSymbol(name);
				if (!name.equals("IBSX") && !name.equals("MIBSX") && !names.contains(name)) {
					temp.add(name);
				}
			}
			Collections.sort(temp);
			names.addAll(temp);
			cachedNames = new String[names.size()];
			names.toArray(cachedNames);
		}
		return cachedNames;
	}

	public boolean hasFlag(String name, int flag)
	{
		ExchangeEntry entry = find(name);
		if (entry == null) {
			return false;
		}
		return entry.hasFlag(flag);
	}

	public boolean allowsRouting(String name)
	{
		ExchangeEntry entry = find(name);
		if (entry == null) {
			return false;
		}
		return entry.hasFeature(2);
	}

	public boolean allowsTrading(String name)
	{
		ExchangeEntry entry = find(name);
		if (entry == null) {
			return false;
		}
		return entry.hasFeature(0);
	}

	public boolean allowsQuotes(String name)
	{
		ExchangeEntry entry = find(name);
		if (entry == null) {
			return false;
		}
		return entry.hasFeature(7);
	}

	public boolean allowsMarketData(String name)
	{
		ExchangeEntry entry = find(name);
		if (entry == null) {
			return false;
		}
		return entry.hasFeature(6);
	}
}
