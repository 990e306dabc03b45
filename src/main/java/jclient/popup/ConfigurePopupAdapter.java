package jclient.popup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.table.JTableHeader;

import jclient.CustomTable;

import trader.action.TradeAction;

/**
 * Popup on a table's header offering to customize the layout. It listens on the header until
 * dispose.
 */
public class ConfigurePopupAdapter extends MouseAdapter {
    private final CustomTable table;
    private final JPopupMenu menu = new JPopupMenu();

    public ConfigurePopupAdapter(CustomTable table, TradeAction customizeLayout) {
        this.table = table;
        menu.add(customizeLayout.getMenuItem());
        JTableHeader header = table.getTableHeader();
        if (header != null)
            header.addMouseListener(this);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        showIfTrigger(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        showIfTrigger(e);
    }

    private void showIfTrigger(MouseEvent e) {
        if (e.isPopupTrigger())
            menu.show(e.getComponent(), e.getX(), e.getY());
    }

    public void dispose() {
        JTableHeader header = table.getTableHeader();
        if (header != null)
            header.removeMouseListener(this);
        menu.setVisible(false);
    }
}
