/*
 * Adds a batch of instruments, expected to number maxItems, to an order table, or else to a
 * security-definition dialog or a strategy proxy. The first addItem call that has a locator
 * resolves the table key, the table, the starting row and the selected table index, and later
 * calls reuse them. Each item not already in the table goes through addToTable. When the count
 * reaches maxItems the client refreshes and the table row for the last item is selected.
 */
package jalrorio;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Locator;
import jclient.DefinitionSource;
import jclient.OrderData;
import jclient.TableRowKey;
import jclient.Instrument2;
import jclient.UpdatingRow;
import jalrorio.proxy.ContractProxy;
import jalrorio.proxy.StrategyProxy;
import elrelin.Contract;
import elrelin.SecDefRequester;
import elrelin.SecDefWindowDialog;

public final class TableSynchronizer
{
    private final CashDividendAnnotation owner;
    private final DefinitionSource source;
    private Locator quote;
    private final ArrayList pendingItems = new ArrayList();
    private final ArrayList addedItems = new ArrayList();
    private int maxItems;
    private int itemCount;
    private TableRowKey currentKey;
    private OrderData currentTable;
    private int currentRow;
    /**
     * Stays -1 until a locator is available and the table's index has been looked up.
     */
    private int selectedRow = -1;

    private AppContext getClient()
    {
        return AppContext.getInstance();
    }

    public ArrayList getAddedItems()
    {
        return addedItems;
    }

    public int getSelectedRow()
    {
        return selectedRow;
    }

    public TableSynchronizer(CashDividendAnnotation h, DefinitionSource p, Locator locator, int maxi)
    {
        super();
        owner = h;
        source = p;
        quote = locator;
        maxItems = maxi;
    }

    public void addItem(Instrument2 item)
    {
        // Counted even when item is null, so a null still moves the batch toward maxItems.
        itemCount++;
        if(item != null) pendingItems.add(item);
        // With no locator given, one is taken from the owner's proxy when it is a ContractProxy,
        // before any key is looked up.
        if(quote == null && currentKey == null && (owner.getProxy() instanceof ContractProxy))
            quote = ((ContractProxy)owner.getProxy()).getLocator();
        // Repeats until a key is found. With a key, the table comes from the key's row and the
        // start row from its column; without one, the session table for the locator is used and
        // currentRow is -1.
        if(quote != null && currentKey == null)
        {
            currentKey = getClient().getDataService().findKey(quote);
            OrderData t = null;
            if(currentKey == null)
            t = getClient().getDataService().getSession(quote);
            else
            t = getClient().getDataService().findOrder(currentKey.row);
            currentTable = t;
            int row = currentKey != null
                    ? currentKey.column
                    : -1;
            currentRow = row;
            selectedRow = getClient().getDataService().indexOf(currentTable);
        }
        // An item already in the table is not added again; its index becomes currentRow instead.
        if(currentTable == null || !currentTable.contains(item))
        addToTable(item);
        else
        currentRow = currentTable.indexOf(item);
        // Only the call that brings itemCount exactly to maxItems refreshes and selects; with
        // maxItems 0 this never happens, since itemCount is at least 1 here.
        if(itemCount != maxItems) return;
        getClient().refresh();
        if(currentTable == null) return;
        // A currentRow of -1 is replaced by the item's index; if the item is still not found,
        // nothing is selected.
        if(currentRow == -1) currentRow = currentTable.indexOf(item);
        if(currentRow == -1) return;
        currentTable.getTable().setRowSelectionInterval(currentRow, currentRow);
    }

    /**
     * With a key, the item is indexed at the key's column, the column advances, and leg contracts
     * not yet in the table get rows of their own when showLegs is set. Without a key, pending
     * items go to a security-definition dialog if there is one, else to a StrategyProxy, which
     * receives each leg as its own instrument first.
     */
    private synchronized void addToTable(Instrument2 item)
    {
        if(currentKey != null && item != null)
        {
            // When the key's row is not visible and its row object is an UpdatingRow, that row is
            // detached before the item is indexed.
            boolean hasUpdater = getClient().getDataService().isRowVisible(currentKey);
            if(!hasUpdater)
            {
                Object u = getClient().getDataService().getRow(currentKey);
                hasUpdater = u instanceof UpdatingRow;
                if(hasUpdater) ((UpdatingRow)u).detach();
            }
            getClient().getOrderManager().getIndex().add(currentKey, item, source);
            SwingUtilities.invokeLater(new RowUpdateTask(this, item));
            // currentRow takes the column the item went into, and the column then moves on: with
            // column 3, the item lands at 3 and the next add uses 4.
            currentRow = currentKey.column;
            currentKey.column++;
            owner.addItem(item);
            hasUpdater = owner.getState().showLegs();
            if(!hasUpdater) return;
            int cnt = 0;
            do
            {
                if(cnt >= item.getLegs().size()) break;
                Contract c0 = item.getLegs().get(cnt).getContract();
                // Legs whose symbol already has a row are skipped and do not advance the column.
                if(currentTable.findRow(c0.getSymbol()) == null)
                {
                    currentKey.setSelected(true);
                    getClient().getOrderManager().getIndex().add(currentKey, c0, source);
                    addedItems.add(currentTable.getRowAt(currentKey.column));
                    currentKey.column++;
                }
                cnt++;
            } while(true);
            return;
        }
        if(getItemArray() != null)
        {
            // Every item collected in pendingItems so far is sent in one submitDefs call, not only
            // the current one.
            Instrument2[] items = (Instrument2[])pendingItems.toArray(new Instrument2[0]);
            getItemArray().submitDefs(items);
            return;
        }
        if(item == null) return;
        boolean eachLeg = owner.getProxy() instanceof StrategyProxy;
        if(!eachLeg) return;
        eachLeg = owner.getState().showLegs();
        if(eachLeg)
        {
            int cnt = 0;
            do
            {
                if(cnt >= item.getLegs().size()) break;
                Contract c3 = item.getLegs().get(cnt).getContract();
                Instrument2 item2 = getClient().getInstruments().createInstrument(c3);
                ((StrategyProxy)owner.getProxy()).addItem(item2);
                addedItems.add(item2);
                cnt++;
            } while(true);
        }
        ((StrategyProxy)owner.getProxy()).addItem(item);
    }

    /**
     * The source's owner takes precedence over the owner's requester; null is returned when
     * neither is a SecDefWindowDialog.
     */
    private SecDefWindowDialog getItemArray()
    {
        SecDefRequester requester = null;
        if(source != null)
        {
            requester = source.getOwner();
            if(requester instanceof SecDefWindowDialog) return (SecDefWindowDialog)source.getOwner();
        }
        requester = owner.getRequester();
        if(requester == null) return null;
        if(!(requester instanceof SecDefWindowDialog)) return null;
        else return (SecDefWindowDialog)owner.getRequester();
    }

    static AppContext getClientStatic(TableSynchronizer ts)
    {
        return ts.getClient();
    }
}
