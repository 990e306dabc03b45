/*
 * A row filter that leaves every decision to FieldSource.acceptsRow for the given row.
 */
package feature.blotter;

import jclient.RowType;

class DelegatingRowFilter implements OrderFilter {
	public boolean accepts(RowType o) {
		return FieldSource.acceptsRow(o);
	}
}
