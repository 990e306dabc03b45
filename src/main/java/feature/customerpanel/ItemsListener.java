package feature.customerpanel;

import jclient.Instrument2;

/**
 * Changes to the item list of a customer panel: besides the cells' own moves and removals, tickers
 * are added from dropped or chosen contracts and removed by contract.
 */
public interface ItemsListener extends ItemContext {

    boolean containsItem(Instrument2 instrument);

    /**
     * Adds the contracts as ticker items in front of item; an unknown item appends them.
     */
    void addItemsFor(Instrument2 aticker[], CustomerItem item);

    /**
     * Adds the contracts as ticker items in front of the ticker of ticker2.
     */
    void addItemsAfter(Instrument2 aticker[], Instrument2 ticker2);

    void removeTicker(Instrument2 instrument);
}
