package trader.action;

/**
 * A window or page on which actions run: it checks its own state before they do.
 */
public interface ActionContext {
    /**
     * Checks that the state of the window lets an action run, and throws where it does not. A
     * context with nothing to check lets every action run.
     */
    default void execute() throws ActionException {
    }
}
