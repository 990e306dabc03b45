/*
 * Renders table cells opaque on white in the application's table font, left-aligning the first
 * column and right-aligning every other column.
 */
package brabeto;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jclient.AppContext;

public class AlignedCellRenderer extends DefaultTableCellRenderer {

    AlignedCellRenderer(PositionTableModel portfolio) {
        super();
        table = portfolio;
        setOpaque(true);
        setBackground(Color.white);
        setFont(AppContext.getInstance().getFonts().getTableFont());
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object obj, boolean flag, boolean flag1, int i, int j) {
        // The values are SwingConstants codes, 2 for LEFT and 4 for RIGHT; one renderer instance
        // serves many cells, so alignment is set again for every cell rather than once.
        if (j == 0) {
            setHorizontalAlignment(2);
        } else {
            setHorizontalAlignment(4);
        }

        return super.getTableCellRendererComponent(table, obj, flag, flag1, i, j);
    }

    final PositionTableModel table;
}
