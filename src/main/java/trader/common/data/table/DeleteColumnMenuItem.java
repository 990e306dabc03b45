/*
 * A menu item that removes one column from a layout: setColumn stores the layout and the column
 * and updates the item, and a click runs onDelete through DeleteColumnListener.
 */
package trader.common.data.table;

import javax.swing.JMenuItem;

import jcolumn.Column;
import jcolumn.Layout;

class DeleteColumnMenuItem extends JMenuItem {
    private Layout layout;
    private Column column;

    static void onDelete(DeleteColumnMenuItem deletecolumnmenuitem) {
        deletecolumnmenuitem.onDelete();
    }

    private void onDelete() {
        // Outside lazy mode a missing column is ignored and any other column is removed; in lazy
        // mode only the change event fires.
        if(!RowTableModel.lazyMode) {
	        if (column == null)
	            return;
	        layout.removeColumn(column);
        }
        layout.fireLayoutChanged();
    }

    private void refreshState() {
    	boolean lazy = RowTableModel.lazyMode;
    	if(!lazy && column != null) {
            setVisible(true);
            // A required column keeps its entry but greyed out, so it cannot be deleted.
            setEnabled(!column.isRequired());
            setText(ColumnHeaderPopupMenu.menuText(column.getHeaderText()));
        } else {
        	setVisible(false);
        }
        
    }

    public DeleteColumnMenuItem() {
        addActionListener(new DeleteColumnListener(this));
    }

    public void setColumn(Layout layout, Column column) {
        this.column = column;
        this.layout = layout;
        refreshState();
    }

}
