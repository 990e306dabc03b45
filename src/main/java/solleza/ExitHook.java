package solleza;

/**
 * Tells each handler the session ends.
 */
class ExitHook extends RunnableHook {

    void apply(QueryHandler handler) {
        handler.onExitSession();
    }
}
