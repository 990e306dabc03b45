package jalrorio;

import elrelin.SecurityDefinition;

import jclient.AppContext;
import jclient.SelectionHandler;
import jclient.UpdateContext;

/**
 * Asks for the definitions of a combination order's legs and hands them, with the legs, to the routing listener.
 */
public class ComboRoutingRequest implements SelectionHandler {
    private final ComboRoutingListener listener;
    private final Object key;
    private final UpdateContext updateContext;
    private final AppContext client;
    private final String qualifier;
    private OrderOptions options;

    /**
     * @param key the combination: its legs, or the key it is known by; its text is the symbol the definitions are asked for
     * @param qualifier the exchange or account the request is limited to, or null
     */
    public ComboRoutingRequest(ComboRoutingListener listener, Object key, UpdateContext updateContext, AppContext client,
            String qualifier) {
        this.listener = listener;
        this.key = key;
        this.updateContext = updateContext;
        this.client = client;
        this.qualifier = qualifier;
        if (key instanceof OrderOptions) {
            this.options = (OrderOptions) key;
        }
    }

    /** Sends the definition request; the reply comes to {@link #handle}. */
    public void send() {
        client.getSecDefProcessor().requestSecDefByStrings(String.valueOf(key), qualifier, updateContext, this);
    }

    public void start() {
        send();
    }

    public void handle(SecurityDefinition result, AppContext context, UpdateContext uctx) {
        listener.onComboRouting(result, options);
    }
}
