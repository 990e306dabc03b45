/*
 * Builds the fixed list of account-selection choices once, at construction. It starts with the
 * NONE entry, then adds the group manager's groups sorted by GroupComparator, then one entry per
 * configuration reference. With the flag on, at most one entry of each of the last two kinds is
 * added.
 */
package jalrotor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import feature.configure.ConfigRef;

import jclient.AppContext;

import jfa.groups.Group;

public class ItemList {
    private List items = new ArrayList();

    public ItemList() {
        initItems();
    }

     private void initItems(){
        addAllItem();
        addGroups();
        addConfigItems();
    }

    private void addGroups() {
        // The groups are copied before sorting, so the group manager's map keeps its own order.
        List glist = new ArrayList(AppContext.getInstance().getGroupManager().getGroupMap().values());
        Collections.sort(glist, new GroupComparator(this));
        Iterator iter = glist.iterator();
        while(iter.hasNext()) {
            items.add(new AccountSelectionItem((Group)iter.next()));
            if (AccountColumn.flagged) break;
        }
    }

    private void addConfigItems() {
        ConfigRef[] configs = ConfigRef.fromEntries(AppContext.getInstance().getConfiguration().getEntries());
        for (ConfigRef config : configs) {
            items.add(new AccountSelectionItem(config));
            if (AccountColumn.flagged) break;
        }
    }

    private void addAllItem() {
        // NONE is always added first, so it heads the list ahead of any group or config entry.
        items.add(AccountSelectionItem.NONE);
    }

    public List getItems() {
        // A read-only view of the internal list; the entries are not rebuilt afterwards, so later
        // group or configuration changes need a new ItemList.
        return Collections.unmodifiableList(items);
    }
}
