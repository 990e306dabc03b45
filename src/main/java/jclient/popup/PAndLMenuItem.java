/*
 * Check-box menu item for the PAndL option, shown only in modeFlag 0 for a PAndLColumn whose id is
 * 15, and ticked from that column's toggled state. refresh stores the layout table (null for other
 * tables) and the column. The ColumnToggleListener added for clicks can reach both through the
 * static accessors. setTableLayout returns the value it stores so it can be used inline.
 */
package jclient.popup;

import javax.swing.JCheckBoxMenuItem;

import jcolumn.Column;
import jcolumn.PAndLColumn;

import jtable.layout.LayoutTable;

import trader.common.data.table.DataTable;
import trader.common.tag.Tags;

public class PAndLMenuItem extends JCheckBoxMenuItem
{
    public PAndLMenuItem()
    {
        super(Tags.PNL_OPTION.getText());
        addActionListener(new ColumnToggleListener(this));
    }
    
    public void refresh(Column column, DataTable table)
    {
        this.tableLayout = table instanceof LayoutTable ? (LayoutTable)table : null;
        if(BasePopupMenu.modeFlag == 0){
            // only the P&L column with id 15 offers this option
            if( (column instanceof PAndLColumn) 
        		&& (column.getColumnId()==15) )
        	{
        		pAndLColumn = (PAndLColumn) column;
        		setVisible(true);
        		setSelected(pAndLColumn.isToggled());
        		return;
        	}
        	// Cleared so no stale column remains once the item hides; with a nonzero modeFlag the
        	// previous value is kept.
        	pAndLColumn = null;
        }
        setVisible(false);
    }
    
    static PAndLColumn getColumn(PAndLMenuItem item)
    {
        return item.pAndLColumn;
    }
    
    static LayoutTable getTableLayout(PAndLMenuItem item)
    {
        return item.tableLayout;
    }
    
    static LayoutTable setTableLayout(PAndLMenuItem item, LayoutTable tableLayout)
    {
        item.tableLayout = tableLayout;
        return tableLayout;
    }
    
    private PAndLColumn pAndLColumn;
    private LayoutTable tableLayout;
}
