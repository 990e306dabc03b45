/*
 * Check-box menu item that shows the colour-code option only for certain columns and toggles that
 * display setting when clicked. refresh must run before the popup opens: it stores the clicked
 * column, sets visibility and syncs the tick from the shared settings. The action listener then
 * checks the stored column and flips the setting. The setting lives in the application-wide
 * display settings, not in the column.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

import jclient.AppContext;

import jcolumn.Column;

import ji18n.Language;

import belvalio.Settings;

import jutils.AdjustmentSettings;

public class ColorCodeMenuItem extends JCheckBoxMenuItem
{
	public ColorCodeMenuItem()
	{
		super( Language.getString( "ColorCodePnl" ) );
		addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent ae )
			{
				if(BasePopupMenu.modeFlag == 0){
					if( column == null )
					{
						AdjustmentSettings.reportError( "unexpected context" );
						return;
					}
				}
				
				boolean enabled = isColorCodeEnabled();
				// With modeFlag 0 the stored value is inverted, so true becomes false; with any
				// other modeFlag the current value is written back as is.
				setColorCodeEnabled( ( BasePopupMenu.modeFlag != 0 ) ? enabled : !enabled );
				
				if(BasePopupMenu.modeFlag == 0)
					return;
				AdjustmentSettings.reportError( "unexpected context" );
			}		
		} );
	}
	
	private boolean isColorCodeEnabled()
	{
		Settings s = AppContext.getInstance().getSettings();
		return s.getDisplaySettings().isColorCodePnl();
	}
	
	private void setColorCodeEnabled(boolean value)
	{
		Settings s = AppContext.getInstance().getSettings();
		s.getDisplaySettings().setColorCodePnl( value );
	}
	
    public void refresh( Column column )
    {
        this.column = column;
        
        if(BasePopupMenu.modeFlag == 0){
        	// ids of the columns that support colour coding
        	if (column != null
                && (column.getColumnId() == 17 
                		|| column.getColumnId() == 19 
                		|| column.getColumnId() == 64
                		|| column.getColumnId() == 14 
                		|| column.getColumnId() == 15 
                		|| column.getColumnId() == 505
                		|| column.getColumnId() == 389 ))
            {
        		this.setVisible(true);
        		this.setSelected(isColorCodeEnabled());
        		return;
        	}
        }
        
		// Reached for a null or unlisted column, or for any nonzero modeFlag, so the item hides.
		this.setVisible(false);
    }
    
	private Column column;
}
