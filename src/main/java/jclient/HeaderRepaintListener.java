/*
 * TableVisitor that repaints the header of each visited JTable, skipping tables whose
 * getTableHeader returns null.
 */
package jclient;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

class HeaderRepaintListener implements jtable.basic.TableVisitor {
    final FontManager owner;
    HeaderRepaintListener(FontManager owner) {
        this.owner = owner;
    }

    public void visit(JTable table) {
        JTableHeader header = table.getTableHeader();
        if (header == null) return;
        table.getTableHeader().repaint();
    }

}
