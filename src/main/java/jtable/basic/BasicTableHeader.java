package jtable.basic;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Header of a table over a {@link BasicTable}: the tooltip of a column header
 * is the one its column gives.
 */
public class BasicTableHeader extends JTableHeader {

    /**
     * Header tooltips are shown while this is set.
     */
    public static boolean tooltipsEnabled = true;

    public BasicTableHeader() {
        super();
    }

    public BasicTableHeader(TableColumnModel columnModel) {
        super(columnModel);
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
}
