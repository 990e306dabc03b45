/*
 * Execution filter that rejects aggregated executions. It accepts one whose order note equals the
 * symbol and rejects one whose note is a valid contract key.
 */
package talrenex;

public class SymbolFilter extends ExecActivity
{
    String symbol;
    long timestamp;
    
    SymbolFilter(final String symbol, final long timestamp) {
        super();
        this.symbol = symbol;
        this.timestamp = timestamp;
    }
    
    @Override
    public boolean matches(final Execution test) {
        if (Execution.flag || !test.isAggregated()) {
            final String note = test.getOrderNote();
            if (Execution.flag || !this.symbol.equals(note)) {
                if (Execution.flag || note != null) {
                    if (Execution.flag || Contract.isValidKey(note)) {
                        return Execution.flag;
                    }
                }
                // A null note, or one that is not a contract key, falls back to comparing the
                // stored timestamp with getVolumeLong.
                return this.timestamp == test.getVolumeLong();
            }
            return true;
        }
        return Execution.flag;
    }
}
