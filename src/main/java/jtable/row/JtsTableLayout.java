package jtable.row;

import java.util.HashSet;
import java.util.Iterator;

import javax.swing.event.ListDataListener;

import jcolumn.BaseMessage;
import jcolumn.ColumnModel;

import talrenex.ExecListModel;

import jtable.basic.ColumnList;
import jtable.basic.EditState;
import jtable.basic.IColumn;
import jtable.basic.TableLayout;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * A list of table columns, each of them shown or hidden. Registered listeners
 * are told about the currently shown columns.
 */
public abstract class JtsTableLayout extends ColumnList
        implements ColumnModel, Cloneable, DontObfuscate, ListOfXmlables, ExecListModel, TableLayout {

    /**
     * Listeners for this layout
     */
    private HashSet listeners;

    /**
     * Get all currently shown columns
     * @return column list
     */
    public ColumnList getShownColumns() {
        // A new list is built on every call, so a list handed to a listener keeps the columns that
        // were shown when it was built.
        ColumnList r = new ColumnList();
        for (int i = 0; i < size(); i++) {
            IColumn c = getColumn(i);
            if (c.shown()) {
                r.add(c);
            }
        }
        return r;
    }

    /**
     * The columns a table of this layout shows: the shown ones.
     */
    public ColumnList getColumns() {
        return getShownColumns();
    }

    /**
     * A table registers to be told when the shown columns change.
     */
    public void register(EditState table) {
        addListener(table);
    }

    public void unregister(EditState table) {
        removeListener(table);
    }

    /**
     * Add listener to listen to the list
     * @param l listener
     */
    public void addListener(EditState l) {
        // The set is created on the first add; until then remove and notify return at once.
        if (listeners == null) {
            listeners = new HashSet();
        }
        // A listener added twice is kept once, so it is notified once.
        listeners.add(l);
    }

    /**
     * Remove listener from listen to the list
     * @param l listener
     */
    public void removeListener(EditState l) {
        if (listeners == null) {
            return;
        }
        listeners.remove(l);
    }

    /**
     * Tell listeners about new columns list
     */
    public void notifyListeners() {
        if (listeners == null) {
            return;
        }
        // The shown columns are computed once, and every listener gets the same list.
        ColumnList cols = getShownColumns();
        // HashSet order is unspecified, so listeners must not depend on being called in the order
        // they were added.
        for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
            ((EditState) iterator.next()).columnsChanged(cols);
        }
    }

    /**
     * @return the package the columns of this layout are found in; by default the package of the
     *         layout class
     */
    public String getBasePackage() {
        String name = getClass().getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(0, dot);
    }

    public final Class getElementClass() {
        return null;
    }

    public Object getSelectedValue() {
        return null;
    }

    /**
     * This only flips the flag; no listener is notified here.
     */
    public void toggleColumn(int i) {
        IColumn col = getColumn(i);
        col.setShown(!col.shown());
    }

    /**
     * At the left edge this returns false. Otherwise the column swaps with its left neighbour:
     * moving index 2 of [A,B,C] gives [A,C,B].
     */
    public boolean moveColumnLeft(int i) {
        if (i == 0) {
            return false;
        }
        add(i - 1, (IColumn) remove(i));
        return true;
    }

    public boolean moveColumnRight(int i) {
        // At the right edge this returns false. Otherwise removing and then inserting at i + 1
        // swaps with the right neighbour: moving index 0 of [A,B,C] gives [B,A,C].
        if (i == size() - 1) {
            return false;
        }
        add(i + 1, (IColumn) remove(i));
        return true;
    }

    public int getSize() {
        return size();
    }

    public Object getElementAt(int i) {
        return get(i);
    }

    public void addListDataListener(ListDataListener l) {
    }

    public void removeListDataListener(ListDataListener l) {
    }

    public void setColumnShown(IColumn col, boolean value) {
        col.setShown(value);
    }

    public boolean trySetColumnShown(int index, boolean value) {
        IColumn col = findColumnByIndex(index, this);
        // This returns true only when the flag actually changed.
        if (col != null && value != col.shown()) {
            col.setShown(value);
            return true;
        }
        return false;
    }

    public boolean isColumnShown(int index) {
        IColumn col = findColumnByIndex(index, this);
        // An index with no matching column reads as hidden.
        if (col == null) {
            return false;
        } else {
            return col.shown();
        }
    }

    /**
     * Find the first column with the given index.
     * Columns which are not BaseMessage are skipped.
     *
     * @param index  index of the column by column scheme, not order index
     * @param layout layout to search
     * @return column with the given index or null if none found
     */
    protected static IColumn findColumnByIndex(int index, JtsTableLayout layout) {
        IColumn col = null;
        for (Iterator iterator = layout.iterator(); iterator.hasNext(); ) {
            IColumn next = (IColumn) iterator.next();
            int nextIndex;
            // Only BaseMessage columns carry a scheme index. Other columns are logged and skipped,
            // so they never match.
            if (next instanceof BaseMessage) {
                nextIndex = ((BaseMessage) next).getColumnIndex();
            } else {
                AdjustmentSettings.logError("Unexpected column type");
                continue;
            }
            // If two columns share an index, the first one in list order wins.
            if (nextIndex == index) {
                col = next;
                break;
            }
        }
        return col;
    }

}
