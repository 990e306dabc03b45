package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hides the column that the popup menu was opened on, taking it out of the shown columns of the
 * menu's layout, and tells the layout's listeners.
 */
class ConfigureOnDoubleClick implements ActionListener {
    final ColumnPopupMenu menu;

    ConfigureOnDoubleClick(ColumnPopupMenu menu) {
        this.menu = menu;
    }

    public void actionPerformed(ActionEvent e) {
        if (ColumnPopupMenu.getColumn(menu) == null) {
            return;
        }
        ColumnPopupMenu.getLayout(menu).setColumnShown(ColumnPopupMenu.getColumn(menu), false);
        ColumnPopupMenu.getLayout(menu).notifyListeners();
    }
}
