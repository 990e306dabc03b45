package jcolumn;

import brabeto.ExpandRequest;
import brabeto.PortfolioBase;

import jclient.Instrument2;
import jclient.PriceMath;

import belvalio.PortfolioAggregation;

/**
 * Gives the cost basis of a position for the portfolio tool tips, from the portfolio's cached entry
 * for the contract.
 */
class CostBasisAccessor implements PortfolioAggregation.IPortfolioValueAccessor
{
	public String formatValueText(PortfolioBase expand, Instrument2 instrument)
	{
		ExpandRequest entry = expand.getEntry(instrument.getContractId());
		if (entry == null || !entry.hasPosition())
		{
			return null;
		}
		double costBasis = entry.getCostBasis();
		if (!ExpandRequest.isValid(costBasis))
		{
			return null;
		}
		return PriceMath.formatAmount(costBasis);
	}
}
