/*
 * Tells the table its data changed whenever a model event covers all columns.
 */
package jalrotor.portfolio;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeListener implements TableModelListener {
    final PortfolioTable owner;

    TableChangeListener(PortfolioTable table) {
        this.owner = table;
    }

    public void tableChanged(TableModelEvent event) {
        // -1 is TableModelEvent.ALL_COLUMNS, used by full-data and whole-row events; single-cell
        // updates are ignored.
        if (event.getColumn() == -1) {
            this.owner.onDataChanged();
        }

    }
}
