package optionmodel.order;

import javax.swing.event.ChangeListener;

import jclient.AppContext;
import jclient.Order;

/**
 * Creates orders from a double click and reloads them when they are done. It counts the
 * creations still running; while one is running an order is not reloaded yet. Changes are handed
 * to its listener.
 */
public class CreateOnDoubleClick {

    private ChangeListener listener;

    private final CountingChangeListener counter = new CountingChangeListener(this, null);

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    public CountingChangeListener getCounter() {
        return counter;
    }

    /**
     * Starts a creation; the callback ends it and reloads the order.
     */
    public ReloadCallback startCreate(Order o) {
        counter.increment();
        return new ReloadCallback(this, o);
    }

    /**
     * True while other creations are still running, so the reload waits for the last one.
     */
    public boolean isReloadable(Order o) {
        return counter.decrement() > 0;
    }

    private void reload(Order o, boolean force) {
        AppContext.getInstance().getOrderManager().refreshOrder(o, force, false, false);
    }

    static ChangeListener listenerOf(CreateOnDoubleClick handler) {
        return handler.listener;
    }

    static void reload(CreateOnDoubleClick handler, Order o, boolean force) {
        handler.reload(o, force);
    }
}
