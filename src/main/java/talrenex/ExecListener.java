package talrenex;

/**
 * Told on the event thread when an execution's values have changed.
 */
public interface ExecListener {

    void execChanged(Execution exec);
}
