/*
 * Supplies the order table's description column, with id 3020 and a default width of 110. A row's
 * text comes from its contract's description, and only for rows of kind ROW_TYPE_SEVEN. Every
 * other row, and any row without a contract, yields null. The layout decides whether the feed name
 * is included, and rendering colours the cell from the row's contract.
 */
package jcolumn;

import java.awt.Component;
import java.util.Comparator;

import feature.spread.chain.SpreadColorizer;

import jclient.Instrument2;
import jclient.RowType;

import jclient.AppContext;

import ji18n.Language;

import jtable.basic.BasicTable;

import mivalia.Xmlable;

class OrderDescriptionColumn extends SharedOrderColumn implements Xmlable {
	public String getTypeName() {
		return "OrderDescriptionColumn";
	}
	/////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = 1L;
	
	// Static variables //////////////////////////////////////////////////////////////////////////////
	private static final Comparator comparator = new DescriptionComparator();

	// Constructors //////////////////////////////////////////////////////////////////////////////////
	OrderDescriptionColumn() {
		super(3020);
		m_width = 110;
	}

	@Override
	public void initHeader(AppContext c, Layout p, int index) {
		super.initHeader(c, p, index);
		// Header text and tooltip are set after the superclass call, so they replace whatever
		// initHeader in the superclass assigned.
		m_header = Language.get("Description");
		m_tooltip = Language.get("Column_Tip_4");
	}

	// Instance methods //////////////////////////////////////////////////////////////////////////////
	@Override
	public final Object getValue(RowType row) {
		// The feed-name flag comes from the current layout, so the same row can read differently
		// under different layouts.
		String value = extractDescription(row, m_layout.includeFeedName());
		return value;
	}
	
	/**
	 * Returns null when the contract is missing or the row kind is not ROW_TYPE_SEVEN.
	 */
	private static String extractDescription(RowType row, boolean includeFeedName) {
		Instrument2 contract = row.getContract();
		String description = null;
		
		if (contract != null) {
			if (row.getKind() == RowType.ROW_TYPE_SEVEN) {
				description = contract.getDescription(includeFeedName);
			}			
		}
		
		return description;
	}

	@Override
	public void prepareRenderer(BasicTable table, Object value, Component component, boolean columnSelected, boolean rowSelected) {
		super.prepareRenderer(table, value, component, columnSelected, rowSelected);
		
		// The value is cast to RowType, so a value of any other type fails here with
		// ClassCastException.
		RowType orderRow = (RowType) value;
		SpreadColorizer.colorLayoutRow(m_layout, orderRow.getContract(), component);
	}
	
	@Override
	public Comparator getComparator() {
		return comparator;
	}
	
	/**
	 * Similar to getValue() except takes the feed name flag.
	 */
	static String getDescription(RowType row, boolean IncludeFeedName) {
		String desc = extractDescription(row, IncludeFeedName);
		return desc;
	}
}
