package solleza;

/**
 * Starts each handler.
 */
class InitHook extends RunnableHook {

    void apply(QueryHandler handler) {
        handler.onStart();
    }
}
