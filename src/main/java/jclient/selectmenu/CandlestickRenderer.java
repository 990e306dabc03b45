package jclient.selectmenu;

import java.util.ArrayList;

import jfix.InstrumentType;

/**
 * The entries of a sub menu in the order they were first asked for, one per label.
 */
class CandlestickRenderer {
	private final ArrayList entries = new ArrayList();

	/**
	 * The entry for the label, created on first use.
	 */
	Message entryFor(MenuItemInfo info, InstrumentType type, String label, String path, String key) {
		for (int i = 0; i < entries.size(); i++) {
			Message entry = (Message) entries.get(i);
			if (entry.getEntryLabel().equals(label))
				return entry;
		}
		Message entry = new Message(info, type, label, key);
		entries.add(entry);
		return entry;
	}

	ArrayList getEntries() {
		return entries;
	}

	/**
	 * Releases the entries and forgets them.
	 */
	void clear() {
		for (int i = 0; i < entries.size(); i++)
			((Message) entries.get(i)).release();
		entries.clear();
	}
}
