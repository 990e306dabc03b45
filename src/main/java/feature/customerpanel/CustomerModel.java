package feature.customerpanel;

import javax.swing.table.AbstractTableModel;

import jclient.AppContext;

/**
 * The configuration of a customer panel while the user edits it: a copy of the panel's items,
 * shown in a table, and the two display toggles. Applying hands it back to the panel, which
 * reloads it afterwards.
 */
public class CustomerModel {
    private final CustomerPanel panel;
    private final ItemTableModel tableModel = new ItemTableModel();
    private boolean flagA;
    private boolean flagB;
    private PanelConfigDialog dialog;

    CustomerModel(CustomerPanel panel) {
        this.panel = panel;
        refresh();
    }

    /**
     * The items as edited.
     */
    public ListOfCustomerItem getItems() {
        return tableModel.items;
    }

    public ItemTableModel getTableModel() {
        return tableModel;
    }

    public boolean getFlagA() {
        return flagA;
    }

    public boolean getFlagB() {
        return flagB;
    }

    /**
     * True while the configuration dialog is shown.
     */
    public boolean isVisible() {
        return dialog != null && dialog.isVisible();
    }

    /**
     * Takes the panel's items and the toggles from the settings again, dropping edits not applied.
     */
    public void refresh() {
        flagA = AppContext.getInstance().getSettings().isItemFlag();
        flagB = AppContext.getInstance().getSettings().isOptionFlag();
        ListOfCustomerItem items = panel.getItems();
        tableModel.setItems(items == null ? new ListOfCustomerItem() : items.copy());
    }

    /**
     * Opens the configuration dialog on the panel's current items.
     */
    public void showDialog() {
        refresh();
        if (dialog == null)
            dialog = new PanelConfigDialog(AppContext.getInstance().getFrame(), this);
        dialog.setVisible(true);
    }

    /**
     * Hands the edited items to the panel.
     */
    public void apply() {
        panel.refresh();
    }

    /**
     * One row per item, showing its label.
     */
    public static class ItemTableModel extends AbstractTableModel {
        private ListOfCustomerItem items = new ListOfCustomerItem();

        void setItems(ListOfCustomerItem items) {
            this.items = items;
            fireTableDataChanged();
        }

        public CustomerItem getItem(int row) {
            return items.get(row);
        }

        public int getRowCount() {
            return items.size();
        }

        public int getColumnCount() {
            return 1;
        }

        public Object getValueAt(int row, int column) {
            return items.get(row).getLabel();
        }

        /**
         * A new list of the rows, apart from the one being edited.
         */
        public ListOfCustomerItem copy() {
            return items.copy();
        }
    }
}
