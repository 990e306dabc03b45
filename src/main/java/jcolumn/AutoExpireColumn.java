package jcolumn;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The time at which an order expires by itself; rows sort by it through ExpiryComparator.
 */
public class AutoExpireColumn extends OrderColumn
{
	public AutoExpireColumn()
	{
		super(3470, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Auto_Expire");
		m_tooltip = Language.get("Auto_Expire_Tip");
		setComparator(new ExpiryComparator());
	}

	/**
	 * The expiry time of the row's order in milliseconds, Long.MAX_VALUE when it has none.
	 */
	public static long getExpiryTime(RowType row)
	{
		Order order = row.getSecurity();
		if (order == null)
		{
			return Long.MAX_VALUE;
		}
		long time = order.getAttributes().getAutoExpireTime();
		return time <= 0 ? Long.MAX_VALUE : time;
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		long time = getExpiryTime(row);
		return time == Long.MAX_VALUE ? null : new SimpleDateFormat("HH:mm:ss").format(new Date(time));
	}
}
