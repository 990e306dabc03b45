/*
 * Portfolio aggregation over a single, unaggregated portfolio that subclasses supply through
 * getPortfolio. Market value, decimal support and forEach all read that portfolio's summary.
 * Primary and secondary values come from the subclass's per-instrument position stats.
 */
package belvalio;

import brabeto.ExpandRequest;

import jalrotor.AccountType2;

import jclient.Instrument2;

import trader.common.tag.MenuTag;

abstract class NoAggregation extends PortfolioAggregation {
    protected abstract AccountType2 getPortfolio();
    @Override
    public boolean isAggregated() { return false; }
    /**
     * Matches by reference identity, so only that exact portfolio object counts.
     */
    @Override
    public boolean contains(AccountType2 p) { return getPortfolio() == p; }
    /**
     * Always returns null, whatever the tag or instrument.
     */
    @Override
    public String getText(MenuTag tag, Instrument2 instr, IPortfolioValueAccessor va) { return null; }
    @Override
    public double getMarketValue(Instrument2 instrument) {
        return computeValue(getPortfolio().getSummary(), instrument);
    }
    protected abstract ExpandRequest getPositionStats(Instrument2 instrument);
    @Override
    public double getPrimaryValue(Instrument2 instrument) {
        return getPositionStats(instrument).getPrimaryValue();
    }
    @Override
    public double getSecondaryValue(Instrument2 instrument) {
        return getPositionStats(instrument).getSecondaryValue();
    }
    @Override
    public void forEach(IPortfolioAction action) {
        action.perform(getPortfolio().getSummary());
    }
    @Override
    public boolean supportsDecimals(int minDecimals) {
        return getPortfolio().getSummary().supportsDecimals(minDecimals);
    }
}
