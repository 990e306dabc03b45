package com.ib.nia.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.ContractPrice;

/**
 * The subscriptions to Nia's services. Prices published here go to the price listeners of their
 * contract; a listener that subscribes to a contract with a known price gets that price at once.
 */
public final class ServiceRegistry {

    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    private final List subscriptions = new ArrayList();
    /** Last price published per contract id. */
    private final Map lastPrices = new HashMap();

    private ServiceRegistry() {
    }

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public void subscribe(ServiceSubscription subscription) {
        ContractPrice known = null;
        synchronized (this) {
            if (subscriptions.contains(subscription)) {
                return;
            }
            subscriptions.add(subscription);
            subscription.setActive(true);
            if (subscription instanceof ContractPriceListener) {
                known = (ContractPrice) lastPrices.get(((ContractPriceListener) subscription).getContractId());
            }
        }
        if (known != null) {
            ((ContractPriceListener) subscription).onPrice(known);
        }
    }

    public void unsubscribe(ServiceSubscription subscription) {
        synchronized (this) {
            subscriptions.remove(subscription);
        }
        subscription.setActive(false);
    }

    /**
     * Keeps the price as the contract's last one and hands it to each active price listener of the
     * contract. A price of no contract is dropped.
     */
    public void publishPrice(ContractPrice price) {
        ContractID id = price.getConid();
        if (id == null || ContractID.INVALID_CONID.equals(id)) {
            return;
        }
        List listeners = new ArrayList();
        synchronized (this) {
            lastPrices.put(id, price);
            for (Iterator it = subscriptions.iterator(); it.hasNext();) {
                Object s = it.next();
                if (s instanceof ContractPriceListener && id.equals(((ContractPriceListener) s).getContractId())) {
                    listeners.add(s);
                }
            }
        }
        for (Iterator it = listeners.iterator(); it.hasNext();) {
            ContractPriceListener listener = (ContractPriceListener) it.next();
            if (listener.isActive()) {
                listener.onPrice(price);
            }
        }
    }
}
