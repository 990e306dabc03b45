/*
 * Keeps an ordered list of customer items, read from settings at construction, and shows them as
 * components in a CustomerPanel2 table that is built lazily. activate builds the table once and
 * marks the panel loaded. refresh and refreshAll clear and rebuild the table, save settings and
 * call onItemsChanged, which refreshes the model and schedules a RefreshRunnable both through
 * ToolbarSettings.invokeLater and after 250 ms. The shared listener edits the item list and the
 * table, and helper classes in the package reach the private state through the static accessors. A
 * Placeholder component is shown when the setting is on and some item is not a ticker.
 */
package feature.customerpanel;

import java.awt.Font;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.ExchangeEntry;
import jfix.InstrumentType;

import feature.slb.FedFundsRateProvider;

import jutils.ToolbarSettings;

import trader.common.factory.PanelHandler;
import trader.common.factory.PanelKind;

public class CustomerPanel implements PanelHandler {

    /**
     * These are the default index and rate entries, which addDefaultItems adds only while the item
     * list is empty.
     */
    private static final ExchangeEntry[] EXCHANGES = new ExchangeEntry[] {
            new ExchangeEntry("NYSE","INDU",InstrumentType.INDEX,null),
            new ExchangeEntry("NASDAQ","NDX",InstrumentType.INDEX, null),
            new ExchangeEntry("CBOE","SPX",InstrumentType.INDEX, null),
            new ExchangeEntry("LIFFE","Z",InstrumentType.INDEX, null),
            new ExchangeEntry("DTB","DAX",InstrumentType.INDEX, null),
            new ExchangeEntry("OSE.JPN","N225",InstrumentType.INDEX, null),
            new ExchangeEntry("AQS", "FEDOPEN", FedFundsRateProvider.FED_RATE_SOURCE, null)
    };

    /**
     * One instance is shared by the transfer handler and every component the table creates, so
     * item edits from drag and drop go through the same adapter on this panel.
     */
    private final ItemsListener listener = new ItemsModelAdapter(this, null);

    public ListOfCustomerItem getItems() {
        return items;
    }

    private ListOfCustomerItem items;

    public boolean isLoaded() {
        return loaded;
    }

    public ItemsListener getListener() {
        return listener;
    }

    /**
     * Set only by activate, and nothing here resets it, so the table is built at most once through
     * activate.
     */
    private boolean loaded;
    private CustomerPanel2 table;
    private CustomerModel model;

    /**
     * Created by rebuildTable the first time it is needed and then reused; it stays null until
     * then.
     */
    private Placeholder placeholder;

    private AppContext getClient() {
        return AppContext.getInstance();
    }

    public CustomerPanel(AppContext appContext) {
        items = appContext.getSettings().getCustomerDisplayedItem();
    }

    public String getLabel() {
        return null;
    }

    public PanelKind getKind() {
        return PanelKind.CUSTOMER;
    }

    public void onShow() {
    }

    public CustomerPanel2 getTable() {
        // The table is built on first use, and the transfer handler is installed exactly once,
        // together with it.
        if (table == null) {
            table = new CustomerPanel2(this);
            table.setTransferHandler(new ItemTransferHandler(listener));
        }
        return table;
    }

    public void onHide(boolean b) {
    }

    public CustomerModel getModel() {
        if (model == null)
            model = new CustomerModel(this);
        return model;
    }

    /**
     * Writes the model's items and both toggles back to settings, then replaces the item list with
     * the model table's copy() before rebuilding.
     */
    public void refresh() {
        getClient().getSettings().setCustomerDisplayedItem(getModel().getItems());
        getClient().getSettings().setItemToggle(getModel().getFlagA());
        getClient().getSettings().setOptionToggle(getModel().getFlagB());
        items = (ListOfCustomerItem) getModel().getTableModel().copy();
        // When the table does not exist yet, activate later builds it from the new list.
        if (table != null) {
            table.clearItems();
            rebuildTable();
        }
        onItemsChanged();
    }

    /**
     * Removes the placeholder once no non-ticker item remains, for example after the last
     * non-ticker item is removed. It never adds one; only rebuildTable does that. It returns early
     * when placeholders are disabled or none was created.
     */
    private void updatePlaceholder() {
        if (!getClient().isPlaceholderEnabled())
            return;
        ListOfCustomerItem items1 = items;
        int j = items1 == null ? 0 : items.size();
        int i=0;
        boolean flag=false;
        // The flag latches true at the first non-ticker item, but the loop still runs to the end.
        while (i < j) {
            CustomerItem item = items.get(i);
            if (!flag)
                flag = !(item instanceof TickerItem);
            i++;
        }
        if (placeholder == null)
            return;
        if (!flag)
            getTable().removeComponent(placeholder);
    }

