package elrelin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

import jalrorio.Listener;

/**
 * One row of the contract filter: the distinct values that a column takes over the listed
 * contracts, shown in a list. With no value selected the row accepts every contract; with values
 * selected it accepts the contracts whose value of the column is one of them.
 */
public class FilterRow implements Listener {

    private final ColumnIdEnum column;
    private final boolean includeHidden;
    private ArrayList values = new ArrayList();
    private JList list;
    private FilterView view;
    private FilterView listener;
    private boolean updating;

    public FilterRow(ColumnIdEnum column, boolean includeHidden) {
        this.column = column;
        this.includeHidden = includeHidden;
    }

    public ColumnIdEnum getColumn() {
        return column;
    }

    public ColumnIdEnum getColumnId() {
        return column;
    }

    /**
     * The column the row filters on.
     */
    public Object getDescriptor() {
        return column;
    }

    public boolean isIncludeHidden() {
        return includeHidden;
    }

    public List getValues() {
        return values;
    }

    /**
     * The choices the row offers.
     */
    public List getOptions() {
        return values;
    }

    public void setValues(ArrayList values) {
        this.values = values == null ? new ArrayList() : new ArrayList(values);
        if (list != null) {
            updateList();
        }
    }

    /**
     * Null and values already present are not added again.
     */
    public void addValue(Object value) {
        if (value != null && !values.contains(value)) {
            values.add(value);
        }
    }

    public void clearValues() {
        values.clear();
    }

    public JList getList() {
        if (list == null) {
            createComponents();
        }
        return list;
    }

    public void createComponents() {
        if (list != null) {
            return;
        }
        list = new JList(new DefaultListModel());
        list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        list.addListSelectionListener(this);
        updateList();
    }

    /**
     * Shows the values sorted by their text, keeping the selection of values still present.
     */
    public void updateList() {
        JList jlist = getList();
        List selected = jlist.getSelectedValuesList();
        ArrayList sorted = new ArrayList(values);
        Collections.sort(sorted, new Comparator() {
            public int compare(Object o1, Object o2) {
                return String.valueOf(o1).compareTo(String.valueOf(o2));
            }
        });
        updating = true;
        try {
            DefaultListModel model = (DefaultListModel) jlist.getModel();
            model.clear();
            for (int i = 0; i < sorted.size(); i++) {
                model.addElement(sorted.get(i));
            }
            for (int i = 0; i < sorted.size(); i++) {
                if (selected.contains(sorted.get(i))) {
                    jlist.addSelectionInterval(i, i);
                }
            }
        } finally {
            updating = false;
        }
    }

    /**
     * A row with one value only has that value selected, as there is nothing to choose.
     */
    public void updateSelection() {
        if (values.size() == 1 && getList().getSelectedIndex() < 0) {
            updating = true;
            try {
                getList().setSelectedIndex(0);
            } finally {
                updating = false;
            }
        }
    }

    /**
     * Selects the first value, so an empty row gets a default.
     */
    public void fillDefaults() {
        if (getList().getModel().getSize() > 0 && getList().getSelectedIndex() < 0) {
            getList().setSelectedIndex(0);
        }
    }

    /**
     * The first selected value, or null.
     */
    public Object getValue() {
        return getList().getSelectedValue();
    }

    /**
     * The selected values; null when the row does not filter.
     */
    public List getFilter() {
        List selected = getList().getSelectedValuesList();
        return selected.isEmpty() ? null : selected;
    }

    public void clear() {
        getList().clearSelection();
    }

    public boolean accepts(Contract contract) {
        List selected = getFilter();
        if (selected == null) {
            return true;
        }
        return selected.contains(contract.getValue(column, includeHidden));
    }

    public boolean matches(Contract contract) {
        return accepts(contract);
    }

    /**
     * Shows the row's values anew, as they were narrowed to the contracts that pass the filter.
     */
    public void refresh() {
        updateList();
    }

    public void setView(FilterView view) {
        this.view = view;
    }

    public FilterView getView() {
        return view;
    }

    /**
     * The view told when the selection changes.
     */
    public void setListener(FilterView listener) {
        this.listener = listener;
    }

    public void valueChanged(ListSelectionEvent e) {
        if (updating || e.getValueIsAdjusting()) {
            return;
        }
        FilterView target = listener != null ? listener : view;
        if (target != null) {
            target.onRowChanged(this);
        }
    }

    @Override
    public String toString() {
        return column.getName();
    }
}
