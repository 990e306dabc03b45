package jclient;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Starts the export of the table's rows when the mouse is dragged over the table.
 */
class TableDragListener extends MouseMotionAdapter {
    final CustomTable table;

    TableDragListener(CustomTable table) {
        this.table = table;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        CustomTable.onDragged(table, e);
    }
}
