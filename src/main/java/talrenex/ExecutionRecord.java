package talrenex;

/**
 * An execution with the order data it was reported under: besides the trade, the account and the
 * order reference.
 */
public interface ExecutionRecord extends ExecutionBase {

    String getAccount();

    String getOrderRef();
}
