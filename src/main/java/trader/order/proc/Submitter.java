package trader.order.proc;

/**
 * A submission held until the user decides: it is submitted or cancelled.
 */
public interface Submitter {
    void submit();

    void cancel();
}
