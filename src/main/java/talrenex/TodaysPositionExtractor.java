/*
 * Valuation that gives each ContractPosition's current-day position, as reported by
 * getTodaysPosition.
 */
package talrenex;

class TodaysPositionExtractor implements Valuation
{
    final ExecStats owner;
    
    TodaysPositionExtractor(final ExecStats owner) {
        super();
        this.owner = owner;
    }
    
    public double evaluate(final ContractPosition cp) {
        return cp.getTodaysPosition();
    }
}
