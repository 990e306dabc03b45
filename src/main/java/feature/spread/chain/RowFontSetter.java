package feature.spread.chain;

import java.awt.Font;

/**
 * Row operation that gives every chain row the same font.
 */
class RowFontSetter
      implements RowOperation
{
	final Font font;
	
	final ChainPanel owner;

    RowFontSetter(ChainPanel chainpanel, Font font)
    {
    	owner = chainpanel;
        this.font = font;
    }
    
    public void accept(CashDividendAnnotation row)
    {
        row.setRowFont(font);
    }
}
