/*
 * Valuation that gives each ContractPosition's total position, as reported by getTotalPosition.
 */
package talrenex;

class TotalPositionExtractor implements Valuation
{
    final ExecStats owner;
    
    TotalPositionExtractor(final ExecStats owner) {
        super();
        this.owner = owner;
    }
    
    public double evaluate(final ContractPosition cp) {
        return cp.getTotalPosition();
    }
}
