package feature.spread.chain;

/**
 * Row operation that shows or hides every chain row.
 */
class RowVisibilitySetter
      implements RowOperation
{
	final boolean visible;
	
	final ChainPanel owner;

    RowVisibilitySetter(ChainPanel chainpanel, boolean visible)
    {
    	owner = chainpanel;
        this.visible = visible;
    }
    
    public void accept(CashDividendAnnotation row)
    {
        row.setRowVisible(visible);
    }
}
