/*
 * Check-box menu item offering high/low highlighting, which toggles an application-wide display
 * setting. refresh stores the column and shows the item, ticked from the setting, only in modeFlag
 * 0 and only for a column whose id is 7. The click handler refuses to act in modeFlag 0 if no
 * column was stored.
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

public class HighlightHighLowMenuItem extends JCheckBoxMenuItem
{
  public HighlightHighLowMenuItem()
  {
    super(Language.getString("HighlightHighLow"));
    addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent ae)
      {
        if(BasePopupMenu.modeFlag == 0){
            if(column == null)
            {
              AdjustmentSettings.reportError("unexpected context");
              return;
            }
        }
        boolean enabled = isHighlightEnabled();
        // In modeFlag 0 the value is inverted, so false becomes true; with any other modeFlag it
        // is written back unchanged.
        setHighlightEnabled( ( BasePopupMenu.modeFlag != 0 ) ? enabled : !enabled );
        if(BasePopupMenu.modeFlag == 0)
        	return;
        AdjustmentSettings.reportError("unexpected context");
      }
    });
  }

  private boolean isHighlightEnabled()
  {
    Settings s = AppContext.getInstance().getSettings();
    return s.getDisplaySettings().isHighlightHighLow();
  }

  private void setHighlightEnabled(boolean value)
  {
    Settings s = AppContext.getInstance().getSettings();
    s.getDisplaySettings().setHighlightHighLow( value );
  }
  
  public void refresh( Column column )
  {
    this.column = column;
    
    if(BasePopupMenu.modeFlag == 0){
        // only the column with id 7 supports highlighting
        if (column != null && column.getColumnId() == 7)
        {
            setVisible(true);
            setSelected(isHighlightEnabled());
            return;
        }
    }
    
    // Null columns, other ids and any nonzero modeFlag all end here, with the item hidden.
    setVisible(false);
  }
  
  private Column column;
}
