/*
 * Keeps description entries in the order they were added; get and remove take a zero-based index
 * and throw IndexOutOfBoundsException outside 0 to size() minus one.
 */
package feature.description;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered list of description entries.
 */
public class EntryList {
	private final List<DescriptionEntry> entries = new ArrayList<DescriptionEntry>();

	public void add(DescriptionEntry entry) {
		entries.add(entry);
	}

	public DescriptionEntry get(int index) {
		return entries.get(index);
	}

	public DescriptionEntry remove(int index) {
		return entries.remove(index);
	}

	public int size() {
		return entries.size();
	}

	public DescriptionEntry[] toArray() {
		return entries.toArray(new DescriptionEntry[entries.size()]);
	}
}
