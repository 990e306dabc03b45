package jclient.popup;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import trader.common.traverse.ComponentVisitor;

/**
 * Installs a BasePopupMenu on the tables and table headers of a component tree while it is
 * registered: each one entered gets the menu as mouse listener, each one left loses it.
 */
class ChangeToMarketHandler implements ComponentVisitor {
    final BasePopupMenu owner;

    ChangeToMarketHandler(BasePopupMenu owner) {
        this.owner = owner;
    }

    public void visit(Component comp) {
        if (comp instanceof JTable || comp instanceof JTableHeader) {
            comp.removeMouseListener(owner);
            comp.addMouseListener(owner);
        }
    }

    public void leave(Component comp) {
        if (comp instanceof JTable || comp instanceof JTableHeader)
            comp.removeMouseListener(owner);
    }
}
