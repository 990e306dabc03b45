/*
 * Execution filter that accepts executions whose order source equals the label of the order given
 * at construction.
 */
package talrenex;

import trader.order.OrderSource2;

public class OrderFilter extends ExecActivity
{
    private final OrderSource2 order;
    
    public OrderFilter(final OrderSource2 order) {
        super();
        this.order = order;
    }
    
    @Override
    public final boolean matches(final Execution test) {
        return this.order.getLabel().equals(test.getOrderSource());
    }
}
