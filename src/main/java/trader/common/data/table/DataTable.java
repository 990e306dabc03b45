package trader.common.data.table;

import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import jcolumn.Layout;

import pelbetec.selection.HotkeyContext;

/**
 * A table of the client that shows a column layout: its column menus configure the layout, bind
 * hotkeys to their items and set the fonts. The table itself is asComponent().
 */
public interface DataTable
{
    /** The layout that the column menus change. */
    Layout getLayoutForConfiguration();

    JComponent asComponent();

    void bindMenuItem(JMenuItem item, HotkeyContext context, boolean groupColumnIndex);

    void bindMenuItem(JMenuItem item, HotkeyContext context);

    void setFonts(Font font, Font boldFont);

    void destroy();

    /** The window the table is shown in, the owner of its dialogs. */
    default Window getOwner()
    {
        return SwingUtilities.getWindowAncestor(asComponent());
    }

    default JTableHeader getTableHeader()
    {
        JComponent c = asComponent();
        return c instanceof JTable ? ((JTable) c).getTableHeader() : null;
    }

    /** The column (its identifier) under the mouse, on the table or on its header; null where none. */
    default Object getColumnAt(MouseEvent e)
    {
        JComponent c = asComponent();
        if (!(c instanceof JTable)) {
            return null;
        }
        JTable table = (JTable) c;
        Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), table);
        int view = table.columnAtPoint(new Point(p.x, 0));
        if (view < 0) {
            return null;
        }
        TableColumn column = table.getColumnModel().getColumn(view);
        return column.getIdentifier();
    }
}
