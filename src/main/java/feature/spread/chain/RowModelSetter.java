package feature.spread.chain;

import trader.common.RowModel;

/**
 * Row operation that gives every chain row the same row model.
 */
class RowModelSetter
      implements RowOperation
{
	final RowModel rowModel;
	
	final ChainPanel owner;

    RowModelSetter(ChainPanel chainpanel, RowModel rowModel)
    {
    	owner = chainpanel;
        this.rowModel = rowModel;
    }
    
    public void accept(CashDividendAnnotation row)
    {
        row.setRowModel(rowModel);
    }
}
