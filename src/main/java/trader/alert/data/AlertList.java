package trader.alert.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import jcolumn.sort.SortState;
import jtable.basic.DataSource;
import jcolumn.sort.SortableTableModel;

/**
 * The alerts of the repository in the order the alert manager shows them: sorted by the sort
 * state of the table model that shows them, if any.
 */
public class AlertList implements Iterable, DataSource {

    private final List items = new ArrayList();
    private SortableTableModel sortModel;

    public synchronized int size() {
        return items.size();
    }

    public synchronized Alert get(int index) {
        return (Alert) items.get(index);
    }

    public synchronized int indexOf(Alert alert) {
        return items.indexOf(alert);
    }

    /** A copy of the alerts, in list order. */
    public synchronized List getItems() {
        return new ArrayList(items);
    }

    public Iterator iterator() {
        return getItems().iterator();
    }

    synchronized int add(Alert alert) {
        items.add(alert);
        sort();
        return items.indexOf(alert);
    }

    synchronized int remove(Alert alert) {
        int index = items.indexOf(alert);
        if (index >= 0) {
            items.remove(index);
        }
        return index;
    }

    public synchronized void setSortModel(SortableTableModel model) {
        sortModel = model;
        sort();
    }

    /** Sorts the alerts by the model's sort state; without model or state the order stays. */
    public synchronized void sort() {
        SortState sorter = sortModel == null ? null : sortModel.getSorter();
        if (sorter != null) {
            Collections.sort(items, (Comparator) sorter);
        }
    }
}
