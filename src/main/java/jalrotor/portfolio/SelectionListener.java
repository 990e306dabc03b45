/*
 * Forwards every change of the table's row selection, intermediate adjusting events included, to
 * PortfolioTable.selectionChanged.
 */
package jalrotor.portfolio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListener implements ListSelectionListener {
    final PortfolioTable owner;

    SelectionListener(PortfolioTable table) {
        this.owner = table;
    }

    public void valueChanged(ListSelectionEvent event) {
        PortfolioTable.selectionChanged(this.owner);
    }
}
