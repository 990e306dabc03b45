package jalrorio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import elrelin.FilterRows;

import jfix.InstrumentType;

/**
 * Filter rows that offer a choice of instrument types: each type is an item of the filter list,
 * with its label and whether it starts selected.
 */
public class InstrumentFilter extends FilterRows {
    private final List items = new ArrayList();

    /** Adds a type to the list and returns its item. */
    public SelectionInfo addItem(InstrumentType type, boolean selected, String label) {
        SelectionInfo item = new SelectionInfoImpl(this, type, selected, label);
        items.add(item);
        return item;
    }

    public List getItems() {
        return Collections.unmodifiableList(items);
    }

    /** The types of the items that start selected. */
    public List getSelectedTypes() {
        List types = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            SelectionInfo item = (SelectionInfo) items.get(i);
            if (item.isSelected()) {
                types.add(item.getItem());
            }
        }
        return types;
    }
}
