package belvalio.chart;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Observer;

import mivalia.DontObfuscate;

/**
 * The graphs of one chart by GraphKey, in the order they were added (TwsGraphSettings values).
 * Observers are told of each graph that is put or removed; the graph is the argument.
 */
public class TwsGraphSettingsMap extends LinkedHashMap<GraphKey, TwsGraphSettings> implements DontObfuscate {

    private static final long serialVersionUID = 1L;

    private transient List<Observer> m_observers;

    public TwsGraphSettingsMap() {
    }

    /** @return the graph of the key, or null when the chart has none */
    public TwsGraphSettings getSettings(GraphKey key) {
        return get(key);
    }

    /** Same as getSettings. */
    public TwsGraphSettings getGraph(GraphKey key) {
        return get(key);
    }

    /**
     * Puts the graph under the key, and gives the graph the key as its id.
     *
     * @return the graph the key held before, or null
     */
    public TwsGraphSettings putGraph(GraphKey key, TwsGraphSettings settings) {
        settings.setId(key);
        return put(key, settings);
    }

    /** Same as putGraph, without the graph the key held before. */
    public void addGraph(GraphKey key, TwsGraphSettings settings) {
        putGraph(key, settings);
    }

    /** @return the graph that the key held, or null */
    public TwsGraphSettings removeGraph(GraphKey key) {
        return remove(key);
    }

    @Override
    public TwsGraphSettings put(GraphKey key, TwsGraphSettings value) {
        TwsGraphSettings old = super.put(key, value);
        notifyObservers(value);
        return old;
    }

    @Override
    public TwsGraphSettings remove(Object key) {
        TwsGraphSettings old = super.remove(key);
        if (old != null) {
            notifyObservers(old);
        }
        return old;
    }

    public synchronized void addObserver(Observer observer) {
        if (m_observers == null) {
            m_observers = new ArrayList<Observer>();
        }
        if (!m_observers.contains(observer)) {
            m_observers.add(observer);
        }
    }

    public synchronized void removeObserver(Observer observer) {
        if (m_observers != null) {
            m_observers.remove(observer);
        }
    }

    private void notifyObservers(Object graph) {
        Object[] observers;
        synchronized (this) {
            if (m_observers == null || m_observers.isEmpty()) {
                return;
            }
            observers = m_observers.toArray();
        }
        for (int i = 0; i < observers.length; i++) {
            ((Observer) observers[i]).update(null, graph);
        }
    }
}
