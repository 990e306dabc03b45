/*
 * Listener for the column popup's Configure item: it fetches the layout named by the popup from
 * the popup's LayoutConfigurator and passes it to configure along with the popup table's model.
 */
package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnConfigListener implements ActionListener {
    final ColumnPopupMenu menu;

    ColumnConfigListener(ColumnPopupMenu menu) {
        this.menu = menu;
    }

    public void actionPerformed(ActionEvent e) {
        ColumnPopupMenu.getConfiguration(menu).configure(ColumnPopupMenu.getConfiguration(menu).getLayout(ColumnPopupMenu.getLayoutName(menu)),
                ColumnPopupMenu.getTable(menu).getTableModel());
    }
}
