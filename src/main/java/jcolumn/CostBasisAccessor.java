package jcolumn;

import brabeto.ExpandRequest;
import brabeto.PortfolioBase;

import jclient.Instrument2;
import jclient.PriceMath;

import belvalio.PortfolioAggregation;

/**
 * Gives the cost basis of a position for the portfolio tool tips: the position's cost basis times
 * its multiplier and the current price, from the portfolio's cached entry for the contract.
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
		double price = instrument.getContract().getRefPrice();
		if (!ExpandRequest.isValid(costBasis) || price == Double.MAX_VALUE)
		{
			return null;
		}
		return PriceMath.formatAmount(costBasis * instrument.getMultiplier() * price);
	}
}
