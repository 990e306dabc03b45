package jclient.page;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Locator;
import jclient.OrderActionHandler;
import jclient.OrderData;
import jclient.TableRowKey;

import elrelin.Contract;
import elrelin.DefList;

import jutils.AdjustmentSettings;

/**
 * Puts instruments on the pages of the trading window. Entries are queued by cell key and
 * inserted into the current page when it is flushed; contracts are turned into instruments
 * through the host's data manager first.
 */
public class PageController
{
    private final AppContext host;
    private final List pages = new ArrayList();
    private OrderData page;
    private final PendingRequestStack pending = new PendingRequestStack(this);

    public PageController(AppContext host)
    {
        this.host = host;
    }

    public synchronized void addPage(OrderData p)
    {
        if (!pages.contains(p))
            pages.add(p);
        if (page == null)
            page = p;
    }

    public synchronized void removePage(OrderData p)
    {
        pages.remove(p);
        if (page == p)
            page = pages.isEmpty() ? null : (OrderData) pages.get(0);
    }

    public synchronized void setPage(OrderData p)
    {
        addPage(p);
        page = p;
    }

    public synchronized OrderData getPage()
    {
        return page;
    }

    /**
     * Position of the page among the controller's pages, -1 if it is not one of them.
     */
    public synchronized int indexOf(OrderData p)
    {
        return pages.indexOf(p);
    }

    /**
     * Queues the instrument for the cell of the key and inserts it when there is a page. The
     * source tells what kind of order the entry came from; it is logged with the entry.
     */
    public void addEntry(TableRowKey key, Instrument2 instrument, OrderCreatorSource source)
    {
        if (instrument == null)
        {
            AdjustmentSettings.logError("Error: no instrument to add at row " + key.row);
            return;
        }
        if (source != null)
            AdjustmentSettings.logInfo("Adding entry at row " + key.row + " for order type " + source.getOrderType());
        pending.enqueue(key, instrument);
        flush();
    }

    public void addEntry(TableRowKey key, Contract contract, OrderCreatorSource source)
    {
        addEntry(key, createInstrument(contract, key, null), source);
    }

    /**
     * Opens the FX trader, which then shows the pair of the contract; reset takes the pairs shown
     * away first.
     */
    public void openFxTrader(Contract contract, OrderActionHandler handler, boolean reset)
    {
        host.getTabFactory().openFxTrader();
        new FxModelLoadedListener(this, contract, handler, reset).onFxModelLoaded();
    }

    /**
     * The instrument the host's data manager keeps for the contract.
     */
    public Instrument2 createInstrument(Contract contract, TableRowKey key, OrderActionHandler handler)
    {
        return host.getDataManager().getInstrument(contract);
    }

    /**
     * Inserts the queued entries into the current page. Without a page they stay queued.
     */
    public void flush()
    {
        if (getPage() == null)
            return;
        pending.flush();
    }

    void insert(TableRowKey key, Instrument2 instrument)
    {
        OrderData p = getPage();
        p.setInstrument(key.row, instrument);
    }

    /**
     * Selects the row of the current page.
     */
    public void selectRow(int row)
    {
        OrderData p = getPage();
        if (p != null && p.getTable() != null)
            p.getTable().selectCell(row, 0);
    }

    static AppContext getHost(PageController controller)
    {
        return controller.host;
    }

    static RequestQueue getQueue(PageController controller)
    {
        return controller.pending;
    }

    /**
     * Asks the server for the definitions of the located contract; the handler gets the answer.
     */
    static void requestDefinitions(PageController controller, Locator locator, DefList defs, OrderActionHandler handler)
    {
        controller.host.getDefaultRequester().requestDefs(locator, defs, handler);
    }
}
