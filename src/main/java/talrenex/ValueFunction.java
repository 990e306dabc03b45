/*
 * Values a position by its PnL at the fixed amount given at construction.
 */
package talrenex;

class ValueFunction implements Valuation {
	
	final double amount;

	final ValuationProvider owner;
	
	ValueFunction(final ValuationProvider owner, final double x) {
		this.owner = owner;
		this.amount = x;
	}
	
	public double evaluate(final ContractPosition pnl) {
		return pnl.getPnlAt(amount);
	}
}
