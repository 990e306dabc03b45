/*
 * Radio menu item that picks the application-wide price display type for price columns. refresh
 * stores the clicked column and shows the item only outside the optionTrader hotkey context, only
 * when the price-format feature is on, and only for one of the listed price classes. It then ticks
 * the item if the settings' display type is this item's type. A click writes this item's type into
 * the settings, but in modeFlag 0 it skips the write when no column was stored.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButtonMenuItem;

import feature.selector.SelectorFeature;

import jclient.AppContext;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Column;
import jcolumn.DividendsColumn;
import jcolumn.HighColumn;
import jcolumn.LastPriceColumn;
import jcolumn.LowColumn;

import pelbetec.selection.HotkeyContext;

import ji18n.Language;

import belvalio.DisplayType;
import belvalio.Settings;

public class PriceFormatMenuItem extends JRadioButtonMenuItem
{
    private AppContext app;
    private Column column;
    private DisplayType displayType;
    private final HotkeyContext selectionMode;
    
    public static final String RAW_PRICES_EFP = "RawPricesEfp";
    public static final String BASIS_POINTS_EFP = "BasisPointsEfp";
    public static final String ANNUALIZED_BASIS_POINTS_TYPE = "AnnualizedBasisPointsType"; 
    
    // column classes whose prices can be shown in another format
    private static final Class[] priceColumnClasses = {
    	AskPriceColumn.class,
    	BidPriceColumn.class,
    	HighColumn.class,
    	LastPriceColumn.class,
    	LowColumn.class,
    	DividendsColumn.class
    };
    
    public PriceFormatMenuItem(String name, AppContext app, DisplayType displayType, final HotkeyContext selectionMode)
    {
        // The name is used as a Language key for the label.
        super(Language.getString(name));
        this.app = app;
        this.displayType = displayType;
        this.selectionMode = selectionMode;
        
        addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                if(BasePopupMenu.modeFlag == 0){
	            	if(column == null)
	                {
	                    return;
	                }
            	}
                
                Settings settings = app.getSettings();
            	// Only the global setting changes; the stored column is checked but not passed to
            	// the settings.
            	settings.setDisplayType(displayType);
            	
            }
        });
    }

    public void refresh(Column column)
    {
        this.column = column;
        
        // The checks short-circuit in order, so in optionTrader context neither the feature lookup
        // nor the class check runs.
        boolean enabled = ( !( selectionMode == HotkeyContext.optionTrader ) 
        				&& ( app.isFeatureEnabled( SelectorFeature.PRICE_FORMAT ) )
        				&& isPriceColumn( this.column ) );
        
        this.setVisible(enabled);
        if(!enabled)
        {
            return;
        }
        
        Settings settings = app.getSettings();
        DisplayType type = settings.getDisplayType();
        boolean selected = type==displayType;
        this.setSelected(selected);
    }
    
    private static boolean isPriceColumn( Column column )
    {
        // Null means no column was clicked, so the item hides.
        if ( column == null )
        	return false;
        
        boolean isPriceColumn = false;
        
        for ( int i = 0; i < priceColumnClasses.length; ++i )
        {
            // Class equality is exact, so a subclass of BidPriceColumn, for example, does not
            // match and the item stays hidden.
            isPriceColumn = priceColumnClasses[i].equals( column.getClass() );
            if( isPriceColumn )
            	break;
        }
        return isPriceColumn;
    }
}
