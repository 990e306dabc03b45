/*
 * Header-menu action that asks the owning item's table to switch to a compressed view of the
 * item's column. When the table is not a CompressibleView, or the switch returns false, it falls
 * back to ColumnMouseHandler.setSorted with false.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jcolumn.ColumnMouseHandler;

import trader.common.page.CompressibleView;

class CompressedViewListener implements ActionListener
{
	CompressedViewListener( ColumnHeaderMenuItem owner )
	{
		this.owner = owner;
	}

	final ColumnHeaderMenuItem owner;

	public void actionPerformed( ActionEvent event )
	{
		Object table = ColumnHeaderMenuItem.getTable( owner );
		
		// The switch only counts when it returns true; a false result drops through to sorting.
		if( ( table instanceof CompressibleView )
				&& ( ( CompressibleView )ColumnHeaderMenuItem.getTable( owner ) ).switchToCompressedView( ColumnHeaderMenuItem.getColumn( owner ) ) )
			return;

		// else only sort -  this is a fall back	
		ColumnMouseHandler.setSorted(
			ColumnHeaderMenuItem.getTable(owner),
			ColumnHeaderMenuItem.getColumn(owner),
			false );
	}
}
