/*
 * Cancel button column for order rows: each cell shows the order's cancel text, cancellable orders
 * are drawn as a red-on-yellow button, and a click cancels the order. handleMouseClick routes the
 * click to a blotter table, to the hotkey handler for the mouse event, or straight to the order
 * handler. configureRenderer uses the pressed state from ButtonOrderColumn to draw the button
 * border.
 */
package jcolumn;

import feature.blotter.BlotterTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.Order;
import jclient.RowType;

import jfix.BaseOrder;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionUtils;

import ji18n.Language;

import jtable.basic.BasicTable;
import jtable.basic.ButtonBorder;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

import trader.common.hotkey.HotkeyHandler;

public class CancelOrderColumn extends ButtonOrderColumn implements DontObfuscate
{
    public CancelOrderColumn()
    {
        super(3296, CandlestickRenderer.ORDER);
        m_width = 24;
        m_alignment = SwingConstants.CENTER;
        m_fg = Color.red;
        m_bg = Color.yellow;
    }
	
    @Override
    public void initialize(AppContext appcontext, Layout layout, int options)
    {
        // Options are fixed to 3296, the same value given to the constructor.
        super.initialize(appcontext, layout, 3296);
        m_header = Language.get("Cancel");
        m_tooltip = Language.get("Column_Tip_31");
    }

    @Override
    public final Object getCellValue(RowType rowType)
    {
        // Rows without an order show an empty cell.
        Order order = rowType.getSecurity();
        return order == null ? null : order.getCancelText();
    }

    @Override
    public void handleMouseClick(BasicTable table, Object values, MouseEvent ev)
    {
        RowType rowType = (RowType)values;

        Order order = rowType.getSecurity();

        if (order == null)
            return;

        // blotter tables handle the cancel click themselves
        if ((table instanceof BlotterTable))
        {
            ((BlotterTable)table).onCancelColumnClicked();
            return;
        }

        // Non-cancellable orders ignore the click; the blotter branch above runs before this
        // check.
        if (order.getStatus().isCancellable())
        {
            // if possible to locate hotkey handler, use it, otherwise fall back to old way (cancel the order directly)
            HotkeyHandler h = HotkeyAction.findHandler(ev);

            if (h != null)
            {
                // Going through the handler means the cancel uses the selection built for this
                // order and the event's scope.
                h.execute(SelectionUtils.forOrder(order, HotkeyAction.getScope(ev)));
            } else // old way
            {
                AdjustmentSettings.warn("can't locate hotkey handler, falling back to the old way");
                getContext().getOrderHandler().cancel(order);
            }
        }
    }

    @Override
    public void decorate(RowType rowType, boolean isStatic, Component c)
    {
        if (rowType.getSecurity() != null)
            decorateCancel(c, rowType.getSecurity());
    }

    public void decorateCancel(Component c, BaseOrder order)
    {
        if (order.getStatus().isCancellable())
            updateForeground(c);
    }

    @Override
    public void configureRenderer(BasicTable table, Object values, Component component, boolean isFocused, boolean isRowFocused)
    {
        super.configureRenderer(table, values, component, isFocused, isRowFocused);

        JLabel label = (JLabel)component;

        RowType rowType = (RowType)values;

        if (rowType == null)
        {
            // The border is cleared on every non-button path, because the renderer component is
            // reused across cells and would otherwise keep another cell's button border.
            label.setBorder(null);
            return;
        }

        Order order = rowType.getSecurity();

        if (order == null)
        {
            label.setBorder(null);
            return;
        }

        if (order.getStatus().isCancellable())
        {
            // The border shows as pressed while the mouse is down on this same row.
            ButtonBorder.apply(label, isClicked(values));
        } else
        {
            label.setBorder(null);
        }
    }

    @Override
    public boolean isEditableIn(BasicTable table)
    {
        // Never editable; clicks reach the order through handleMouseClick instead.
        return false;
    }

    @Override
    public boolean isEnabledFor(RowType rowType, BasicTable table)
    {
        // Enabled for every row, including rows without an order.
        return true;
    }
}
