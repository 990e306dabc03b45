/*
 * Stores one Selection, and each time setSelection runs it passes that selection to a snapshot of
 * the listeners registered at that moment; the lock guards only the field and the list.
 */
package feature.selector;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current selection of a selector panel and tells its listeners each time it is set.
 */
public class SelectorModel {

    private final List listeners = new ArrayList();
    private Selection selection;

    public synchronized Selection getSelection() {
        return selection;
    }

    public void setSelection(Selection selection) {
        List targets;
        synchronized (this) {
            this.selection = selection;
            // Listeners are called outside the lock on this copy, so a listener may add or remove
            // listeners without changing the list being walked, and other threads are not held up
            // while listeners run.
            targets = new ArrayList(listeners);
        }
        for (int i = 0; i < targets.size(); i++) {
            ((SelectionListener) targets.get(i)).onSelectionChanged(selection);
        }
    }

    public synchronized void addSelectionListener(SelectionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeSelectionListener(SelectionListener listener) {
        listeners.remove(listener);
    }
}
