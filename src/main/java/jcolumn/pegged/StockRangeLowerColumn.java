/*
 * Defines a right-aligned column for the lower range attribute that offers both standard and
 * underlying options, and highlights a cell when the row's security reports needsRangeHighlight.
 * The constructor and the renderer both read the static StockRefPriceColumn.pegToggle, and the
 * constructor can flip the shared AdjustmentSettings.pegSync. So the order in which the pegged
 * columns are built changes state that other columns read.
 */
package jcolumn.pegged;

import norrivio.attribs.StockRangeLower;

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
 * Column with Stock Range Lower Attribute
 */
public class StockRangeLowerColumn extends AttributeColumn implements Xmlable {
	private static final long serialVersionUID = 1L;

	public String getXmlName() {
		return "StockRangeLowerColumn";
	}

	public StockRangeLowerColumn() {
		super(StockRangeLower.INSTANCE,
				new ColumnOptionList(new ColumnOption[] { ColumnOptions.STANDARD, ColumnOptions.UNDERLYING }));
		// The toggle is captured first; while it is set, each construction inverts pegSync, so two
		// constructions in a row leave pegSync as it was.
		boolean flag = StockRefPriceColumn.pegToggle;
		m_header = Language.get("Undrl_Range_Lower");
		m_alignment = SwingConstants.RIGHT;
		m_tooltip = Language.get("Column_Tip_53");
		m_editor = MiscCellEditor.INSTANCE;
		if (flag) {
			AdjustmentSettings.pegSync = !AdjustmentSettings.pegSync;
		}
	}

	@Override
	public void customizeRenderer(RowType rowtype, boolean flag, Component component) {
		renderRangeLower(component, rowtype.getSecurity());
	}

	public void renderRangeLower(Component component, Order order) {
		Order order1 = order;
		// The null check on the security runs only while pegToggle is off; with the toggle on, the
		// order goes straight to needsRangeHighlight.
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
