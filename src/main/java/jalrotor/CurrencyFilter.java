/*
 * With the flag off, a request is accepted only when its conid equals that of the summary's
 * contract, and a summary with no contract rejects everything.
 */
package jalrotor;

import brabeto.ExpandRequest;

import trader.common.PositionSummary;

public class CurrencyFilter extends RowFilter {
	private final PositionSummary position;

	public CurrencyFilter(PositionSummary position) {
		this.position = position;
	}

	@Override
	public boolean accepts(ExpandRequest r) {
		if (position.getContract() == null) {
			return false;
		}
		int conid = r.getConid();
		if (!AccountColumn.flagged) {
			conid = conid == position.getContract().getConid() ? 1 : 0;
		}
		return (conid & 1) != 0;
	}
}
