package jutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jfix.ContractReply;
import jfix.ContractSpec;

/**
 * Callbacks waiting for replies, by request key. The first callback for a key means a request
 * must be sent; later ones for the same key wait for the same reply. With auto-remove on (the
 * default) a key is done once its reply is dispatched.
 */
public class PendingRequests {

    private final Map pending = new HashMap();
    private boolean autoRemove = true;

    public synchronized void setAutoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
    }

    /** Adds the callback; true when the key was pending already, so no request is needed. */
    public synchronized boolean addPending(String key, Callback callback) {
        List callbacks = (List) pending.get(key);
        boolean already = callbacks != null;
        if (!already) {
            callbacks = new ArrayList();
            pending.put(key, callbacks);
        }
        callbacks.add(callback);
        return already;
    }

    public synchronized void remove(String key) {
        pending.remove(key);
    }

    public synchronized boolean isPending(String key) {
        return pending.containsKey(key);
    }

    /** Hands the reply to the callbacks of its key; false when none waited for it. */
    public boolean dispatch(String key, Object reply) {
        Object[] callbacks;
        synchronized (this) {
            List list = (List) (autoRemove ? pending.remove(key) : pending.get(key));
            if (list == null) {
                return false;
            }
            callbacks = list.toArray();
        }
        for (int i = 0; i < callbacks.length; i++) {
            try {
                ((Callback) callbacks[i]).onResult((Response) reply);
            } catch (RuntimeException e) {
                AdjustmentSettings.logError("reply callback failed for " + key, e);
            }
        }
        return true;
    }

    /** Dispatches a contract reply under the upper case key of its contract. */
    public boolean dispatch(ContractReply reply) {
        return dispatch(ContractSpec.toUpperKey(reply.getKey()), reply);
    }
}
