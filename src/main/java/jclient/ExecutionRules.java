package jclient;

import syvivio.OrderTypes;
import talrenex.Execution;

/** The session's rules that decide which executions need an extra column of the trades table. */
public class ExecutionRules {

    /** A rule that holds for the executions of one order type. */
    public static class Rule {
        private final OrderTypes type;

        Rule(OrderTypes type) {
            this.type = type;
        }

        public boolean applies(Execution e) {
            return e != null && type.equals(e.getOrderType());
        }
    }

    private final Rule volatilityRule = new Rule(OrderTypes.VOL);

    /** Holds for executions of volatility orders. */
    public Rule getVolatilityRule() {
        return volatilityRule;
    }
}
