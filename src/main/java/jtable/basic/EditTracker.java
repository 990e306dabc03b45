package jtable.basic;

/**
 * Keeps the selected row of a table across a reload of its rows: begin notes
 * the selected row object and column and ends a running edit; end selects that
 * row object again where the reloaded rows still hold it.
 */
public class EditTracker {

    private Object row;
    private int column = -1;

    public void begin(EditState table) {
        row = table.getRowObject();
        column = table.getSelectedColumn();
        if (table.isEditing()) {
            table.commitEdit();
        }
    }

    public void end(EditState table) {
        if (row != null) {
            int index = table.getBasicTable().indexOf(row);
            if (index >= 0) {
                table.setFocusCell(index, Math.max(column, 0));
            }
        }
        row = null;
        column = -1;
    }
}
