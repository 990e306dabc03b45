/*
 * Defines a right-aligned column for the reference price attribute and owns the static pegToggle
 * flag shared with the range columns. Its header, tooltip and editor are assigned in configure
 * rather than in the constructor.
 */
package jcolumn.pegged;

import norrivio.attribs.StockRefPrice;

import javax.swing.SwingConstants;

import jclient.AppContext;

import jcolumn.AttributeColumn;
import jcolumn.ColumnOptions;
import jcolumn.Layout;

import ji18n.Language;

import jtable.basic.MiscCellEditor;

import mivalia.Xmlable;

/**
 * Column with Stock Ref Price Attribute
 */
public class StockRefPriceColumn extends AttributeColumn implements Xmlable {
	private static final long serialVersionUID = 1L;

	/**
	 * Static, so one value is shared by every column instance; the range columns read it, and
	 * StockRangeUpperColumn's constructor writes it.
	 */
	public static boolean pegToggle = false;

	public String getXmlName() {
		return "StockRefPriceColumn";
	}

	public StockRefPriceColumn() {
		super(StockRefPrice.INSTANCE, ColumnOptions.STANDARD);
		m_alignment = SwingConstants.RIGHT;
	}

	@Override
	public void configure(AppContext appcontext, Layout layout, int i) {
		// Header, tooltip and editor are set after super.configure, so these are the values left
		// in place once the base configuration has run.
		super.configure(appcontext, layout, i);
		m_header = Language.get("StockRefPrice");
		m_tooltip = Language.get("Column_Tip_51");
		m_editor = MiscCellEditor.INSTANCE;
	}
}
