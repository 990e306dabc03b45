/*
 * Table of definition rows inside the security definition dialog: widths come from each model
 * column's ColumnIdEnum, and every cell uses one shared renderer. Enter, Escape and header or body
 * clicks are forwarded to the dialog. Handler classes reach the private handlers through static
 * bridge methods. getSelectedItems maps the selected rows back to definitions.
 */
package elrelin;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import jtable.basic.TableUtils;
import veldaren.BaseTable;

/**
 * Table illustrating security definition.
 */
public class SecurityDefinitionTable extends BaseTable {
    
    private static final String TITLE = "Security Definition Table";

    private SecurityDefinitionDialog dialog;

    private DefinitionTableModel getTableModel() {
        return (DefinitionTableModel)getModel();
    }

    SecurityDefinitionTable(SecurityDefinitionDialog dialog, DefinitionTableModel childLine) {
        super(dialog, TITLE, childLine, null);
        this.dialog = dialog;
        addKeyListener(new KeyHandler(this));
        addMouseListener(new MouseHandler(this));
        getTableHeader().addMouseListener(new LeftClickAdapter(this));
        TableUtils.configure(this, false);
    }

    @Override
    public int[] getColumnWidths() {
        // Widths follow model column order, one per entry of the model's column list.
        int[] widths = new int[getTableModel().getColumns().size()];
        for (int i=0; i < getTableModel().getColumns().size(); i++) {
            widths[i] = ((ColumnIdEnum)getTableModel().getColumns().get(i)).windth();
        }
        return widths;
    }

    @Override
    public TableCellRenderer getDefaultRenderer(Class<?> columnClass) {
        return CellModelRenderer.INSTANCE;
    }
    
    private void handleKey(KeyEvent e) {
        // Enter returns straight after onOk, so only Escape reaches onClose and other keys do
        // nothing.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            dialog.onOk();
            return;
        }
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            dialog.onClose();
        }
    }

    private void handleMouse(MouseEvent e) {
        int columnIndex = getColumnModel().getColumnIndexAtX(e.getX());
        // Converts the view index to the model index so reordered columns still report the right
        // column; a click right of the last column passes -1 through.
        columnIndex = convertColumnIndexToModel(columnIndex);
        dialog.onColumnClicked(columnIndex);
    }
    
    static void handleKey(SecurityDefinitionTable table, KeyEvent e) {
        table.handleKey(e);
    }

    static void handleMouse(SecurityDefinitionTable table, MouseEvent e) {
        table.handleMouse(e);
    }

    static SecurityDefinitionDialog accessDialog(SecurityDefinitionTable table) {
        return table.dialog;
    }

    /**
     * @return selected items in this table.
     */
    public DefList getSelectedItems() {
        int[] selectedRows = getSelectedRows();
        DefList items = new DefList();
        for (int i=0; i < selectedRows.length; i++) {
            // Rows that are not definition rows are skipped, so the list can be shorter than the
            // selection and is empty when nothing is selected.
            if (!getTableModel().isDefinitionRow(selectedRows[i])) continue;
            items.add(getTableModel().getDefinition(selectedRows[i]));
        }
        return items;
    }

}
