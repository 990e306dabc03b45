package jtable.basic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Header of a table over a {@link BasicTable}: the tooltip of a column header
 * is the one its column gives, a click on a column header goes to its column, and
 * a column dropped after a drag is reported to the view.
 */
public class BasicTableHeader extends JTableHeader {

    /**
     * Header tooltips are shown while this is set.
     */
    public static boolean tooltipsEnabled = true;

    public BasicTableHeader() {
        super();
        installHandler();
    }

    public BasicTableHeader(TableColumnModel columnModel) {
        super(columnModel);
        installHandler();
    }

    private void installHandler() {
        HeaderHandler handler = new HeaderHandler();
        addMouseListener(handler);
        addMouseMotionListener(handler);
    }

    public String getToolTipText(MouseEvent event) {
        if (!tooltipsEnabled || !TooltipSettings.enabled) {
            return null;
        }
        int column = columnAtPoint(event.getPoint());
        if (column >= 0 && table != null && table.getModel() instanceof BasicTable) {
            BasicTable model = (BasicTable) table.getModel();
            IColumn col = model.getColumn(table.convertColumnIndexToModel(column), -1);
            if (col != null) {
                return col.getTooltip(model);
            }
        }
        return super.getToolTipText(event);
    }

    /**
     * Hands a click on a column header to the column, and a column dropped after a drag to the
     * view, when the table is a view of a BasicTable.
     */
    private class HeaderHandler extends MouseAdapter {
        // the column being dragged; the header forgets its own before this handler hears the release
        private TableColumn dragged;

        public void mouseDragged(MouseEvent e) {
            if (getDraggedColumn() != null) {
                dragged = getDraggedColumn();
            }
        }

        public void mouseReleased(MouseEvent e) {
            TableColumn column = dragged;
            dragged = null;
            if (column == null || !(table instanceof EditState)) {
                return;
            }
            TableColumnModel cm = getColumnModel();
            for (int i = 0; i < cm.getColumnCount(); i++) {
                if (cm.getColumn(i) == column) {
                    ((EditState) table).onColumnMove(i, column, e);
                    return;
                }
            }
        }

        public void mouseClicked(MouseEvent e) {
            int column = columnAtPoint(e.getPoint());
            if (column < 0 || !(table instanceof EditState)) {
                return;
            }
            EditState view = (EditState) table;
            IColumn col = view.getBasicTable().getColumn(table.convertColumnIndexToModel(column), -1);
            if (col != null) {
                col.onMouseClicked(view, e);
            }
        }
    }
}
