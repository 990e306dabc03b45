/*
 * Renders chain grid cells as normal quote cells first. Rows holding the Instrument2.BLANK
 * placeholder, which ChainGrid passes to ChainList.create, then get the header background.
 */
package feature.spread.chain;

import java.awt.Component;

import javax.swing.JTable;

import jclient.Instrument2;
import jclient.RowType;

import jcolumn.Layout;

import trader.common.BorderFactory2;
import trader.common.quote.QuoteTable;
import trader.configuration.data.TraderConfig;

public class ChainCellRenderer
      extends QuoteTable 
{
    ChainCellRenderer(TraderConfig config, Layout layout)
    {
    	super(config, layout);
    }
    
    @Override
    public void renderCell(JTable jtable, Component component, int i, int j, boolean flag, boolean flag1)
    {
    	super.renderCell(jtable, component, i, j, flag, flag1);
        
        RowType rowtype = getRow(i, j);
    
        // Cells with no row object keep the plain quote rendering.
        if(rowtype == null)
            return;
    
        if(rowtype.getInstrument() == Instrument2.BLANK)
        	component.setBackground(BorderFactory2.getHeaderBackground());
    }
}
