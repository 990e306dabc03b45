package talrenex;

/**
 * The contract an order is sent to when it runs: the order goes to the target's exchange.
 */
public interface ExecutionTarget {
    String getExchange();
}
