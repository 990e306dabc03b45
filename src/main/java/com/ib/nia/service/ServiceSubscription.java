package com.ib.nia.service;

/**
 * A subscription to a service of the {@link ServiceRegistry}. It is active from subscribe until
 * unsubscribe.
 */
public abstract class ServiceSubscription {

    private volatile boolean active;

    public boolean isActive() {
        return active;
    }

    void setActive(boolean active) {
        this.active = active;
    }
}
