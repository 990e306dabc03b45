package jtable.basic;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Styling of header labels.
 */
public class HeaderSupport {

    protected HeaderSupport() {
    }

    /**
     * Gives the label the header border and, for a column of a {@link BasicTable},
     * the column's header tooltip.
     */
    public static void applyStyle(JLabel label, JTable table, int column) {
        Border border = UIManager.getBorder("TableHeader.cellBorder");
        if (border != null) {
            label.setBorder(border);
        }
        if (table != null && column >= 0 && table.getModel() instanceof BasicTable) {
            BasicTable model = (BasicTable) table.getModel();
            IColumn col = model.getColumn(table.convertColumnIndexToModel(column), -1);
            if (col != null) {
                label.setToolTipText(col.getTooltip(model));
            }
        }
    }
}
