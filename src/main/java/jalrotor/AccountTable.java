/*
 * Shows an account table model in a JTable whose scroll viewport is two rows tall. Column 0 is
 * drawn by one shared FirstColumnRenderer, and every other column is right-aligned.
 */
package jalrotor;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import jfix.MarginStatus;
import trader.common.BorderFactory2;

@SuppressWarnings("serial")
class AccountTable extends JTable
    {
    private final FirstColumnRenderer firstColumnRenderer = new FirstColumnRenderer(null);

    private AccountTable(MarginStatus marginchecker)
        {
        super(new AccountTableModel(marginchecker));

        // The height is the sum of the first two rows' heights, which is 32 with JTable's default
        // 16-pixel rows. The preferred width is kept.
        int ht = 0;
        for (int i=0 ; i<2 ; i++)
            ht += getRowHeight(i);

        setPreferredScrollableViewportSize(new Dimension(getPreferredScrollableViewportSize().width,ht));
        BorderFactory2.applyTo(this);
        }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column)
        {
        if (column == 0)
            return firstColumnRenderer;
        
        // The alignment is set on the renderer object that super returns, so that object stays
        // right-aligned for its later uses too.
        DefaultTableCellRenderer cr = (DefaultTableCellRenderer) super.getCellRenderer(row,column);
        cr.setHorizontalAlignment(SwingConstants.RIGHT);
        return cr;
        }

    AccountTable(MarginStatus marginchecker, AccountTableAccess access)
        {this(marginchecker);}
    }
