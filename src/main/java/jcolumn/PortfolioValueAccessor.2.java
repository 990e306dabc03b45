package jcolumn;

import brabeto.ExpandRequest;
import brabeto.PortfolioBase;
import jclient.Instrument2;
import belvalio.PortfolioAggregation.IPortfolioValueAccessor;

/*package*/ class PortfolioValueAccessor implements IPortfolioValueAccessor {

	public String getDisplayValue(PortfolioBase mark, Instrument2 instrument) {

		ExpandRequest req = mark.getEntry(instrument.getCode());
		// With no entry for the instrument's code, Double.MAX_VALUE is passed to formatAvgCost as
		// the position.
		double position = req == null
						  ? Double.MAX_VALUE
						  : AbstractPositionColumn.computePosition(req.getAmount(), instrument);
		return AvgCostColumn.formatAvgCost(instrument, position);
	}
}
