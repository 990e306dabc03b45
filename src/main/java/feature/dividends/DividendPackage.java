package feature.dividends;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;

import optionmodel.order.DividendsAndRatesHandler;

/**
 * The dividends of an underlying as answered to a query. Handlers registered with it hear when
 * its dividends change, until their values are stored.
 */
public class DividendPackage {
    private final DividendList dividends;
    private final boolean valid;
    private final List<DividendsAndRatesHandler> handlers = new ArrayList<DividendsAndRatesHandler>();

    public DividendPackage(DividendList dividends, boolean valid) {
        this.dividends = dividends;
        this.valid = valid;
    }

    /**
     * False when the server had no dividend data for the underlying.
     */
    public boolean isValid() {
        return valid;
    }

    public DividendList getDividends() {
        return dividends;
    }

    public synchronized void register(DividendsAndRatesHandler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    /**
     * The handler's values are stored: it hears no more changes.
     */
    public synchronized void store(DividendsAndRatesHandler handler) {
        handlers.remove(handler);
    }

    public void fireChanged() {
        DividendsAndRatesHandler[] copy;
        synchronized (this) {
            copy = handlers.toArray(new DividendsAndRatesHandler[handlers.size()]);
        }
        ChangeEvent event = new ChangeEvent(this);
        for (int i = 0; i < copy.length; i++) {
            copy[i].stateChanged(event);
        }
    }
}
