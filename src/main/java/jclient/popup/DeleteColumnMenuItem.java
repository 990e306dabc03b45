/*
 * Menu item that removes one column from a DataTable's layout within its ColumnScope. bind finds
 * the column in the layout. A column that is not found hides the item; a found one shows it,
 * enabled only when the column is not required, with its label built by buildDeleteText from the
 * header. With modeFlag zero, a click with a bound column removes it for the item's scope and then
 * applies the layout.
 */
package jclient.popup;

import javax.swing.JMenuItem;

import jcolumn.Column;
import jcolumn.ColumnScope;

import trader.common.data.table.DataTable;

public class DeleteColumnMenuItem extends JMenuItem {
    private DataTable table;
    private Column column;
    /**
     * The initial value is always replaced by the constructor's argument.
     */
    private ColumnScope kind = ColumnScope.DEFAULT;

    public DeleteColumnMenuItem(ColumnScope kind) {
        this.kind = kind;
        addActionListener(new DeleteColumnListener(this));
    }

    public void bind(DataTable table, Column column) {
        this.column = column;
        this.table = table;
        updateState();
    }

    private void updateState() {
        int modeFlag = BasePopupMenu.modeFlag;
        Column current = table.getLayoutForConfiguration().findColumn(column);
        if (modeFlag == 0) {
            if (current == null) {
                setVisible(false);
                return;
            }
            setVisible(true);
        }
        // With modeFlag zero, the enabled state is the inverse of isRequired, so required columns
        // stay listed but cannot be clicked.
        boolean ok = current.isRequired();
        if (modeFlag == 0) {
            ok = !ok;
        }
        setEnabled(ok);
        setText(BasePopupMenu.buildDeleteText(current.getHeaderText()));
        if (modeFlag == 0) {
            return;
        }
        setVisible(false);
    }

    private void onDelete() {
        if (BasePopupMenu.modeFlag == 0) {
            if (column == null) return;
            table.getLayoutForConfiguration().removeColumn(column, kind);
        }
        // apply runs after the removal so that the table shows the changed layout.
        table.getLayoutForConfiguration().apply();
    }

    static void triggerDelete(DeleteColumnMenuItem owner) {
        owner.onDelete();
    }
}
