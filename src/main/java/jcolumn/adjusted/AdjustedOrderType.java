/*
 * Editable column for an order's adjusted order type, chosen from a combo box. The combo box is an
 * OrderTypeEditor wrapped in a MiscCellEditor. A cell is editable only for an existing, writable
 * order whose type can be adjusted. On commit, the editor's text is turned back into an order type
 * and stored on the order. configure creates the editor, so it must run before renderCell uses it.
 * The header and tooltip come from the language tables.
 */
package jcolumn.adjusted;

import feature.selector.MenuActionHandler;
import feature.selector.SelectorFeature;

import java.awt.Component;

import javax.swing.JComboBox;

import jclient.AppContext;
import jclient.Order;
import jclient.RowType;

import jcolumn.CandlestickRenderer;
import jcolumn.Layout;
import jcolumn.OrderColumn;

import ji18n.Language;

import syvivio.OrderTypeInfo;
import syvivio.OrderTypes;

import jtable.basic.BasicTable;
import jtable.basic.MiscCellEditor;

import veldaren.OrderTypeEditor;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

public class AdjustedOrderType extends OrderColumn implements DontObfuscate
//--------------------------------------------------------------------------------
{
	private transient OrderTypeEditor orderTypeEditor;
	private transient JComboBox comboBox;

	public AdjustedOrderType()
	//--------------------------------------------------------------------------------
	{
		// Header id 3310 is fixed here. The initial width is 24.
		super(3310, CandlestickRenderer.DEFAULT);

		m_width = 24;
	}

	@Override
	public void configure(AppContext appContext, Layout layout, int id)
			//--------------------------------------------------------------------------------
	{
		// Passes 3310 whatever id the caller supplies, so this column always registers under the
		// same id.
		super.configure(appContext, layout, 3310);
		m_header = Language.getText("Adj_Order_Type");
		m_tooltip = Language.getText("Column_Tip_Adjusted_Order_Type");

		orderTypeEditor = new OrderTypeEditor();
		// The same object serves as both the type editor and the combo box, since OrderTypeEditor
		// is itself a JComboBox.
		comboBox = orderTypeEditor;
		m_editor = new MiscCellEditor(comboBox, false);

		if (AbstractAdjustableColumn.tickCount != 0) AdjustmentSettings.state = !AdjustmentSettings.state;
	}

	@Override
	public MenuActionHandler getMenuActionHandler()
	//----------------------------------------------------------------------------
	{
		return SelectorFeature.ORDER_ACTIONS;
	}

	@Override
	public boolean isApplicable(BasicTable table, Object value)
	//--------------------------------------------------------------------------------
	{
		// Null and read-only orders are rejected before the order is asked whether its type can be
		// adjusted.
		Order order = ((RowType) value).getSecurity();
		if (order == null) return false;
		if (order.isReadOnly()) return false;

		return order.hasAdjustableOrderType();
	}

	@Override
	public void renderCell(BasicTable table, Object value, Component component, boolean selected)
	// initial editor values
	//--------------------------------------------------------------------------------
	{
		Order order = ((RowType) value).getSecurity();
		// Loads the shared editor with the types this order may take and selects its current
		// type before editing starts.
		OrderTypeInfo type = OrderTypes.getType(order, order.getParams());
		orderTypeEditor.setOrderType(type);
		orderTypeEditor.setOrderType(order.getOrderType());
	}

	@Override
	public final Object getValue(RowType row)
	//--------------------------------------------------------------------------------
	{
		Object value = row.getSecurity();
		if (AbstractAdjustableColumn.tickCount == 0) value = value != null ? row.getSecurity().getAdjustedOrderType() : null;
		return value;
	}

	public final void commitEdit(BasicTable table, Object value, Object newValue)
	//--------------------------------------------------------------------------------
	{
		RowType row = (RowType) value;
		// Unchanged input is ignored, so the order is not touched.
		if (!isChanged(newValue, row)) return;

		//======================================================================
		String newType = toEditText(newValue);
		// The editor's text for the chosen type is converted with OrderTypes.fromText. The result
		// is stored as the order's adjusted type.
		row.getSecurity().setAdjustedOrderType(OrderTypes.fromText(newType));
	}
}
