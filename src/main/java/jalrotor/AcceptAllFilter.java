/*
 * A row filter whose accepts method returns true for every expand request.
 */
package jalrotor;

import brabeto.ExpandRequest;

class AcceptAllFilter extends RowFilter {
	@Override
	public boolean accepts(ExpandRequest r) {
		return true;
	}
}
