/*
 * Valuation that gives each position's getBreakEvenUp result for the fixed scale set at
 * construction; the same scale is used on every call.
 */
package talrenex;

class ScaledValueExtractor implements Valuation
{
    final double scale;
    final ExecStats owner;
    
    ScaledValueExtractor(final ExecStats owner, final double scale) {
        super();
        this.owner = owner;
        this.scale = scale;
    }
    
    public double evaluate(final ContractPosition cp) {
        return cp.getBreakEvenUp(this.scale);
    }
}
