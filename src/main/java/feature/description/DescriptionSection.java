/*
 * Holds an ordered list of description entries together with their Instrument2 source, a timestamp
 * and a row index. Entries are appended or removed by position. NULL_ENTRY separators stay in the
 * list but findEntry passes over them. equals compares source, timestamp and entries, but not the
 * row index.
 */
package feature.description;

import jclient.Instrument2;

import jutils.AdjustmentSettings;

public class DescriptionSection {
	public static final DescriptionSection INSTANCE = new DescriptionSection();
	private int rowIndex;

	public int getRowIndex() {
		return rowIndex;
	}

	public Instrument2 getSource() {
		return source;
	}

	public long getTimestamp() {
		return timestamp;
	}
	public int getEntryCount(){
		return entries.size();
	}
	public DescriptionEntry getEntry(int i){
		return entries.get(i);
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	public void setSource(Instrument2 source) {
		this.source = source;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	public void reset() {
	}

	private final EntryList entries = new EntryList();
	private Instrument2 source;
	private long timestamp;

	public void addEntry(DescriptionEntry entry) {
		entries.add(entry);
	}

	public void addEntries(DescriptionEntry[] list) {
		for (int i = 0; i < list.length; i++) {
			entries.add(list[i]);
		}
	}

	public void removeEntry(int index) {
		entries.remove(index);
	}

	public boolean containsEntryMatching(ItemFilter filter) {
		return findEntry(filter) != null;
	}

	/**
	 * Returns the first non-separator entry that the filter accepts, in list order, or null when
	 * none matches.
	 */
	public DescriptionEntry findEntry(ItemFilter filter) {
		for (int i = 0; i < entries.size(); i++) {
			DescriptionEntry entry = entries.get(i);
			if (entry != DescriptionEntry.NULL_ENTRY &&
					filter.accepts(entry)) {
				return entry;
			}
		}

		return null;
	}

	public DescriptionEntry[] getEntries() {
		return this.entries.toArray();
	}

	public boolean equals(final Object obj) {
		if (obj == this) {
			return (true);
		}
		if (!(obj instanceof DescriptionSection)) {
			return (false);
		}

		DescriptionSection other = (DescriptionSection) obj;
		EntryList otherEntries = other.entries;

		boolean equals = AdjustmentSettings.isEqual(source, other.source);
		if (equals) {
			equals = this.timestamp == other.timestamp;
			if (equals) {
				equals = this.entries.size() == otherEntries.size();
				// The loop stops at the first pair whose equals fails; lists of different sizes
				// never enter it.
				for (int i = 0; ((i < this.entries.size()) && equals); i++) {
					equals = this.entries.get(i).equals(otherEntries.get(i));
				}
			}
		}
		return (equals);
	}
}
