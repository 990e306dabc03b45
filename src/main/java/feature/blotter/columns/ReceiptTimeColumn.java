package feature.blotter.columns;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

import jcolumn.CandlestickRenderer;
import jcolumn.OrderColumn;

import talrenex.history.HistoryEvent;

/**
 * The time a blotter ticket was received: the time of the first event of its history.
 */
public class ReceiptTimeColumn extends OrderColumn
{
	public ReceiptTimeColumn()
	{
		super(3292, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Receipt_Time");
		m_tooltip = Language.get("Receipt_Time_Tip");
	}

	/**
	 * The receipt time in milliseconds, 0 when the order has no history yet.
	 */
	public static long getReceiptTime(Order order)
	{
		if (order.getHistory() == null)
		{
			return 0;
		}
		List events = order.getHistory().getEvents();
		return events.isEmpty() ? 0 : ((HistoryEvent) events.get(0)).getTime();
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		long time = order == null ? 0 : getReceiptTime(order);
		return time <= 0 ? null : new SimpleDateFormat("HH:mm:ss").format(new Date(time));
	}
}
