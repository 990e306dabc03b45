package jalrorio;

import elrelin.SecurityDefinition;

import jclient.AppContext;
import jclient.SelectionHandler;
import jclient.UpdateContext;

/**
 * Asks for the details of a traded contract, so its commissions can be set on the trade; the first definition of the reply goes to the commission listener.
 */
public class CommissionRequest implements SelectionHandler {
    private final CommissionListener listener;
    private final Object key;
    private final UpdateContext updateContext;
    private final AppContext client;
    private final String qualifier;
    private OrderOptions options;

    /**
     * @param key the contract id of the trade; its text is the symbol the definitions are asked for
     * @param qualifier the exchange or account the request is limited to, or null
     */
    public CommissionRequest(CommissionListener listener, Object key, UpdateContext updateContext, AppContext client,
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
        listener.onCommissions(result == null || result.getDefinitions().isEmpty() ? null
                : result.getDefinitions().get(0), options);
    }
}
