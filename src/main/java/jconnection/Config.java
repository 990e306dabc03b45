package jconnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jconnection.service.ConnectionKey;
import jconnection.service.RouteRequest;
import jconnection.service.ServiceType;

/**
 * Service configuration of a session as the server announced it: which services are active and
 * which farm connection serves the market data of each exchange. Listeners are told of every
 * change.
 */
public class Config {
    /**
     * Exchange entry that routes every exchange without an entry of its own.
     */
    public static final String ANY_EXCHANGE = "*";

    /**
     * Told after the configuration changed.
     */
    public interface ChangeListener {
        public void onConfigChanged(Config config);
    }

    private final Map routes = new HashMap();
    private final Set activeServices = new HashSet();
    private final List listeners = new ArrayList();
    private boolean inherited;

    /**
     * The farm connection serving the request's exchange, else the one for any exchange, else
     * null.
     */
    public synchronized ConnectionKey getRoute(RouteRequest request) {
        ConnectionKey key = (ConnectionKey) routes.get(request.getExchange());
        if (key == null)
            key = (ConnectionKey) routes.get(ANY_EXCHANGE);
        return key;
    }

    public void setRoute(String exchange, ConnectionKey key) {
        synchronized (this) {
            if (key == null)
                routes.remove(exchange);
            else
                routes.put(exchange, key);
        }
        fireChanged();
    }

    public synchronized boolean isActive(ServiceType type) {
        return activeServices.contains(type);
    }

    public void setActive(ServiceType type, boolean active) {
        synchronized (this) {
            if (active)
                activeServices.add(type);
            else
                activeServices.remove(type);
        }
        fireChanged();
    }

    public synchronized void addListener(ChangeListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public synchronized void removeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    private void fireChanged() {
        Object copy[];
        synchronized (this) {
            copy = listeners.toArray();
        }
        for (int i = 0; i < copy.length; i++)
            ((ChangeListener) copy[i]).onConfigChanged(this);
    }

    /**
     * Set when the settings of this session were inherited from global settings.
     */
    public synchronized boolean isInherited() {
        return inherited;
    }

    public synchronized void setInherited(boolean inherited) {
        this.inherited = inherited;
    }
}
