/*
 * Notifies observers on every notifyObservers call, and keeps a map from names to observers
 * alongside the inherited observer list. Registering a name again unsubscribes the observer it
 * replaced.
 */
package jutils;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * An Observable whose notifyObservers always reaches the observers (no setChanged needed), and
 * whose observers may also be registered under names.
 */
public class ObservableBase extends Observable implements KeyObservable {

    private final Map named = new HashMap();

    public void notifyObservers(Object arg) {
        // Observable only notifies while its changed flag is set, and it clears the flag during
        // the call, so setting it here makes every call reach the observers.
        setChanged();
        super.notifyObservers(arg);
    }

    public synchronized void addObserver(String name, Observer observer) {
        Observer old = (Observer) named.put(name, observer);
        // Observable ignores an observer added twice, so one object under two names is notified
        // once, and removing either name unsubscribes it.
        if (old != null) {
            deleteObserver(old);
        }
        addObserver(observer);
    }

    public synchronized Observer getObserver(String name) {
        return (Observer) named.get(name);
    }

    public synchronized void removeObserver(String name) {
        Observer old = (Observer) named.remove(name);
        if (old != null) {
            deleteObserver(old);
        }
    }

    public synchronized void deleteObservers() {
        named.clear();
        super.deleteObservers();
    }
}
