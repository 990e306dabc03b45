package jcolumn;

import java.util.Collections;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

import veldaren.EditorComponent;

/**
 * The quantity of the order; rows sort by it through QuantityValueSort.
 */
public class QuantityColumn extends OrderColumn
{
	public QuantityColumn()
	{
		super(3060, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Quantity");
		m_tooltip = Language.get("Quantity_Tip");
		setComparator(new QuantityValueSort(this));
	}

	/**
	 * The column that gives the sort value of a row: the quantity column itself.
	 */
	public static QuantityColumn getSorter(QuantityColumn column, Object row)
	{
		return column;
	}

	public double sortValue(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? Double.MAX_VALUE : order.getTotalQuantity();
	}

	/**
	 * Loads a quantity editor with the quantity shown for an order.
	 */
	public static void configureColumn(EditorComponent editor, int quantity, Order order, Object formatter)
	{
		editor.setValues(Collections.singletonList(String.valueOf(quantity)), Integer.valueOf(quantity));
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? null : Integer.valueOf(order.getTotalQuantity());
	}
}
