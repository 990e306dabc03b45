/*
 * Radio menu item bound to a boolean flag on columns of one given class. refresh keeps the column
 * only in modeFlag 0 and only when its class matches, hides the item otherwise, and ticks it from
 * the column's flag. ToggleMenuListener handles clicks, and the static accessors expose the column
 * and the invert setting.
 */
package jclient.popup;

import javax.swing.JRadioButtonMenuItem;

import jcolumn.Column;
import jcolumn.SettingsPanelHandler;

import trader.common.tag.MenuTag;

public class FlagMenuItem extends JRadioButtonMenuItem
{
	public FlagMenuItem( boolean invert, MenuTag offTag, MenuTag onTag, Class columnClass )
	{
		this.invert = invert;
		this.columnClass = columnClass;
    	
    	this.setText( invert ? onTag.getText() : offTag.getText() );
		this.addActionListener( new ToggleMenuListener( this ) );
	}
	
	public void refresh( Column column )
	{
		if(BasePopupMenu.modeFlag == 0){
			if( column == null )
	    		this.column = null;
	    	else if( columnClass.isAssignableFrom( column.getClass() ) )
	    		this.column = (SettingsPanelHandler)column;
	    	else
	    		this.column = null;
		}
		else
			this.column = null;
		
		boolean visible = this.column != null;
		
		this.setVisible( visible );
		if(BasePopupMenu.modeFlag == 0){
			if( !visible )
			{
				this.setSelected( false );
				return;
			}
		}

		// XOR with invert: when invert is true, a false flag shows as selected and a true flag as
		// cleared.
		boolean selected = invert ^ this.column.getFlag();
		this.setSelected( selected );
	}
	
	static SettingsPanelHandler getColumn( FlagMenuItem item )
	{
		return item.column;
	}
	
	static boolean isInverted( FlagMenuItem item )
	{
		return item.invert;
	}
	
	private SettingsPanelHandler column;
	private Class columnClass;
	private boolean invert = false;
}
