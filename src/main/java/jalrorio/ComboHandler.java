package jalrorio;

import javax.swing.SwingUtilities;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;

import jalrorio.proxy.ProxyBase;

import jclient.OrderActionHandler;
import jclient.UpdateContext;

/**
 * Builds a combination from the definitions an order action asked for: it becomes the action's
 * combo group, collects the definitions in its context, and applies the combination through its
 * view once loaded.
 */
public class ComboHandler {
    private final OrderActionHandler owner;
    private final UpdateContext updateContext;
    private final ComboView view;

    /**
     * The three middle arguments (symbol, exchange and currency of the combination) may be null;
     * they are then taken from the first definition.
     */
    public ComboHandler(OrderActionHandler owner, SecurityDefinition defs, String symbol, String exchange,
            String currency, ProxyBase proxy, UpdateContext updateContext) {
        this.owner = owner;
        this.updateContext = updateContext;
        Contract first = firstOf(defs);
        Context context = new Context(symbol != null ? symbol : first == null ? null : first.getSymbol(),
                exchange != null ? exchange : first == null ? null : first.getExchange(),
                currency != null ? currency : first == null ? null : first.getCurrency());
        this.view = new ComboView(context, proxy);
        // the session knows the combination: its legs are offered in the combo window
        jclient.AppContext.getInstance().getComboRegistry().putByKey(context.getKey(), context);
        owner.setComboGroup(this);
        addDefinition(defs);
    }

    private static Contract firstOf(SecurityDefinition defs) {
        DefList list = defs == null ? null : defs.getDefinitions();
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /**
     * Takes further definitions into the context, applies the combination again and shows the
     * view, whose strategy tabs choose the legs from them.
     */
    public void addDefinition(SecurityDefinition defs) {
        if (defs == null) {
            return;
        }
        view.getContext().setDefinition(defs);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                view.update();
                view.apply();
                view.getDisplay().show(true, true);
            }
        });
    }

    public ComboView getView() {
        return view;
    }

    public OrderActionHandler getOwner() {
        return owner;
    }

    public UpdateContext getUpdateContext() {
        return updateContext;
    }
}
