package jclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jconnection.service.ServiceKey;
import jconnection.service.ServiceReadyListener;
import jconnection.service.ServiceType;

import jfix.InstrumentType;

/**
 * The services the server announced for the session, by key, and the listeners that wait for them
 * to be ready. It is also the session's licence manager: the session is licensed only where the
 * server announced the licence service for any exchange. Nothing in the client announces a
 * service, so no licence is granted here.
 */
public class ServiceRegistry {

    /** The licence service for any exchange, which the licence check looks for. */
    private static final ServiceKey ANY_EXCHANGE_LICENSE = new ServiceKey("ANYEXCH", InstrumentType.DEFAULT, "*", ServiceType.LICENSE);

    private final Map services = new HashMap();
    private final List listeners = new ArrayList();

    /** The service registered under the key; null where the server announced none. */
    public synchronized Object find(ServiceKey key) {
        return services.get(key);
    }

    /** Whether the server announced the licence service for any exchange. */
    public boolean isLicensed() {
        return find(ANY_EXCHANGE_LICENSE) != null;
    }

    /** The listener is told once the services the server announces are registered. */
    public synchronized void addListener(ServiceReadyListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
