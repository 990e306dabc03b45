/*
 * Colors table cells by contract key: the key's index picks one of ten fixed background colors. A
 * two-leg combo without its own key borrows the key of its greater leg. Parse failures are logged
 * in colorByPriority but thrown from setColor.
 */
package feature.spread.chain;

import java.awt.Color;
import java.awt.Component;
import java.text.ParseException;

import javax.swing.JLabel;

import jclient.Instrument2;

import jcolumn.Layout;

import jutils.AdjustmentSettings;

import optionmodel.ContractKey;

public class SpreadColorizer
{
	public static int compareStrings(String str1, String str2)
	{
		return str1.compareTo(str2);
	}
	
	public static void colorLayoutRow(Layout layout, Instrument2 instrument2, Component component)
	{
	    // Both layout names lead to the same priority coloring; rows of any other layout are left
	    // as they are.
	    if(layout.getName().equals("Spread Trader Header"))
	    	colorByPriority(instrument2, component);
	    else if(layout.getName().equals("Spread Description"))
	        colorByPriority(instrument2, component);
	}
	
    public static void colorByPriority(Instrument2 instrument2, Component component)
    {
        try
        {
        	String s;
        	s = instrument2.getContractKey();
        	
            // Without an own key, a two-leg combo takes the color of its greater leg key
            if(AdjustmentSettings.isEmpty(s)
            && instrument2.getLegs() != null
            && instrument2.getLegs().getLegCount() == 2)
            {
            	String s1 = instrument2.getLegs().getLeg(0).getContractKey();
            	String s2 = instrument2.getLegs().getLeg(1).getContractKey();
                // If either leg has no key, the cell is left uncolored.
                if(s1 == null || s2 == null)
                    return;
            	// Keys are compared as strings, so of legs "B1" and "A9" the key "B1" is used.
            	// Equal keys yield the second leg's key, which is the same value.
            	s = s1.compareTo(s2) > 0 ? s1 : s2;
            }
            
            setColor(component, s);
        }
        catch(ParseException parseexception)
        {
        	AdjustmentSettings.logError(parseexception);
        }
    }
	
    public static void setColor(Component component, String s)
            throws ParseException
	{
    	// An empty key leaves the component unchanged, which also covers a keyless instrument
    	// without exactly two legs.
    	if(AdjustmentSettings.isEmpty(s))
    		return;
    	
        // The zero-based index is shifted by one, so index 0 maps to case 1 (white) and index 3 to
        // case 4 (blue). Indexes outside 0 to 9 fall to the default case and keep the current
        // background.
        int i = (new ContractKey(s)).getIndex() + 1;
		Color color = null;
		
		switch(i)
        {
			case 1:  color = Color.WHITE;
			         break;
            case 2:  color = Color.RED;
                     break;
            case 3:  color = Color.GREEN;
                     break;
            case 4:  color = Color.BLUE;
                     break;
            case 5:  color = new Color(250, 239, 29);
                     break;
            case 6:  color = new Color(158, 62, 255);
                     break;
            case 7:  color = Color.ORANGE;
                     break;
            case 8:  color = Color.PINK;
                     break;
            case 9:  color = new Color(183, 199, 202);
                     break;
            case 10: color = new Color(207, 151, 109);
                     break;
            default: color = component.getBackground();
                     break;
        }
        
        // A JLabel paints its background only when opaque, so labels are made opaque first.
        if(component instanceof JLabel)
            ((JLabel)component).setOpaque(true);
        
        component.setBackground(color);
        
        component.invalidate();
	}
}
