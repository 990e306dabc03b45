/*
 * Radio menu item for one SLB display type. It is shown only when the feature is available and, in
 * modeFlag 0, only for supported columns. Either refreshColumn (for a Column) or refreshInfo (for
 * a ColumnInfo) runs before display; each stores its argument, decides visibility, and ticks the
 * item when the settings' SLB display type equals this item's type. The static accessors expose
 * the stored column, info, type and settings to other classes in the package, such as the
 * PopupActionListener registered for clicks.
 */
package jclient.popup;

import javax.swing.JRadioButtonMenuItem;

import feature.selector.SelectorFeature;

import jclient.AppContext;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Column;
import jcolumn.LastPriceColumn;
import jcolumn.SlbFlipableColumn;

import talrenex.ColumnInfo;

import belvalio.DisplayType;
import belvalio.Settings;

import trader.common.tag.MenuTag;

public class DisplayTypeMenuItem extends JRadioButtonMenuItem
{
    private Settings getSettings()
    {
        return getAppContext().getSettings();
    }
    
    private AppContext getAppContext()
    {
        return AppContext.getInstance();
    }
    
    public DisplayTypeMenuItem(MenuTag menuTag, DisplayType displayType)
    {
        super(menuTag.getText());
        this.displayType = displayType;
        addActionListener(new PopupActionListener(this));
    }
    
    public void refreshColumn(Column column)
    {  
        this.column = column;
        
        boolean enabled = isSupported();
        
        // In modeFlag 0 a supported item is kept only for flipable, bid, ask or last price
        // columns. The nested checks set enabled to true on the first match; for example, a
        // BidPriceColumn stops at the second test.
        if(BasePopupMenu.modeFlag == 0 && enabled){
            enabled = column instanceof SlbFlipableColumn;
            if(!enabled){
            	enabled = column instanceof BidPriceColumn;
            	if(!enabled){
            		enabled = column instanceof AskPriceColumn;
            		if(!enabled){
            			enabled = column instanceof LastPriceColumn;
            			if(!enabled)
            				enabled = false;
            			else
            				enabled = true;
            		}else
            			enabled = true;            			
            	}else
            		enabled = true;              	
            }else
            	enabled = true;
        }
        
        setVisible(enabled);
        // A hidden item skips the selection sync and keeps its previous tick.
        if(!enabled)
            return;
        Settings settings = getSettings();
        DisplayType type = settings.getSlbDisplayType();
        boolean selected = type==displayType;
        setSelected(selected);
    }
    
    public void refreshInfo(ColumnInfo columnInfo)
    {
        this.columnInfo = columnInfo;
        
        boolean enabled = isSupported();
        if(enabled) {
            // A null info counts as id 0, so the item hides.
            int colId = columnInfo==null ? 0 : columnInfo.getColId();
            // only the column with id 6 offers this display type
            enabled = colId == 6;
        }
        setVisible(enabled);
        if(!enabled)
            return;
        Settings settings = getSettings();
        DisplayType type = settings.getSlbDisplayType();
        boolean selected = type==displayType;
        setSelected(selected);
    }
    
    private boolean isSupported()
    { 
        // In modeFlag 0, having no feature selector returns false before the feature is queried.
        // With any other modeFlag, the presence of a selector alone decides.
        boolean enabled = getAppContext().hasFeatureSelector();
        if(BasePopupMenu.modeFlag == 0){
        	if(!enabled)
        		return false;
        	enabled = getAppContext().getFeatureSelector().isEnabled(SelectorFeature.SLB_DISPLAY_TYPE);
        }
        
        if( enabled )
        	return true;
        
        return false;
    }

    static Column getColumn(DisplayTypeMenuItem item)
    {
        return item.column;
    }
    
    static ColumnInfo getColumnInfo(DisplayTypeMenuItem item)
    {
        return item.columnInfo;
    }
    
    static DisplayType getDisplayType(DisplayTypeMenuItem item)
    {
        return item.displayType;
    }
    
    static Settings getSettings(DisplayTypeMenuItem item)
    {
        return item.getSettings();
    }

    private DisplayType displayType;
    
    private Column column;
    private ColumnInfo columnInfo;
    
}
