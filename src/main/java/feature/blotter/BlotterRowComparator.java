package feature.blotter;

import java.util.Comparator;

import jclient.RowType;

/**
 * The sort order of the blotter rows: by level, ticker rows first, then by symbol text and
 * trailing key (see BlotterPanel.compareRows).
 */
class BlotterRowComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		return BlotterPanel.compareRows((RowType) o1, (RowType) o2);
	}
}
