/*
 * Wraps a default order entry window, created only if the application reports order entry as
 * available; without one, every method does nothing or returns null. getContext first saves the
 * clearing panel into the window's order, then copies that order's allocation and clearing fields
 * into an AllocationContext.
 */
package trader.order.allocation;

import java.awt.event.ItemListener;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;

import trader.common.FilterException;
import trader.order.entry.OrderEntryWindow;
import trader.order.entry.OrderWindowManager;
import trader.order.entry.Refreshable;

public class AllocationEntryFacade {
    final private OrderEntryWindow delegate;


    public static AppContext getClient() {
        return AppContext.getInstance();
    }

    public AllocationEntryFacade() {
        // The window is chosen once here, so later changes in order-entry availability have no
        // effect on this facade.
        this.delegate = getClient().isOrderEntryAvailable()
            ? new OrderWindowManager().createDefaultWindow()
            : null;
    }

    public void setQuoteSource(Instrument2 quoteSource) {
        if( this.delegate != null) {
            this.delegate.setInstrument(quoteSource);
        }
    }
    
    public ClearingAllocationPanel getController() {
        return this.delegate != null? this.delegate.getClearingPanel(): null;
    }

    public void setOrderHandler(Refreshable handler) {
        if( this.delegate != null)
            this.delegate.setRefreshable(handler);
    }

    public AllocationContext getContext() throws FilterException {
        if( this.delegate != null) {
            // Saving first puts the panel's current edits into the order before they are read; a
            // FilterException from the save propagates and no context is built.
            getController().saveToOrder();
            Order order = this.delegate.getOrder();
            AllocationContext alloctx = new AllocationContext(
                    order.getAllocationParams(),
                    order.getAllocationProfile(),
                    order.getShortSaleSlot(),
                    order.getClearingInfo().getOptionAcct(),
                    order.getClearingInfo().getClearing(),
                    order.getClearingInfo().getClearingAcct());
            return alloctx;
        }
        return null;
    }

    
    public void addItemListener(ItemListener listener) {
        if( this.delegate != null)
            getController().addItemListener(listener);
    }
}
