/*
 * Shows and edits a basket order's user percentage in a required order column that is editable for
 * every order. Typed values are read as percents and stored as fractions. Rows whose order is not
 * a basket order show "N/A" and ignore edits.
 */
package jcolumn;

import javax.swing.SwingConstants;

import tordenex.BasketOrder;

import jclient.AppContext;
import jclient.Order;
import jclient.RowType;

import ji18n.Language;

import jmarketrules.MarketRules;

import jtable.basic.BasicTable;

import veldaren.JTSCellEditor;
import veldaren.PercentTextField;

import mivalia.DontObfuscate;

class UserDefinedPercentageColumn extends OrderColumn implements DontObfuscate {

	private static final long serialVersionUID = 1L;
		
	private transient PercentTextField editor;
		
	UserDefinedPercentageColumn() {
		super( 3200, CandlestickRenderer.ORDER_COLUMN);
		
		m_alignment = SwingConstants.RIGHT;
		m_width = 24;
	}
	
	@Override
	public boolean isRequired() {
		return true;
	}

	@Override
	public void init(AppContext context, Layout mng, int id) {
		super.init( context, mng, 3200);
		
		m_header = Language.get( "PercentSign");
		m_tooltip = Language.get( "User_Percentage_Tip");
		
		editor = new PercentTextField();
		m_editor = new JTSCellEditor( editor);
		
	}
	
	@Override
	public boolean isOrderEditable(Order order, MarketRules rules, Object columnValue) {
		// No market rule restricts editing this column.
		return true;
	}
	
	@Override
	public final Object getValue( RowType row) {
		Order order = row.getSecurity();

		if (!( order instanceof BasketOrder)) {
			return "N/A";
		}
		return ((BasketOrder) order).getUserPercentage();
	}
	
	public final void setValue(BasicTable table, Object column, Object newValue) {
		RowType row = (RowType) column;
		// An unchanged value is not written back.
		if (!isChanged( newValue, row)) {
			return;
  	}  
		String number = toEditText( newValue);
		Order order = row.getSecurity();
		if (!( order instanceof BasketOrder)) {
			return;
		}
		// Stores the percent as a fraction: "25" becomes 0.25, and unparsable text becomes 1.0.
		double percent = 0;
		try {
			percent = Double.parseDouble( number);
		} catch (Exception e) {
			// unparsable input counts as 100 %
			percent = 100d;
		}
		((BasketOrder) order).setUserPercentage(percent / 100.0);
	}
}
