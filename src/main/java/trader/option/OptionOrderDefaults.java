package trader.option;

import java.awt.Window;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Locator;
import jclient.OrderActionHandler;

import elrelin.DefList;
import elrelin.SecDef;
import elrelin.SecDefRequester;

/**
 * What the orders of an option trader start from: the contract picked for them, which becomes
 * the underlying of the trader, and the lookup of contract definitions that the order requests
 * of the trader go through. The defaults are their own selection.
 */
public class OptionOrderDefaults implements SecDefRequester {
    private final OptionContext context;

    public OptionOrderDefaults(OptionContext context) {
        this.context = context;
    }

    public OptionOrderDefaults getSelection() {
        return this;
    }

    /** The first of the instruments (dropped on the trader or picked in it) becomes its underlying. */
    public void select(Instrument2[] instruments) {
        if (instruments != null && instruments.length > 0 && instruments[0] != null) {
            context.getView().selectInstrument(instruments[0]);
        }
    }

    public Window getWindow() {
        return context.getParentComponent();
    }

    /** The contract that was looked up is picked, as a dropped one is. */
    public void requestDefs(Locator locator, DefList list, OrderActionHandler handler) {
        if (list != null && list.size() > 0) {
            select(new Instrument2[] { AppContext.getInstance().instruments.fromSecDef((SecDef) list.get(0)) });
        }
    }
}
