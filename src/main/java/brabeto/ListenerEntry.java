package brabeto;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import portfolio.PortfolioChangeEvent;

/**
 * The listener registry's entry for one position or book. The registry notifies the entries ahead
 * of its other listeners; an entry passes on the portfolio changes of its handler type (a
 * PortfolioChangeEvent type: ADDED, QUANTITY_CHANGED or ADJUSTED) that concern its item, that is
 * changes of the position itself or changes that the book sends, to the listeners of the item.
 */
class ListenerEntry implements ChangeListener {

    private final PortfolioItem item;

    private final int handlerType;

    private final EventListenerList listeners = new EventListenerList();

    ListenerEntry(PortfolioItem posOrBook, int handlerType) {
        this.item = posOrBook;
        this.handlerType = handlerType;
    }

    void addChangeListener(ChangeListener listener) {
        listeners.add(ChangeListener.class, listener);
    }

    void removeChangeListener(ChangeListener listener) {
        listeners.remove(ChangeListener.class, listener);
    }

    public void stateChanged(ChangeEvent e) {
        if (!(e instanceof PortfolioChangeEvent)) {
            return;
        }
        PortfolioChangeEvent event = (PortfolioChangeEvent) e;
        if (event.getType() != handlerType) {
            return;
        }
        if (event.getPosition() != item && event.getSource() != item) {
            return;
        }
        ChangeListener[] itemListeners = (ChangeListener[]) listeners.getListeners(ChangeListener.class);
        for (int i = 0; i < itemListeners.length; i++) {
            itemListeners[i].stateChanged(event);
        }
    }
}
