package solleza;

/**
 * The periodic close tick of each handler.
 */
class CloseHook extends RunnableHook {

    void apply(QueryHandler handler) {
        handler.onClose();
    }
}
