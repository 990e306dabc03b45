/*
 * Applies item edits to the panel. The item list is changed first, then the change is mirrored in
 * the table or the table is rebuilt, and then the panel refresh runs. Tickers are matched by
 * symbol and same exchange rather than by identity, so insertItems never adds an instrument that
 * is already listed.
 */
package feature.customerpanel;

import java.util.Objects;

import jclient.Instrument2;

import jutils.ToolbarSettings;

class ItemsModelAdapter implements ItemsListener {
    final CustomerPanel panel;
    private ItemsModelAdapter(CustomerPanel gridPanel) {
        panel=gridPanel;
    }

    /**
     * A null target gives index -1, which is passed to both the list and the table moveItem. The
     * table moves only when the list reports a change, which keeps the two in the same order.
     */
    public void moveItem(CustomerItem item1, CustomerItem item2) {
        int i = CustomerPanel.getItemsOf(panel).indexOf(item1);
        int j = item2 == null ? -1 : CustomerPanel.getItemsOf(panel).indexOf(item2);
        if (!CustomerPanel.getItemsOf(panel).moveItem(i, j))
            return;
        panel.getTable().moveItem(i, j);
        CustomerPanel.onItemsChangedOf(panel);
    }

    public CustomerItem findItem(ClearingComparator comparator) {
        // Returns the item of the component that the table's nextItem gives back for this one, or
        // null when there is none.
        ClearingComparator tableWrapperItem = CustomerPanel.getTableOf(panel).nextItem(comparator);
        return tableWrapperItem == null ? null : tableWrapperItem.getItem();
    }

    public void removeItem(CustomerItem item) {
        if (item == null)
            return;
        // Items that are not in the list are ignored, so a repeated remove leaves the table and
        // the placeholder untouched.
        if (!CustomerPanel.getItemsOf(panel).contains(item))
            return;
        CustomerPanel.getItemsOf(panel).remove(item);
        if (CustomerPanel.getTableOf(panel) != null)
            CustomerPanel.getTableOf(panel).removeItem(item);
        CustomerPanel.updatePlaceholderOf(panel);
        CustomerPanel.onItemsChangedOf(panel);
    }

    public boolean containsItem(Instrument2 instrument) {
        int i = instrument == null ? -1 : indexOfTicker(instrument);
        return i >= 0;
    }

    public void addItemsFor(Instrument2 aticker[], CustomerItem item) {
        int i = CustomerPanel.getItemsOf(panel).indexOf(item);
        insertItems(aticker, i);
    }

    public void addItemsAfter(Instrument2 aticker[], Instrument2 ticker2) {
        int i = indexOfTicker(ticker2);
        insertItems(aticker, i);
    }

    /**
     * Skips null, NONE and already listed instruments. With i >= 0 the new items go in order from
     * position i; for example, with i = 2 three new tickers land at 2, 3 and 4. With -1 they are
     * appended, and then the whole table is rebuilt.
     */
    private void insertItems(Instrument2 ticker[],int i) {
        int j = 0;
        for (int k = 0; k < ticker.length; k++)
            if (ticker[k] != null && ticker[k] != Instrument2.NONE
                    && !containsItem(ticker[k])) {
                TickerItem item = TickerItem.create(ticker[k]);
                if (i >= 0) {
                    CustomerPanel.getItemsOf(panel).add(i + j++, item);
                } else {
                    CustomerPanel.getItemsOf(panel).add(item);
                }
            }

        panel.refreshAll();
    }

    public void removeTicker(Instrument2 instrument) {
        int i = indexOfTicker(instrument);
        if (i < 0)
            return;
        CustomerPanel.getItemsOf(panel).remove(i);
        panel.refreshAll();
    }

    /**
     * A linear scan that returns the first ticker item with the same symbol on the same exchange,
     * or -1 for null or no match.
     */
    private int indexOfTicker(Instrument2 instrument) {
        if (instrument == null)
            return -1;
        for (int i = 0; i < CustomerPanel.getItemsOf(panel).size(); i++) {
            CustomerItem customerItem = CustomerPanel.getItemsOf(panel).get(i);
            if (customerItem instanceof TickerItem) {
                TickerItem ticker2 = (TickerItem) customerItem;
                if (Objects.equals(instrument.getSymbol(), ticker2.getSymbol())
                    && ToolbarSettings.isSameExchange(ticker2.getExchange(), instrument.getExchange()))
                    return i;
            }
        }
        return -1;
    }

    // gives CustomerPanel access to the private constructor
    ItemsModelAdapter(CustomerPanel gridPanel, PanelLoader loader) {
        this(gridPanel);
    }
}
