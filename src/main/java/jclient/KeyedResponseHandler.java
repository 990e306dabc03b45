package jclient;

import elrelin.SecurityDefinition;
import jfix.ConidExchangePair;

/**
 * Hands the answer of a request for one contract key on to the handler that asked, keeping the
 * key the answer belongs to.
 */
public class KeyedResponseHandler implements SelectionHandler {
    private final SelectionHandler handler;
    private final ConidExchangePair key;

    public KeyedResponseHandler(SelectionHandler handler, ConidExchangePair key) {
        this.handler = handler;
        this.key = key;
    }

    public ConidExchangePair getKey() {
        return key;
    }

    public void handle(SecurityDefinition definition, AppContext context, UpdateContext updateContext) {
        handler.handle(definition, context, updateContext);
    }

    public String toString() {
        return "KeyedResponseHandler[" + key + "]";
    }
}
