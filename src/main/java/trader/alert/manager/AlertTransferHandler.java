/*
 * Accepts order rows dragged onto an alert detail view. canImport checks only that the order-rows
 * flavor is offered. importData takes the first dragged row, and dropOrder hands its order to the
 * view's drop handler together with the first selected row of the view's order table. Orders are
 * refused silently when the alert does not accept orders, child orders are refused with an info
 * message, and rows without an order log a warning.
 */
package trader.alert.manager;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import jclient.Order;
import jclient.RowType;

import jutils.AdjustmentSettings;

import trader.alert.data.Alert;
import trader.alert.detail.AlertDetailView;
import trader.alert.table.orders.OrderDropHandler;
import trader.common.data.OrderFlavors;

/**
 * TransferHandler subclass providing drag&drop support for the manager of the
 * alerts.
 *
 */
public class AlertTransferHandler
    extends TransferHandler
{
    
    /**
     * Cleared by release; every drop reads the alert, the order table and the drop handler through
     * it.
     */
    private AlertDetailView detailView;
    
    
    private Alert getAlert()
    {
        return detailView.getAlert();
    }
    
    public AlertTransferHandler( AlertDetailView _detailView )
    {
        detailView = _detailView;
    }
    
    private void dropOrder( RowType source )
    {
        if( source.getSecurity() != null )
        {
            boolean condition = getAlert().acceptsOrders();
            
            if( ManagerColumn.flowFlag == 0 )
            {
                if( !condition )
                {
                    return;
                }
                
                condition = source.getSecurity().isChildOrder();
            }
            
            if( !condition )
            {
                RowType[] rows = detailView.getOrderTable().getSelectedOrderRows();
                OrderDropHandler dropHandler = detailView.getDropHandler();
                Order order = source.getSecurity();
                
                // The second argument is null when no order row is selected in the view.
                dropHandler.drop(
                    order,
                    ManagerColumn.flowFlag != 0 || rows.length > 0 ? rows[0] : null);
                
                if( ManagerColumn.flowFlag == 0 )
                {
                    return;
                }
            }
            
            AdjustmentSettings.info( "can't drag&drop child orders" );
            
            if( ManagerColumn.flowFlag == 0 )
            {
                return;
            }
        }
        
        AdjustmentSettings.warn( "trying to transfer row with null order" );
    }
    
    @Override
    public boolean importData( JComponent component, Transferable object )
    {
        // Stays false when the flavor is missing or reading the data throws; an exception is
        // logged, not rethrown.
        boolean result = false;
        
        try
        {
            DataFlavor flavor = OrderFlavors.ORDER_ROWS;
            
            if( ManagerColumn.flowFlag != 0 || object.isDataFlavorSupported(flavor) )
            {
                RowType[] rows = (RowType[]) object.getTransferData( flavor );
                // Only the first dragged row is used, and true is returned even when dropOrder
                // refuses the order.
                dropOrder( rows[0] );
                result = true;
            }
        }
        catch( Exception ex )
        {
            AdjustmentSettings.error( ex );
        }
        
        return result;
    }
    
    
    @Override
    public boolean canImport( JComponent component, DataFlavor[] flavors )
    {
        // Only the offered flavors are checked here; the alert's state is checked later in
        // dropOrder.
        List list = Arrays.asList(flavors);
        return list.contains( OrderFlavors.ORDER_ROWS );
    }
    
    
    public void release()
    {
        detailView = null;
    }
}
