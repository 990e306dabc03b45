/*
 * A priced row for one order that never hides, is never flagged, reports kind 3 and can be sorted.
 * Rendering starts from the layout's order colours. Outside lazy mode it lightens the background
 * when the order has an attached order, then switches to the auto-reset-disabled colours when that
 * hint is set, and finally lets PricedRow add its own highlights. A refresh registers the row as a
 * listener on its order.
 */
package trader.common.data.table;

import java.awt.Color;
import java.awt.Component;

import feature.description.DescriptionSection;

import jclient.OrderData;
import jclient.Instrument2;
import jclient.Order;

import jcolumn.hints.DisableAutoResetColumn;

import jtable.basic.IColumn;
import jtable.jtsrow.CellTableModel;

import jutils.Colors;

public class OrderRow extends PricedRow {

    @Override
    public boolean isHidden() {
        return false;
    }

    public OrderRow(OrderData ord, Order quote) {
        // With no parent handle, getParentOrder falls back to getOrder.
        this(ord, quote, null);
    }

    public OrderRow(OrderData ord, Order quote, Instrument2 parentHandle) {
        super(ord, quote, parentHandle);
    }

    @Override
    public boolean isFlagged() {
        return false;
    }

    @Override
    public void onRenderCell(CellTableModel rowModel, IColumn column, Component renderer,
            boolean isSelected, boolean hasFocus) {
        boolean lazy = RowTableModel.lazyMode;
        renderer.setForeground(getLayout().getOrderForeground());
        renderer.setBackground(getLayout().getOrderBackground());
        if(!lazy) {
	        if (getSecurity().getAttachedOrder() != null) {
	            Color background = renderer.getBackground();
	            // Each channel is raised by a fixed amount and capped at 255; for a background of
	            // (200, 200, 200) the result is (240, 255, 255).
	            int red = Math.min(background.getRed() + 40, 255);
	            int green = Math.min(background.getGreen() + 80, 255);
	            int blue = Math.min(background.getBlue() + 60, 255);
	            renderer.setBackground(new Color(red, green, blue));
	        }
        }
        
        // Checked after the attached-order tint, so these colours win over it, though PricedRow
        // may still change the background afterwards.
        if (DisableAutoResetColumn.isAutoResetDisabled(getSecurity())) {
            renderer.setBackground(Colors.AUTO_RESET_DISABLED_BACKGROUND);
            renderer.setForeground(Colors.AUTO_RESET_DISABLED_FOREGROUND);
        } 
        super.onRenderCell(rowModel, column, renderer, isSelected, hasFocus);
    }

    @Override
    public String toString() {
        return "OrderRow with orderId=" + getIdValue();
    }

    @Override
    public DescriptionSection getDescription() {
        // Outside lazy mode a row without an order gets the shared empty description.
        if(!RowTableModel.lazyMode) {
	        if (getSecurity() == null)
	            return DescriptionSection.INSTANCE;
        }
        return getSecurity().getOrderDescription();
    }

    @Override
    public int getKind() {
        return 3;
    }

    @Override
	public boolean isSortable() {
    	return true;
    }   
    
    @Override
    public final void refresh() {
        boolean lazy = RowTableModel.lazyMode;
        if( !lazy) {
	        if (getSecurity() == null) {
	            return;
	        }
        }
        getSecurity().addRowListener(this);
    }
}
