package jconnection.service;

import jconnection.ConnectionEvent;

import rallero.AllServiceStatus;

/**
 * Told about the farm connections of one service: connections added or removed, their events,
 * and the status of the service as a whole after each change.
 */
public interface ServiceListener {
    public void onAdded(ConnectionKey key);

    public void onRemoved(ConnectionKey key);

    public void onEvent(ConnectionKey key, ConnectionEvent event);

    public void onConnectionChanged(ConnectionKey key, ServiceType type, boolean inTws, ConnectionEvent event,
            AllServiceStatus status);
}
