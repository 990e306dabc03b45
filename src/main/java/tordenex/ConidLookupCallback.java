package tordenex;

import javax.swing.SwingUtilities;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;

import jclient.AppContext;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import jutils.Log;

/**
 * Takes the answer to the lookup of one line of a basket loaded by conid: the contract found
 * becomes an order of the basket with the line's weight. A conid that finds no contract is logged.
 * After the last answer of the load, the load is checked (LoadCheckTask) on the event thread.
 */
class ConidLookupCallback implements SelectionHandler
{
    final ConidParser parser;
    final ConidEntry entry;
    final String conidText;

    ConidLookupCallback(ConidParser parser, ConidEntry entry, String conidText)
    {
        this.parser = parser;
        this.entry = entry;
        this.conidText = conidText;
    }

    public void handle(SecurityDefinition definition, AppContext context, UpdateContext update)
    {
        DefList contracts = definition == null ? null : definition.getContracts();
        Contract contract = contracts != null && contracts.size() > 0 ? (Contract) contracts.get(0) : null;
        if (contract == null)
            Log.error("No contract found for conid " + conidText);
        if (parser.basket.onLookupAnswered(contract, entry.getWeight(), entry.getExtra()))
            SwingUtilities.invokeLater(new LoadCheckTask(parser.basket));
    }
}
