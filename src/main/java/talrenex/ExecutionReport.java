package talrenex;

import norrivio.Attributes;

/**
 * What a live order is rebuilt from: the execution report received for it (Contract), or an
 * execution row that arrives while its contract is still looked up (Execution).
 */
public interface ExecutionReport
{
    /**
     * The account allocation of the report; null when it has none.
     */
    ExecAllocation getAllocation();

    /**
     * The order attributes the report carries, among them its trading tool id and whether the
     * order is routed directly.
     */
    Attributes getOrderDetails();

    /**
     * The transact time of the report in milliseconds.
     */
    long getTimeMillis();

    /**
     * The order status the report gives the order, as a FIX OrdStatus code ('2' filled, '4'
     * canceled ...).
     */
    char getStatus();

    /**
     * The text the report gives for the status, such as why the order was rejected; null for none.
     */
    String getReason();
}
