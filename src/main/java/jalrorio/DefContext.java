package jalrorio;

import elrelin.Contract;
import elrelin.SecurityDefinition;

import jclient.AppContext;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import jfix.DefCriteria;

/**
 * A search for the best combination definition: it asks for the definitions of the criteria's
 * symbol on an exchange and reports the first that meets all the criteria to its listener.
 */
public class DefContext implements SelectionHandler {
    private final BestComboListener listener;
    private final DefCriteria criteria;
    private final UpdateContext updateContext;
    private final AppContext client;
    private final String exchange;
    private final String account;

    public DefContext(BestComboListener listener, DefCriteria criteria, UpdateContext updateContext,
            AppContext client, String exchange, String account) {
        this.listener = listener;
        this.criteria = criteria;
        this.updateContext = updateContext;
        this.client = client;
        this.exchange = exchange;
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    /** Sends the definition request; the reply comes to {@link #handle}. */
    public void start() {
        client.getSecDefProcessor().requestSecDefByStrings(criteria.getSymbol(), exchange, updateContext, this);
    }

    public void handle(SecurityDefinition result, AppContext context, UpdateContext uctx) {
        if (result != null) {
            for (int i = 0; i < result.getDefinitions().size(); i++) {
                Contract c = result.getDefinitions().get(i);
                if (criteria.matches(c)) {
                    listener.onBestCombo(c, null);
                    return;
                }
            }
        }
        listener.onError("no combo definition matches " + criteria.getSymbol() + "@" + exchange);
    }
}
