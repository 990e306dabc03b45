package jcolumn.superuser;

import norrivio.attribs.WorkThisOrder;

import jcolumn.AttributeColumn;
import jcolumn.CandlestickRenderer;

import ji18n.Language;

/**
 * Whether the broker is asked to work the order; shown only when the attribute is visible.
 */
public class WorkThisOrderColumn extends AttributeColumn
{
	public WorkThisOrderColumn()
	{
		super(WorkThisOrder.INSTANCE, CandlestickRenderer.ATTRIBUTE);
		m_width = 24;
		m_header = Language.get("Work_This_Order");
		m_tooltip = Language.get("Work_This_Order_Tip");
	}
}
