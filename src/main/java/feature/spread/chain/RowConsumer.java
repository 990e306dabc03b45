/*
 * Row operation that hands one item list to every row it visits, as ChainPanel.setRowSource uses
 * it.
 */
package feature.spread.chain;

import jclient.ItemList;

class RowConsumer
      implements RowOperation
{
	final ItemList target;
	
	final ChainPanel owner;

    RowConsumer(ChainPanel chainpanel, ItemList itemlist)
    {
    	owner = chainpanel;
        target = itemlist;
    }
    
    public void accept(CashDividendAnnotation row)
    {
        row.setItemList(target);
    }
}