    /**
     * Appends one component per item in list order, then sizes, adds and activates it. It assumes
     * the caller already cleared the table, since it never removes the old components.
     */
    private void rebuildTable() {
        int j = items == null ? 0 : items.size();
        boolean flag = getClient().isPlaceholderEnabled();
        boolean flag1 = false;
        if (j > 0) {
            for (int i = 0; i < j; i++) {
                CustomerItem item = items.get(i);
                if (flag)
                    flag1 = flag1 || !(item instanceof TickerItem);
                ClearingComparator component = item.createComponent(listener, table);
                // row items get a wider cell than the other items
                int width = component instanceof SecondaryActionHandler ? 3 : 2;
                // Example: with a preferred width of 40, a row item gets 120 pixels and any other
                // item gets 80, both at their preferred height.
                component.setSize(width * component.getPreferredSize().width, component.getPreferredSize().height);
                getTable().addItem(component);
                component.activate();
            }

            // With the option flag set, settings are saved after building; this is skipped for an
            // empty list.
            if (getClient().getSettings().isOptionFlag())
                getClient().saveSettings();
        }
        // The placeholder appears only when the setting is on and at least one item is not a
        // ticker; otherwise any existing one is taken out.
        if (flag && flag1) {
            if (placeholder == null)
                placeholder = new Placeholder();
            getTable().addComponent(placeholder);
        } else
        if (placeholder != null)
            getTable().removeComponent(placeholder);
        if (getClient().getSettings().isOptionFlag())
            getTable().resetPreferredSize();
    }

    /**
     * Showing the panel loads it on first use. While the layout is not yet marked fixed, a
     * PanelLoader is queued on the event thread to add the default items. Subscription follows
     * visibility only once a table exists.
     */
    public void setActive(boolean visible) {
        if (visible) {
            if (!isLoaded())
                activate();
        }
        if (table != null) {
            if (visible)
                if (!getClient().getSettings().isCustomerLayoutFixed())
                    SwingUtilities.invokeLater(new PanelLoader(this));
            table.setSubscribed(visible);
        }
    }


    /**
     * Returns early when the list already has items. Each entry is added through
     * AddTickerRecordListener with this panel's listener, and then a single refreshAll rebuilds
     * the table.
     */
    private void addDefaultItems() {
        if (!items.isEmpty())
            return;
        for (int i = 0; i < EXCHANGES.length; i++)
            AddTickerRecordListener.addItem(EXCHANGES[i], listener);

        refreshAll();
    }

    /**
     * The same runnable runs twice, once through ToolbarSettings.invokeLater and again after 250
     * ms, so the model view and the table layout are each refreshed twice.
     */
    private void onItemsChanged() {
        if (model != null)
            model.refresh();
        Runnable runnable = new RefreshRunnable(this);
        ToolbarSettings.invokeLater(runnable);
        jutils.thread.Timers.schedule(250, runnable);
    }

    /**
     * Does nothing until the table exists. Unlike refresh, it keeps the current items and does not
     * read the model back.
     */
    public void refreshAll() {
        if (table == null)
            return;
        table.clearItems();
        rebuildTable();
        getClient().saveSettings();
        onItemsChanged();
    }

    public void saveItems() {
        getClient().getSettings().setCustomerDisplayedItem(items);
    }

    /**
     * True only after loading and, when a table exists, only once all its tickers are ready; an
     * unloaded panel is never valid.
     */
    public boolean isValid() {
        boolean flag1 = loaded;
        if (flag1)
            flag1 = table == null || table.allTickersReady();
        boolean flag = flag1;
        return flag;
    }

    public boolean containsItem(Instrument2 instrument) {
        if (table == null)
            return false;
        boolean flag = table.containsRecord(instrument);
        return flag;
    }

    /**
     * Synchronized together with the loaded check so that two callers cannot build the table
     * twice. getTable must run first because rebuildTable passes the table field to each item's
     * createComponent.
     */
    public synchronized void activate() {
        if (loaded) {
            return;
        } else {
            getTable();
            rebuildTable();
            loaded = true;
            onItemsChanged();
            return;
        }
    }

    public void setFont(Font font) {
        if (table == null)
            return;
        table.applyFont(font);
    }

    public void setPlaceholderState(boolean flag) {
        if (placeholder == null)
            return;
        placeholder.setVisibleState();
    }

    /**
     * These static accessors let the package's helper classes reach the panel's private fields and
     * methods.
     */
    static AppContext getClient(CustomerPanel gridPanel) {
        return gridPanel.getClient();
    }

    static void addDefaultItemsOf(CustomerPanel gridPanel) {
        gridPanel.addDefaultItems();
    }

    static CustomerModel getModelOf(CustomerPanel gridPanel) {
        return gridPanel.model;
    }

    static CustomerPanel2 getTableOf(CustomerPanel gridPanel) {
        return gridPanel.table;
    }

    static ListOfCustomerItem getItemsOf(CustomerPanel gridPanel) {
        return gridPanel.items;
    }

    static void onItemsChangedOf(CustomerPanel gridPanel) {
        gridPanel.onItemsChanged();
    }

    static void updatePlaceholderOf(CustomerPanel gridPanel) {
        gridPanel.updatePlaceholder();
    }



}
