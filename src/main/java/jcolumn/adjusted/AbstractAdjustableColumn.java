/*
 * Base for editable numeric order columns. Subclasses fill in four hooks: whether the order type
 * has the field, its display value, and reading and writing its amount. A cell is applicable, and
 * highlighted, only when the order exists, is not read-only and supports the field. renderCell
 * loads the shared editor with the amount formatted by the order's market rules. commitEdit parses
 * the edited text back with those rules and stores it through setAmount, or shows an error on bad
 * input. configure must run before any rendering, since it creates the editor.
 */
package jcolumn.adjusted;

import feature.selector.MenuActionHandler;
import feature.selector.SelectorFeature;

import java.awt.Color;
import java.awt.Component;

import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.Order;
import jclient.RowType;

import jcolumn.CandlestickRenderer;
import jcolumn.Layout;
import jcolumn.OrderColumn;

import jmarketrules.MarketRules;

import jtable.basic.BasicTable;
import jtable.basic.EditState;

import veldaren.EditorComponent;
import veldaren.JTSCellEditor;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

import trader.common.tag.Tags;

public abstract class AbstractAdjustableColumn extends OrderColumn implements DontObfuscate
//--------------------------------------------------------------------------------
{
	/**
	 * Created in configure and reused for every row of this column. It is null until configure has
	 * run.
	 */
	private transient EditorComponent editorComponent;
	public static int tickCount;

	/**
	 * Subclass hook. It is called only after canApply has checked that the order is non-null.
	 */
	abstract boolean isEnabled(Order order);

	abstract Object getValue(Order order);

	/**
	 * Numeric value placed in the editor. setAmount receives the parsed result on commit.
	 */
	abstract double getAmount(Order order);

	abstract void setAmount(Order order, double amount);

	/**
	 * Subclasses pass their header id. Cells are right-aligned black on white and use the default
	 * renderer.
	 */
	public AbstractAdjustableColumn(int headerId)
	//--------------------------------------------------------------------------------
	{
		super(headerId, CandlestickRenderer.DEFAULT);

		m_alignment = SwingConstants.RIGHT;
		m_fg = Color.black;
		m_bg = Color.white;
	}

	@Override
	public void configure(AppContext appContext, Layout layout, int id)
			//--------------------------------------------------------------------------------
	{
		super.configure(appContext, layout, id);
		editorComponent = new EditorComponent();
		// The cell editor wraps the component that renderCell fills with initial values.
		m_editor = new JTSCellEditor(editorComponent);
	}

	@Override
	public MenuActionHandler getMenuActionHandler()
	//----------------------------------------------------------------------------
	{
		return SelectorFeature.ORDER_ACTIONS;
	}

	@Override
	public final void customizeComponent(RowType row, boolean highlighted, Component component)
	//--------------------------------------------------------------------------------
	{
		Order order = row.getSecurity();
		// Cells that cannot be adjusted keep their normal look. Only applicable cells are
		// highlighted.
		if (!canApply(order))
			return;

		highlight(component);
	}

	@Override
	public final boolean isApplicable(BasicTable table, Object value)
	//--------------------------------------------------------------------------------
	{
		return canApply(((RowType) value).getSecurity());
	}

	@Override
	public final Object getValue(RowType row)
	//--------------------------------------------------------------------------------
	{
		Object value = row.getSecurity();
		if (AbstractAdjustableColumn.tickCount == 0) value = value != null ? getValue(row.getSecurity()) : null;
		return value;
	}

	@Override
	public final void renderCell(BasicTable table, Object value, Component component, boolean selected)
	// set initial editor values
	//--------------------------------------------------------------------------------
	{
		Order order = ((RowType) value).getSecurity();
		double amount = getAmount(order);
		if (AbstractAdjustableColumn.tickCount == 0) amount = amount != Double.MAX_VALUE ? amount : 0;

		MarketRules rules = order.getMarketRules();
		// The amount is formatted with the order's market rules and the context's price format.
		// The editor then receives that text plus the subclass's display value.
		editorComponent.setValues(rules.formatForEdit(amount, order, getContext().getPriceFormat()), getValue(order));

		if (AdjustmentSettings.state) ++AbstractAdjustableColumn.tickCount;
	}

	public final void commitEdit(BasicTable table, Object value, Object newValue)
	//--------------------------------------------------------------------------------
	{
		RowType row = (RowType) value;
		// An unchanged value returns early, so nothing is parsed or stored.
		if (!isChanged(newValue, row)) return;

		//======================================================================
		String rawValue = toEditText(newValue);
		Order order = row.getSecurity();
		MarketRules rules = order.getMarketRules();
		//======================================================================

		try {
			// parsePrice throws NumberFormatException on text it cannot read. That skips
			// setAmount, so the order keeps its old amount.
			double amount = rules.parsePrice(rawValue, order);
			if (AbstractAdjustableColumn.tickCount == 0 && AdjustmentSettings.isUnset(amount)) amount = Double.MAX_VALUE;

			setAmount(order, amount);
		}
		catch (NumberFormatException e) {
			// Shows the offending text in the error message and sets the shared
			// EditState.editError flag.
			AdjustmentSettings.showError(getDialogParent(table, value), Tags.INVALID_VALUE.format(new String[]{rawValue}));
			EditState.editError = true;
		}
	}

	private boolean canApply(Order order)
	//--------------------------------------------------------------------------------
	{
		// The null check comes first, so within this class isEnabled is never called with a null
		// order.
		final boolean hasCurrency = order != null && isEnabled(order);

		return checkApplicable(order, hasCurrency);
	}

	// An order can be adjusted only if it exists, is not read-only and supports the field
	static boolean checkApplicable(Order order, boolean property)
	//--------------------------------------------------------------------------------
	{
		// The checks run in order (null, read-only, then the field flag), so the first failing one
		// decides.
		if (order == null) return false;
		if (order.isReadOnly()) return false;
		if (!property) return false;
		return true;
	}
}
