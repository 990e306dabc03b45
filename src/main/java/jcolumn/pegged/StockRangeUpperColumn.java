/*
 * Defines a right-aligned column for the upper range attribute, with standard and underlying
 * options, that highlights a cell when the row's security reports needsRangeHighlight. It shares
 * the lower range column's tooltip key. Its constructor can rewrite the static
 * StockRefPriceColumn.pegToggle, which the range columns' constructors and renderers read.
 */
package jcolumn.pegged;

import norrivio.attribs.StockRangeUpper;

import java.awt.Component;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import jcolumn.AttributeColumn;
import jcolumn.ColumnOption;
import jcolumn.ColumnOptionList;
import jcolumn.ColumnOptions;

import ji18n.Language;

import jtable.basic.MiscCellEditor;

import jutils.AdjustmentSettings;

import mivalia.Xmlable;

/**
 * Column with Stock Range Upper Attribute
 */
public class StockRangeUpperColumn extends AttributeColumn implements Xmlable {
	private static final long serialVersionUID = 1L;

	public String getXmlName() {
		return "StockRangeUpperColumn";
	}

	public StockRangeUpperColumn() {
		super(StockRangeUpper.INSTANCE,
				new ColumnOptionList(new ColumnOption[] { ColumnOptions.STANDARD, ColumnOptions.UNDERLYING }));
		boolean flag = StockRefPriceColumn.pegToggle;
		m_header = Language.get("Undrl_Range_Upper");
		m_alignment = SwingConstants.RIGHT;
		m_tooltip = Language.get("Column_Tip_53");
		m_editor = MiscCellEditor.INSTANCE;
		// With pegSync set, pegToggle becomes the inverse of the value captured at the start of
		// the constructor; for example, false becomes true. After that, StockRangeLowerColumn
		// constructions flip pegSync. With pegSync clear, the toggle is left alone.
		if (AdjustmentSettings.pegSync) {
			StockRefPriceColumn.pegToggle = !flag;
		}
	}

	@Override
	public void customizeRenderer(RowType rowtype, boolean flag, Component component) {
		renderRangeUpper(component, rowtype.getSecurity());
	}

	public void renderRangeUpper(Component component, Order order) {
		Order order1 = order;
		// As in the lower range column, a null security returns early only while pegToggle is off.
		if (!StockRefPriceColumn.pegToggle) {
			if (order1 == null) {
				return;
			}
			order1 = order;
		}
		if (order1.needsRangeHighlight()) {
			highlight(component);
		}
	}
}
