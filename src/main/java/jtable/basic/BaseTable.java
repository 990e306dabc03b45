package jtable.basic;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Base of the table views of the client.
 */
public class BaseTable extends JTable {

    public BaseTable() {
        super();
    }

    public BaseTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    /**
     * Redraws the table after its rows changed.
     */
    public void refresh() {
        revalidate();
        repaint();
    }

    /**
     * Redraws the table, now or, when async, later on the event thread.
     */
    public void refresh(boolean async) {
        if (async) {
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    refresh();
                }
            });
        } else {
            refresh();
        }
    }

    /**
     * @return the cell under the mouse, or {@link RowLocation#NONE} outside every row
     */
    public RowLocation locateRow(MouseEvent event) {
        int row = rowAtPoint(event.getPoint());
        if (row < 0) {
            return RowLocation.NONE;
        }
        return new RowLocation(row, columnAtPoint(event.getPoint()));
    }
}
