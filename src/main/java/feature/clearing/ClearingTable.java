package feature.clearing;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * Table of clearing choices: the row under the mouse is highlighted, dragging selects, and a click
 * on the selected row toggles its check through the row selector.
 */
public class ClearingTable extends JTable
{
    private final ClearingRowSelector rowState;
    private int hoverRow = -1;
    
    public ClearingTable(final TableModel model, final ClearingRowSelector rowState) {
        super(model);
        this.rowState = rowState;
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setDefaultRenderer(Object.class, new ClearingCellRenderer());
        addMouseListener(new RowClickAdapter(this, rowState));
        addMouseMotionListener(new RowDragAdapter(this));
    }
    
    public ClearingRowSelector getRowState() {
        return this.rowState;
    }
    
    public int getHoverRow() {
        return this.hoverRow;
    }
    
    /**
     * Repaints only when the hover row changes.
     */
    public void setHoverRow(final int row) {
        if (row == this.hoverRow) {
            return;
        }
        this.hoverRow = row;
        repaint();
    }
}
