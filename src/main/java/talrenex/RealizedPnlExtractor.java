/*
 * Valuation that gives each ContractPosition's realized profit and loss, as reported by
 * getRealizedPnl.
 */
package talrenex;

class RealizedPnlExtractor implements Valuation
{
    final ExecStats owner;
    
    RealizedPnlExtractor(final ExecStats owner) {
        super();
        this.owner = owner;
    }
    
    public double evaluate(final ContractPosition cp) {
        return cp.getRealizedPnl();
    }
}
