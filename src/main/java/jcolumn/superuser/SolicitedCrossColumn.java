package jcolumn.superuser;

import norrivio.attribs.CrossType;

import jclient.RowType;

import jcolumn.AttributeColumn;
import jcolumn.CandlestickRenderer;

import ji18n.Language;

/**
 * Whether a cross order was solicited; shown only when the attribute is visible.
 */
public class SolicitedCrossColumn extends AttributeColumn
{
	public SolicitedCrossColumn()
	{
		super(CrossType.INSTANCE, CandlestickRenderer.ATTRIBUTE);
		m_width = 24;
		m_header = Language.get("Solicited_Cross");
		m_tooltip = Language.get("Solicited_Cross_Tip");
	}

	/**
	 * True when the order's cross type is a solicited cross.
	 */
	@Override
	public Object getDisplayValue(RowType row)
	{
		Object type = super.getDisplayValue(row);
		return type == null ? null : Boolean.valueOf(type == CrossType.SOLICITED);
	}
}
