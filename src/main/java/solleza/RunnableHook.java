package solleza;

/**
 * One life-cycle call that RefreshScheduler makes on each registered handler.
 */
abstract class RunnableHook {

    abstract void apply(QueryHandler handler);
}
