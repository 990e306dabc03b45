package trader.alert.table.orders;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import jcolumn.CandlestickRenderer;
import jcolumn.OrderColumn;

import jfix.AlertState;

import ji18n.Language;

/**
 * Whether an active alert guards the order, so that the order is an action of that alert.
 */
public class AlertActionOnOrderColumn extends OrderColumn
{
	public AlertActionOnOrderColumn()
	{
		super(3405, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.CENTER;
		m_width = 24;
		m_header = Language.get("Alert_Action");
		m_tooltip = Language.get("Alert_Action_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		if (order == null)
		{
			return null;
		}
		AlertState state = order.getAlertState();
		return Boolean.valueOf(state != null && state.isActive());
	}
}
