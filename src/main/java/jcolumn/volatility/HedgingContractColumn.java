/*
 * An order-table column naming the contract that hedges the row's order, with a static helper that
 * fills an edit combo with the candidate hedge contracts from the application's option model. Both
 * the cell and the combo find the contract by the hedge conid held in the order attributes.
 */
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
 * The contract that hedges a volatility order delta-neutrally.
 */
public class HedgingContractColumn extends OrderColumn
{
	public HedgingContractColumn()
	{
		super(4020, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Hedge_Contract");
		m_tooltip = Language.get("Hedge_Contract_Tip");
	}

	/**
	 * Fills the combo with the contracts that can hedge the order, and selects the one the
	 * attributes name.
	 */
	public static void fillCombo(JComboBox combo, Order order, Attributes attributes, Object contract)
	{
		// Clearing first keeps the contracts of a previously edited order out of the list.
		combo.removeAllItems();
		List contracts = AppContext.instance().getOptionModel().getHedgeContracts(order);
		for (Object hedge : contracts)
		{
			combo.addItem(hedge);
		}
		// The selection uses the conid from the attributes argument rather than from the order.
		combo.setSelectedItem(AppContext.instance().getOptionModel().findContract(attributes.getHedgeConid()));
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// A conid of 0 leaves the cell empty, without a lookup.
		if (order == null || order.getAttributes().getHedgeConid() == 0)
		{
			return null;
		}
		return AppContext.instance().getOptionModel().findContract(order.getAttributes().getHedgeConid());
	}
}
