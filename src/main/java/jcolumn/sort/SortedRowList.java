/*
 * Row list that inserts each new row at its binary-search position under the model's sort state,
 * unless that state is null or unsorted, in which case it appends. sort() reorders the whole list
 * with the same state used as comparator.
 */
package jcolumn.sort;

import java.util.Collections;

import jtable.basic.BasicRowList;

/**
 * A sorted or unsorted row list.
 *
 */
public class SortedRowList extends BasicRowList {
    /**
     * A null model makes add2 append, but sort() and getSortState need a non-null model.
     */
    private transient SortableTableModel model;
    
    public void setModel(SortableTableModel aModel) {
        this.model = aModel;
    }

    private SortState getSortState() {
        return model.getSortState();
    }

    private boolean isSortedInsertEnabled() {
        return getSortState() != null && ! getSortState().isUnsorted();
    }

    public SortedRowList(SortableTableModel aModel) {
        model = aModel;
    }

    @Override
    public int add2(Object rowToAdd) {
        int targetIndex;
        boolean useBinarySearch = (model != null)
                && isSortedInsertEnabled();

        if (useBinarySearch) {
            int index = Collections.binarySearch(getRows(),
                    rowToAdd, getSortState());
            if (index < 0) {
                // binarySearch returns -(insertionPoint)-1 when the row is absent, so -4 becomes
                // 3. On a match the new row goes before the equal row found.
                index = - (index + 1);
            }
            getRows().add(index, rowToAdd);
            targetIndex = index;
        } else {
            getRows().add(rowToAdd);
            targetIndex = getRows().size() - 1;
        }

        return targetIndex;
    }

    /**
     * Inserts a new row at its sorted position.
     * @param index index is ignored and row is inserted according to sort order.
     */
    @Override
    public final int addIndexed(int index, Object rowToAdd) {
        return add2(rowToAdd);
    }

    public void sort() {
        Collections.sort(getRows(), getSortState());
    }
}
