/*
 * Rebuilds the order table: clears every row, takes the order book's orders, sorts them with the
 * shared comparator and adds one row per order in sorted order, passing forceReload to each.
 */
package jclient;

import java.util.Arrays;

class SortedRefreshTask implements Runnable 
{    
    final boolean forceReload;
    
    final OrderData owner;
    
    SortedRefreshTask( OrderData owner, boolean forceReload )
    {
        this.owner = owner;
        this.forceReload = forceReload;
    }
    
    public void run()
    { 
        int i = 0;

        // Clear previous rows
        owner.clearRows();

        // Put into a list and sort
        Order[] list = ( OrderData.getOrderSource( owner ) )
                            .getOrderBook().getOrders();

        // Sorting is in place on the array that getOrders returned; an empty array leaves the
        // table with no rows.
        Arrays.sort( list, 
            OrderData.getOrderComparator() );                            

        while ( i < list.length )
        { 
            OrderData.addOrderRow( owner, list[ i ], forceReload );

            i++; 
        }                                
    }        
}
