package talrenex;

/**
 * This class accumulates the quantity and monetary
 * totals of the given position
 */
final class TotalsAccumulator  {
    private double quantity;

    private double amount;

    /**
     * Only amounts above zero are summed here.
     */
    private double positiveAmount;

    /**
     * Only classes of this package create accumulators.
     */
    TotalsAccumulator() {}

    public double getQuantity() {
        return quantity;
    }

    public double getAmount() {
        return amount;
    }

    public double getPositiveAmount() {
        return positiveAmount;
    }

    
    /**
     * Adds a new trade
     */
    public void addTrade(ContractTrade trade) {
        quantity += trade.getQuantity();
        amount += trade.getAmount();
        if (trade.getAmount() > 0) {
            positiveAmount += trade.getAmount();
        }
    }

    /**
     * Replaces the given trade with the new one
     */
    public void replaceTrade(
            ContractTrade newTrade, 
            double oldQuantity,
            double oldAmount) 
    {
        // Only the difference is applied, so the old values must be those that were added earlier.
        // For example, an old quantity of 5 and a new one of 8 add 3.
        quantity += newTrade.getQuantity() - oldQuantity;
        amount += newTrade.getAmount() - oldAmount;
        // The old amount is removed from positiveAmount only if it counted, and the new one is
        // added only if above zero.
        if (oldAmount > 0) {
            positiveAmount -= oldAmount;
        }
        if (newTrade.getAmount() > 0) {
            positiveAmount += newTrade.getAmount();
        }
    }
}
