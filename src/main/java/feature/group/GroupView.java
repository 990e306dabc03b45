package feature.group;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import jclient.Instrument2;

import ji18n.Language;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProvider;

/**
 * The group selection as a table that hotkey selection can watch: one row, the contract the
 * window group selected last. There is one such table in the session.
 */
public class GroupView {

    private static GroupTable table;

    private GroupView() {
    }

    /** The table of the group selection, made on first use. */
    public static synchronized SelectionProvider getTable() {
        if (table == null) {
            table = new GroupTable();
        }
        return table;
    }

    /** One row showing the group's selected contract; its selections are the group's. */
    private static class GroupTable extends JTable implements SelectionProvider, GroupListener {

        private static final long serialVersionUID = 1L;

        GroupTable() {
            super(new SelectedContractModel());
            GroupManager.getInstance().addListener(this);
        }

        public SelectionItem[] getSelections(SelectionModel selectionModel) {
            return GroupManager.getInstance().getSelections(selectionModel);
        }

        @Override
        public int getSelectedRow() {
            return GroupManager.getInstance().getSelectedRow();
        }

        public void onSelectionChanged(GroupEvent event) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    ((SelectedContractModel) getModel()).fireTableDataChanged();
                }
            });
        }
    }

    /** The group's selected contract, by its display name; empty while there is none. */
    private static class SelectedContractModel extends AbstractTableModel {

        private static final long serialVersionUID = 1L;

        public int getRowCount() {
            return 1;
        }

        public int getColumnCount() {
            return 1;
        }

        @Override
        public String getColumnName(int column) {
            return Language.get("Contract");
        }

        public Object getValueAt(int row, int column) {
            Instrument2 selected = GroupManager.getInstance().getSelected();
            return selected == null ? "" : selected.getDisplayName();
        }
    }
}
