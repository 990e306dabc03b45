package solleza;

/**
 * Tells each handler its data is complete and may be refreshed.
 */
class RefreshHook extends RunnableHook {

    void apply(QueryHandler handler) {
        handler.onFinish();
    }
}
