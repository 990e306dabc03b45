package talrenex.history;

/**
 * A view that shows an order history, which the history manager keeps up to date.
 */
public interface HistoryProvider {

    History getHistory();
}
