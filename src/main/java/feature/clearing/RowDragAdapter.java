/*
 * Mouse moves and drags both go through selectRowAt, and the isDrag flag is the only difference
 * between them.
 */
package feature.clearing;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

// Tracks the row under the mouse; dragging also selects it.
class RowDragAdapter extends MouseMotionAdapter {

    final ClearingTable table;

    RowDragAdapter(ClearingTable table) {
        this.table = table;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        selectRowAt(e.getPoint(), false);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        selectRowAt(e.getPoint(), true);
    }

    private void selectRowAt(Point p, boolean isDrag) {
        int k = ClearingRules.mode;
        int id = table.rowAtPoint(p);
        // In mode 0 points outside the rows are ignored, a valid row becomes the hover row, and
        // only a drag changes the single-row selection. Outside mode 0 no hover is tracked, and
        // moves and drags both select the row, except row 0.
        if (k == 0) {
            if (id < 0 || id >= table.getRowCount()) return;
            table.setHoverRow(id);
            if (!isDrag) return;
        } else if (id == 0) {
            return;
        }
        table.getSelectionModel()
                .setSelectionInterval(id, id);
    }
}
