package jcolumn.volatility;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingConstants;

import norrivio.Attributes;

import jclient.AppContext;
import jclient.Order;
import jclient.RowType;

import jcolumn.CandlestickRenderer;
import jcolumn.OrderColumn;

import ji18n.Language;

/**
 * The futures contract whose price a volatility order on a futures option refers to.
 */
public class RefFuturesColumn extends OrderColumn
{
	public RefFuturesColumn()
	{
		super(4050, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Ref_Futures");
		m_tooltip = Language.get("Ref_Futures_Tip");
	}

	/**
	 * Fills the combo with the futures the order may refer to, and selects the one the
	 * attributes name.
	 */
	public static void fillCombo(JComboBox combo, Order order, Attributes attributes, Object contract)
	{
		combo.removeAllItems();
		List futures = AppContext.instance().getOptionModel().getRefFutures(order);
		for (Object future : futures)
		{
			combo.addItem(future);
		}
		combo.setSelectedItem(AppContext.instance().getOptionModel().findContract(attributes.getRefFuturesConid()));
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		if (order == null || order.getAttributes().getRefFuturesConid() == 0)
		{
			return null;
		}
		return AppContext.instance().getOptionModel().findContract(order.getAttributes().getRefFuturesConid());
	}
}
