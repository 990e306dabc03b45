/*
 * Describes a centered check-style blotter column. The constructor sets its look, and
 * getDisplayValue turns the order's solicitation code into a FixSolicitation value and then into a
 * three-way cell value.
 */
package feature.blotter.columns;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import jfix.FixSolicitation;

import ji18n.Language;

import jcolumn.CandlestickRenderer;
import jcolumn.OrderColumn;

/**
 * Whether a blotter ticket was solicited; empty when the ticket does not say.
 */
public class SolicitedColumn extends OrderColumn
{
	public SolicitedColumn()
	{
		super(3294, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.CENTER;
		m_width = 24;
		m_header = Language.get("Solicited");
		m_tooltip = Language.get("Solicited_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		if (order == null)
		{
			return null;
		}
		FixSolicitation solicitation = FixSolicitation.fromCode(order.getAttributes().getSolicitation());
		// NONE gives null, an empty cell. SOLICITED gives true. Any other solicitation value gives
		// false.
		return solicitation == FixSolicitation.NONE ? null : Boolean.valueOf(solicitation == FixSolicitation.SOLICITED);
	}
}
