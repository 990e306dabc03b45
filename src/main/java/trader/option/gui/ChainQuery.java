package trader.option.gui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;

import jalrorio.FilterModel;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.SelectionHandler;
import jclient.UpdateContext;
import ji18n.Language;
import jutils.AdjustmentSettings;

/**
 * The answer to the query of an option trader page for the options on its underlying: their
 * definitions become the contract filter of the page's store, one option of each expiry stands
 * for the chain of that expiry, the first of them selected, and the chains load into the table
 * (a filter too large to load is refused with a message; a chain picked then loads alone; an
 * underlying without options is told so).
 */
class ChainQuery implements SelectionHandler {
    private final OptionPanel panel;

    ChainQuery(OptionPanel panel) {
        this.panel = panel;
    }

    public void handle(SecurityDefinition answer, AppContext context, UpdateContext window) {
        DefList options = answer.getContracts();
        final FilterModel filter = new FilterModel();
        Map chains = new LinkedHashMap();
        for (int i = 0; i < options.size(); i++) {
            Contract option = (Contract) options.get(i);
            filter.add(option);
            String expiry = String.valueOf(option.getExpiry());
            if (!chains.containsKey(expiry)) {
                chains.put(expiry, context.instruments.lookup(option));
            }
        }
        final List found = new ArrayList(chains.values());
        Runnable show = new Runnable() {
            public void run() {
                panel.getStore().setFilter(filter);
                panel.update((Instrument2[]) found.toArray(new Instrument2[found.size()]), true, true);
                if (filter.size() == 0) {
                    AdjustmentSettings.showError(panel, Language.get("No_options_on", new String[] { panel.getStore().getUnderlying().getSymbol() }));
                } else {
                    panel.getActions().loadChains();
                }
            }
        };
        if (SwingUtilities.isEventDispatchThread()) {
            show.run();
        } else {
            SwingUtilities.invokeLater(show);
        }
    }
}
