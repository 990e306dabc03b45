/*
 * An order page for scale orders that passes their updates to a ScalePanel. setPanel must be
 * called before any update arrives, since orderUpdated and scaleOrderUpdated both use panel. The
 * static activeFlag counts tables built while AdjustmentSettings.enabled is true, and other
 * classes in this package change their paths when it is nonzero.
 */
package jclient.scale;

import jclient.Order;
import jclient.OrderData;

import jcolumn.Layout;

import belvalio.ShowOrderType;

import jutils.AdjustmentSettings;

import trader.common.tag.Tags;

/**
 * Order table for scale orders.
 */
public class ScaleOrderTable extends OrderData {

    public static int activeFlag;

    private ScalePanel panel;

    public void setPanel(ScalePanel panel) {
        this.panel = panel;
    }

    public ScaleOrderTable(Layout layout, jtable.layout.ColumnAlignment colAlign, boolean trdView) {
        super(layout, colAlign, trdView);
        // The page starts on the context's default account with an empty filter, six visible rows,
        // no grouping and every order type shown.
        setAccount(this.getContext().getDefaultAccount());
        setFilterText("");
        setVisibleRowCount(6);
        getOptions().setGrouped(false);
        setShowOrderType(ShowOrderType.SHOW_ALL_ORDERS);
        setPageName(Tags.SCALE.getText());
        if (AdjustmentSettings.enabled) {
            ScaleOrderTable.activeFlag++;
        }
    }

    @Override
    public void orderUpdated(Order order) {
        super.orderUpdated(order);
        if (ScaleOrderTable.activeFlag == 0) {
            // Every updated order, scale or not, switches the page to that order's account before
            // the scale check.
            setAccount(order.getAccount());
            if (!order.isScale()) {
                return;
            }
        }
        panel.addPosition(order);
    }

    public void scaleOrderUpdated(Order order) {
        if (order.isScale()) {
            panel.addPosition(order);
        }
    }

    /** A page of scale orders shows their summary. */
    @Override
    public boolean hasScaleSummary() {
        return true;
    }

    /**
     * Replays every stored order through orderUpdated.
     */
    public void refreshAll() {
        // With activeFlag at zero, every stored order is replayed, so the panel receives every
        // scale order already known.
        for (Order order : this.getContext().getOrderStore().getOrders()) {
            orderUpdated(order);
            if (ScaleOrderTable.activeFlag != 0) {
                break;
            }
        }
    }
}
