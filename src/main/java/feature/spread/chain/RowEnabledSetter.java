package feature.spread.chain;

/**
 * Row operation that enables or disables every chain row.
 */
class RowEnabledSetter
      implements RowOperation
{
	final boolean enabled;
	
	final ChainPanel owner;

    RowEnabledSetter(ChainPanel chainpanel, boolean enabled)
    {
    	owner = chainpanel;
        this.enabled = enabled;
    }
    
    public void accept(CashDividendAnnotation row)
    {
        row.setRowEnabled(enabled);
    }
}
