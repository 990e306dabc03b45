/*
 * Base of columns that each show and edit one order attribute; the id and header come from the
 * Attribute. Values are read from the order's attribute map and written back with setAttribute,
 * both keyed by the attribute's class. A write happens only when the edited text differs from the
 * shown value.
 */
package jcolumn;

import norrivio.Attribute;

import jclient.Order;
import jclient.RowType;

import jtable.basic.BasicTable;

/**
 * Order column that shows and edits one order attribute.
 */
public abstract class AttributeColumn extends OrderColumn
{
	/**
	 * Transient, so Java serialization does not keep it.
	 */
	private final transient Attribute m_attribute;

	protected AttributeColumn(Attribute attribute, ColumnOption option)
	{
		super(attribute.getColumnId(), option);
		m_attribute = attribute;
		m_header = attribute.getLabel();
	}

	protected AttributeColumn(Attribute attribute, ColumnOptionList options)
	{
		super(attribute.getColumnId(), options);
		m_attribute = attribute;
		m_header = attribute.getLabel();
	}

	public Attribute getAttribute()
	{
		return m_attribute;
	}

	/**
	 * The attribute's value on the row's order, or null for a row without an order.
	 */
	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// The key is the attribute's class, not the instance, so attributes of one class read the
		// same entry.
		return order == null ? null : order.getAttributes().get(m_attribute.getClass());
	}

	@Override
	public boolean isApplicable(BasicTable table, Object row)
	{
		// Besides the base check, the attribute itself must allow editing on this row's order.
		return super.isApplicable(table, row) && m_attribute.isEditable(((RowType)row).getSecurity());
	}

	@Override
	public void applyEditValue(BasicTable table, Object row, Object value)
	{
		RowType rowType = (RowType)row;
		// isChanged compares trimmed texts: editing "5 " over a shown 5 is no change, so
		// setAttribute is not called.
		if (!isChanged(value, rowType))
		{
			return;
		}
		rowType.getSecurity().setAttribute(m_attribute.getClass(), value);
	}
}
