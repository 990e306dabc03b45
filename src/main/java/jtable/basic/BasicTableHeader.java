package jtable.basic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Header of a table over a {@link BasicTable}: the tooltip of a column header
 * is the one its column gives, and a click on a column header goes to its column.
 */
public class BasicTableHeader extends JTableHeader {

    /**
     * Header tooltips are shown while this is set.
     */
    public static boolean tooltipsEnabled = true;

    public BasicTableHeader() {
        super();
        addMouseListener(new ClickHandler());
    }

    public BasicTableHeader(TableColumnModel columnModel) {
        super(columnModel);
        addMouseListener(new ClickHandler());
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
     * Hands a click on a column header to the column, when the table is a view of a BasicTable.
     */
    private class ClickHandler extends MouseAdapter {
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
